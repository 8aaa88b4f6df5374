/*
 * Home screen holding the MainScene. Each resume updates the application, starts or resumes JPush,
 * and sets the logged-in user's mobile as the push alias. It also opens the user agreement screen
 * until the agreement flag is stored as true.
 */
package com.melteto.ods.activity.main;

import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.main.MainScene;

import java.util.Set;

public class MainActivity extends BaseActivity<MainScene> {

    @Override
    protected MainScene bindScene(RuntimeContext context) {
        return new MainScene(context, this);
    }

    @Override
    protected void handleIntent(Bundle data) {
        super.handleIntent(data);
        // Calls scene.selectHome only when the flag is set and a scene is bound.
        if (data.getBoolean("SSA") && scene != null) scene.selectHome();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Application.update(this, null);

        //极光推送
        JPushInterface.setDebugMode(true);
        // A stopped push service is resumed, otherwise it is initialised, on every resume.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.init(getApplicationContext());
        }
        // Keeps only the five latest notifications shown.
        JPushInterface.setLatestNotificationNumber(getApplicationContext(), 5);
        // The user is only present after a login has put it in ElasticCache.
        User user = database.get("user");
        if (user != null) {
            JPushInterface.setAlias(getApplicationContext(),
                    user.getMobile(),
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String s, Set<String> set) {
                            System.out.println("设置别名状态:" + code + "\n " + s);
                        }
                    });
        }

        //用户协议
        SharedPreferences sharedPreferences = getSharedPreferences("userAgreement", MODE_PRIVATE);
        boolean isAgree = sharedPreferences.getBoolean("isAgree", false);
        // Because this runs in onResume, the agreement screen opens again on each return here
        // until isAgree is saved.
        if (!isAgree) {
            startActivity(UserAgreementActivity.class);
        }

    }

}
