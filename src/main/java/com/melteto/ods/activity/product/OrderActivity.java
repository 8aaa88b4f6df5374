/*
 * Screen whose only work is binding an OrderScene, passing it the value stored under "index"
 * converted to int.
 */
package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.product.OrderScene;

public class OrderActivity extends BaseActivity<OrderScene> {
    @Override
    protected OrderScene bindScene(RuntimeContext context) {
        return new OrderScene(context, this, (int) get("index"));
    }
}
