package com.melteto.ods.scene.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

/**
 * Logistics of a goods order. No extras and no endpoint exist, so it only shows its static text.
 */
public class WuliuScene extends BaseScene {

    public WuliuScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("物流信息");
    }

    @Override
    protected int getId() {
        return R.layout.activity_wuliu;
    }
}
