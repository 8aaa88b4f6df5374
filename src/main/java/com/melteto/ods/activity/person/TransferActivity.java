package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.scene.person.TransferScene;

import io.reactivex.Maybe;

public class TransferActivity extends BaseActivity<TransferScene> {

    @Override
    protected TransferScene bindScene(RuntimeContext runtime) {
        return new TransferScene(runtime, this);
    }

    @Override
    public void submit(String... params) {
        Maybe[] maybes = new Maybe[1];
        maybes[0] = dataSource.getStatement(UserRepository.class)
                .transfer(params[0], params[1], params[2]);
        subscribe(maybes);
    }

    /**
     * Overload of finish: shows the message first, then closes the screen.
     */
    public void finish(String message) {
        scene.show(message);
        finish();
    }
}
