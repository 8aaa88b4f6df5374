/*
 * Login, registration and password-reset screen. The scene follows the type: 0 gives TokenScene,
 * -1 RegisterScene and 1 ForgetScene, the last two seeded with a timer read from LocalCache.
 * submit dispatches by request code to the matching UserRepository call. The public methods login,
 * send, forget and register handle the replies.
 */
package com.melteto.ods.activity.main;

import android.os.Bundle;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.cache.LocalCache;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.config.Constant;
import com.melteto.ods.datasource.db.UserCache;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.main.ForgetScene;
import com.melteto.ods.scene.main.RegisterScene;
import com.melteto.ods.scene.main.TokenScene;

public class TokenActivity extends BaseActivity<TokenScene> {

    /**
     * Request codes used by submit; TYPE_REGISTER is also the toggle target after a successful
     * reset or registration.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_SEND = 2;
    public static final int TYPE_FORGET = 4;

    private LocalCache cache;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        cache = LocalCache.getLocalCache(getApplicationContext(), Constant.STORAGE_APP);
    }

    @Override
    protected void handleIntent(Bundle data) {
        // A missing type falls back to TYPE_REGISTER, which is 0 and binds TokenScene.
        type = data.getInt("type", TYPE_REGISTER);
    }

    @Override
    protected TokenScene bindScene(RuntimeContext context) {
        TokenScene scene = null;
        switch (context.type()) {
            case 0:
                scene = new TokenScene(context, this, 0L);
                scene.setContext(this);
                break;
            case -1:
                scene = new RegisterScene(context, this, cache.getLong(Constant.STORAGE_APP_REGISTER_TIMER));
                break;
            case 1:
                scene = new ForgetScene(context, this, cache.getLong(Constant.STORAGE_APP_FORGET_TIMER));
                break;
        }
        return scene;
    }


    @Override
    public void submit(int requestCode, String... args) {
        switch (requestCode) {
            case TYPE_LOGIN:
                // args holds mobile, password and user type; the type is saved with commit before
                // the request so that login can read it back.
                int userType = Integer.parseInt(args[2]);
                cache.putInt(Constant.STORAGE_APP_TYPE, userType).commit();
                subscribe(dataSource.getStatement(UserRepository.class).login(args[0], args[1]));
                break;
            case TYPE_SEND:
                subscribe(dataSource.getStatement(UserRepository.class).send(args[0], "0"));
                break;
            case TYPE_REGISTER:
                subscribe(dataSource.getStatement(UserRepository.class).register(args[0], args[1], args[2], "0"));
                break;
            case TYPE_FORGET:
                subscribe(dataSource.getStatement(UserRepository.class).forget(args[0], args[1], args[2]));
                break;
        }
    }

    public void login(User user) {
        int userType = cache.getInt(Constant.STORAGE_APP_TYPE);
        // A stored type equal to TYPE_FORGET, 4, needs apply status 2; otherwise nothing is saved
        // and the screen stays open.
        if (userType == TYPE_FORGET && user.getApply_status() != 2) {
            scene.show("您还不是设计师!");
            return;
        }
        database.put("designerType", userType);
        database.put("user", user);
        database.put("mobile", user.getMobile());
        database.put("token", user.getToken());

        // The user is marked as used before it is saved to UserCache.
        user.setUsed(true);
        dataSource.getStatement(UserCache.class).save(user);

        finish();

    }

    public void send() {
        // Stores the send time under the scene's string form, then starts the countdown at
        // Constant.TIMER_START_TIME.
        cache.putLong(scene.toString(), System.currentTimeMillis()).apply();
        change("timer", Constant.TIMER_START_TIME);
        scene.show("验证码发送成功!");
    }

    public void forget() {
        scene.show("密码修改成功!");
        // Switches back to type 0, which binds TokenScene.
        toggle(TYPE_REGISTER);
    }

    public void register(User user) {
        scene.show("注册成功!");
        toggle(TYPE_REGISTER);
    }

}
