/*
 * Binds its scene and adds no behaviour of its own.
 */
package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.product.DecoratorScene;

public class DecoratorActivity extends BaseActivity<DecoratorScene> {

    @Override
    protected DecoratorScene bindScene(RuntimeContext runtime) {
        return new DecoratorScene(runtime, this);
    }
}
