/*
 * Refund screen that only supplies its layout and has no behaviour of its own.
 */
package com.melteto.ods.scene.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

public class RefundsScene extends BaseScene {

    public RefundsScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_refunds;
    }
}
