/*
 * Screen whose only work is binding a WuliuScene to the runtime context and to this activity.
 */
package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.product.WuliuScene;

public class WuliuActivity extends BaseActivity<WuliuScene> {
    @Override
    protected WuliuScene bindScene(RuntimeContext context) {
        return new WuliuScene(context, this);
    }
}
