/*
 * Sends a measuring request through UserRepository, built from four form values plus the stored
 * token and mobile. finish(String) shows a success notice and closes the screen.
 */
package com.melteto.ods.activity.commons;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.commons.MeasureScene;

public class MeasureActivity extends BaseActivity<MeasureScene> {

    @Override
    protected MeasureScene bindScene(RuntimeContext context) {
        return new MeasureScene(context, this);
    }

    @Override
    public void submit(String... values) {
        // values must hold at least four entries, in the order measure takes them.
        subscribe(
                dataSource.getStatement(UserRepository.class).measure(
                        values[0], values[1], values[2], values[3],
                        getToken(), getMobile()
                )
        );
    }

    public void finish(String result) {
        scene.show("申请成功!");
        finish();
    }

}
