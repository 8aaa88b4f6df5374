/*
 * Requests score data through UserRepository.jf every time the content is set. jf passes the
 * returned String-to-Integer map straight to ScoreScene.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.ScoreScene;

import java.util.HashMap;

public class ScoreActivity extends BaseActivity<ScoreScene> {

    @Override
    protected ScoreScene bindScene(RuntimeContext context) {
        return new ScoreScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        subscribe(dataSource.getStatement(UserRepository.class).jf(getToken(), getMobile()));
    }

    public void jf(HashMap<String, Integer> map){
        scene.update(map);
    }

}
