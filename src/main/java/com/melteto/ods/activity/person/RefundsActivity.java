/*
 * Hosts RefundsScene, passing it the runtime context and this activity; the screen's behavior
 * lives in the scene.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.person.RefundsScene;

public class RefundsActivity extends BaseActivity<RefundsScene> {

    @Override
    protected RefundsScene bindScene(RuntimeContext context) {
        return new RefundsScene(context, this);
    }
}
