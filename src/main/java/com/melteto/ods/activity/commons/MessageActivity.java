/*
 * Lists messages. Once content is set it triggers the scene's refresh, each refresh fetches the
 * list from CommonRepository, and loadMessage hands it to the scene.
 */
package com.melteto.ods.activity.commons;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.CommonRepository;
import com.melteto.ods.domain.Message;
import com.melteto.ods.scene.commons.MessageScene;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity<MessageScene> {

    @Override
    protected MessageScene bindScene(RuntimeContext context) {
        return new MessageScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        subscribe(dataSource.getStatement(CommonRepository.class).loadMessage());
    }

    /**
     * Must stay public with an ArrayList parameter, since BaseActivity finds handlers by the
     * payload's runtime class.
     */
    public void loadMessage(ArrayList<Message> messages) {
        scene.attachMessage(messages);
    }

}
