/*
 * Drives the new-user registration form, which has a mobile number, a verification code, a
 * password and an agreement checkbox. Clicks arrive through ButterKnife @OnClick methods. send and
 * register validate the fields locally and hand the values to the controller as TokenActivity
 * submit requests. A TimerView holds the code button in a countdown lasting up to 180 seconds,
 * measured from the inherited time value.
 */
package com.melteto.ods.scene.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.teldenia.faith.view.TimerView;
import com.melteto.ods.R;
import com.melteto.ods.activity.commons.WebActivity;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.config.Constant;
import com.melteto.ods.controller.Controller;

public class RegisterScene extends TokenScene {

    private TimerView timerView;

    public RegisterScene(RuntimeContext context, Controller controller, long value) {
        super(context, controller, value);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("新用户注册");
        timerView = getView(R.id.timer);
        // This gives the seconds elapsed since time. For example, a time 50 000 ms ago gives 50,
        // so the countdown resumes from 130. At 180 or more, no timer is started.
        long value = (System.currentTimeMillis() - time) / 1000;
        if (value < 180) {
            timerView.start(180 - value, 1, 1000);
        }
        // The agreement starts as accepted. register casts this tag to Boolean, so it must be set
        // before any click.
        setTag(R.id.check, true);
    }

    @OnClick(R.id.change)
    @Override
    public void change() {
        // The value returned by password(R.id.password) is applied to the field and also picks the
        // icon, so the field and the icon stay in step.
        boolean state = password(R.id.password);
        password(R.id.password, state);
        setImage(R.id.change, state ? R.drawable.dl_mm : R.drawable.dl_mm1);
    }

    @OnClick(R.id.timer)
    public void send() {
        // While the countdown runs, taps on the timer are ignored, so a code cannot be requested
        // twice within the window.
        if (!timerView.running()) {
            String mobile = getText(R.id.mobile);
            if (!StringUtil.isMobile(mobile)) {
                show("请正确输入手机号码!");
                return;
            }
            // Nothing here starts the countdown; that happens only in initialize and timerChanged.
            controller.submit(TokenActivity.TYPE_SEND, new String[]{mobile});
        }
    }

    @OnClick(R.id.register)
    @Override
    public void register() {
        // Checks run in a fixed order and stop at the first failure, showing one message:
        // agreement, then mobile format, then a non-empty code, then a password length between 6
        // and 50 as judged by StringUtil.between.
        boolean check = (Boolean) getTag(R.id.check);
        if (!check) {
            show("请阅读并同意服务协议!");
            return;
        }
        String mobile = getText(R.id.mobile);
        if (!StringUtil.isMobile(mobile)) {
            show("请正确输入手机号码!");
            return;
        }
        String code = getText(R.id.code);
        if (StringUtil.isEmpty(code)) {
            show("请输入验证码!");
            return;
        }
        String password = getText(R.id.password);
        if (!StringUtil.between(password, 6, 50)) {
            show("请正确输入密码!");
            return;
        }
        controller.submit(TokenActivity.TYPE_REGISTER, new String[]{mobile, code, password});
    }

    @OnClick(R.id.check)
    public void check(View view) {
        // Flips the Boolean stored on the checkbox view, which is the same tag register reads, and
        // swaps the icon to match.
        boolean state = !(Boolean) view.getTag();
        view.setTag(state);
        setImage(R.id.check, state ? R.drawable.zc_yx : R.drawable.zc_wx);
    }

    @OnClick(R.id.read)
    public void read(View view) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", "http://8090.app.example/static/tpl/html/1530065325.html");
        controller.startActivity(intent);
    }

    public void timerChanged(Long value) {
        timerView.start(value, 1, 1000);
    }

    @Override
    public void back() {
        // Back is delegated to controller.toggle(0) rather than finishing the screen. onBackUp
        // returns true, so the default back handling does not also run.
        controller.toggle(0);
    }

    @Override
    protected boolean onBackUp() {
        back();
        return true;
    }

    @Override
    protected int getId() {
        return R.layout.activity_token_register;
    }

    @Override
    protected void start() {
    }

    @Override
    public String toString() {
        // Yields the register-timer storage key constant rather than a description of the scene.
        return Constant.STORAGE_APP_REGISTER_TIMER;
    }
}
