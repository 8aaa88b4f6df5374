/*
 * Shows CouponScene, passing it whatever get("use") returns when the scene is bound.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.person.CouponScene;

public class CouponActivity extends BaseActivity<CouponScene> {

    @Override
    protected CouponScene bindScene(RuntimeContext context) {
        return new CouponScene(context, this, get("use"));
    }
}
