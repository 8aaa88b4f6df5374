package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.product.BrowserScene;

/**
 * Only binds its scene.
 */
public class BrowserActivity extends BaseActivity<BrowserScene> {

    @Override
    protected BrowserScene bindScene(RuntimeContext runtime) {
        return new BrowserScene(runtime, this);
    }
}
