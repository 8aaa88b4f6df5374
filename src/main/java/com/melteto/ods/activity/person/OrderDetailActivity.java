/*
 * Hosts OrderDetailScene, passing it the runtime context and this activity; all screen behavior
 * lives in the scene.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.person.OrderDetailScene;

public class OrderDetailActivity extends BaseActivity<OrderDetailScene> {

    @Override
    protected OrderDetailScene bindScene(RuntimeContext context) {
        return new OrderDetailScene(context, this);
    }
}
