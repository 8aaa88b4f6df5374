/*
 * Screen whose only work is binding a RequestScene to the runtime context and to this activity.
 */
package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.product.RequestScene;

public class RequestActivity extends BaseActivity<RequestScene> {
    @Override
    protected RequestScene bindScene(RuntimeContext context) {
        return new RequestScene(context, this);
    }
}
