/*
 * Sends an appointment request through UserRepository, built from five form values plus the stored
 * token and mobile. finish(String) shows a confirmation and closes the screen.
 */
package com.melteto.ods.activity.commons;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.commons.RequestScene;

public class RequestActivity extends BaseActivity<RequestScene> {

    @Override
    protected RequestScene bindScene(RuntimeContext context) {
        return new RequestScene(context, this);
    }

    @Override
    public void submit(String... values) {
        // values must hold at least five entries, in the order request takes them.
        subscribe(
                dataSource.getStatement(UserRepository.class).request(
                        values[0], values[1], values[2], values[3],
                        values[4], getToken(), getMobile()
                )
        );
    }

    public void finish(String result) {
        scene.show("预约发起成功!");
        finish();
    }

}
