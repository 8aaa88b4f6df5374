/*
 * Shows the user agreement through UserAgreementScene, and hides the bottom view when the
 * launching intent carries a "type" extra of 1.
 */
package com.melteto.ods.activity.main;

import android.os.Bundle;
import android.view.View;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.main.UserAgreementScene;

public class UserAgreementActivity extends BaseActivity<UserAgreementScene> {

    @Override
    protected UserAgreementScene bindScene(RuntimeContext context) {
        return new UserAgreementScene(context, this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // A missing extra reads as 0, so the bottom view stays visible unless the caller passes
        // exactly 1.
        int type = getIntent().getIntExtra("type", 0);
        if(type == 1){
            findViewById(R.id.bottom).setVisibility(View.GONE);
        }
    }
}
