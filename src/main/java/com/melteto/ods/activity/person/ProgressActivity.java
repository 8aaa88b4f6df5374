/*
 * Shows progress entries for the item named by the "id" extra. Content change calls scene.refresh,
 * onRefresh requests the list, and loadProgress passes it to the scene.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Progress;
import com.melteto.ods.scene.person.ProgressScene;

import java.util.ArrayList;

public class ProgressActivity extends BaseActivity<ProgressScene> {

    @Override
    protected ProgressScene bindScene(RuntimeContext context) {
        return new ProgressScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        // The whole list is requested in one call, with no paging.
        subscribe(dataSource.getStatement(UserRepository.class).loadProgress(get("id"), getToken(), getMobile()));
    }

    public void loadProgress(ArrayList<Progress> progresses){
        scene.update(progresses);
    }

}
