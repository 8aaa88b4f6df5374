/*
 * Shows the user agreement text and records the user's answer. Accepting stores a flag in private
 * shared preferences and closes the screen; refusing closes every activity tracked by
 * ActivityManager.
 */
package com.melteto.ods.scene.main;

import android.content.Context;
import android.support.v4.text.HtmlCompat;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.Optional;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.ActivityManager;
import com.melteto.ods.R;
import com.melteto.ods.activity.main.UserAgreementActivity;
import com.melteto.ods.dialog.ProtocolDialog;
import com.melteto.ods.scene.BaseScene;

public class UserAgreementScene extends BaseScene<UserAgreementActivity> {
    public UserAgreementScene(RuntimeContext context, UserAgreementActivity controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        TextView textView = getView(R.id.content);
        // Renders the same HTML text that the protocol dialog uses; flag 0 selects legacy HTML
        // parsing.
        textView.setText(HtmlCompat.fromHtml(ProtocolDialog.content, 0));
    }


    @OnClick({R.id.agree})
    @Optional
    public void agree() {
        // apply() writes to disk in the background, but reads in the same process see the flag
        // immediately, even before finish() completes.
        getContext()
                .getSharedPreferences("userAgreement", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isAgree", true)
                .apply();
        controller.finish();
    }

    @OnClick({R.id.jujue})
    @Optional
    public void jujue() {
        ActivityManager.getInstance().finishAll();
    }

    @Override
    protected int getId() {
        return R.layout.activity_user_agreement;
    }
}
