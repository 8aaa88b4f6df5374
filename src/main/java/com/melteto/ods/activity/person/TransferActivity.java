/*
 * Sends three form strings as a transfer request, and finish(String) shows a message and closes
 * the screen.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.TransferScene;


public class TransferActivity extends BaseActivity<TransferScene> {

    @Override
    protected TransferScene bindScene(RuntimeContext runtime) {
        return new TransferScene(runtime, this);
    }

    @Override
    public void submit(String... params) {
        subscribe(dataSource.getStatement(UserRepository.class)
                .transfer(params[0], params[1], params[2]));
    }

    /**
     * Shows the given message, then calls the no-argument finish to close the screen.
     */
    public void finish(String message) {
        scene.show(message);
        finish();
    }
}
