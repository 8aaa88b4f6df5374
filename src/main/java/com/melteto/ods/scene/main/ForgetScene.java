/*
 * Runs the forgot-password form. It checks the mobile number, the verification code and the
 * password length before asking the controller to reset the password, and it sends a code request
 * only while the code timer is idle. The countdown resumes across visits from the send time held
 * in time, and timerChanged restarts it when a new value arrives.
 */
package com.melteto.ods.scene.main;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.teldenia.faith.view.TimerView;
import com.melteto.ods.R;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.config.Constant;
import com.melteto.ods.controller.Controller;

public class ForgetScene extends TokenScene {

    private TimerView timerView;

    public ForgetScene(RuntimeContext context, Controller controller, long timer) {
        super(context, controller, timer);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("忘记密码");
        timerView = getView(R.id.timer);
        // elapsed is in seconds, with time treated as a millisecond timestamp. Sent 60 s ago gives
        // 60, so the countdown resumes at 120. At 180 s or more, no countdown starts.
        long elapsed = (System.currentTimeMillis() - time) / 1000;
        if (elapsed < 180) {
            timerView.start(180 - elapsed, 1, 1000);
        }
    }

    @Override
    @OnClick(R.id.change)
    public void change() {
        boolean visible = password(R.id.password);
        password(R.id.password, visible);
        setImage(R.id.change, visible ? R.drawable.dl_mm : R.drawable.dl_mm1);
    }

    @OnClick(R.id.timer)
    public void send() {
        // Taps on the timer are ignored while the countdown runs, so a new code cannot be
        // requested before it ends.
        if (!timerView.running()) {
            String mobile = getText(R.id.mobile);
            if (StringUtil.isMobile(mobile)) {
                controller.submit(TokenActivity.TYPE_SEND, new String[]{
                        mobile
                });
            } else {
                show("请正确输入手机号码!");
            }
        }
    }

    @Override
    @OnClick(R.id.forget)
    public void forget() {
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
        // An empty password or one outside between(password, 6, 50) stops here with a message, and
        // nothing is submitted.
        if (!StringUtil.between(password, 6, 50)) {
            show("请正确输入密码!");
            return;
        }
        controller.submit(TokenActivity.TYPE_FORGET, new String[]{
                mobile, code, password
        });
    }

    public void timerChanged(Long timer) {
        timerView.start(timer, 1, 1000);
    }

    @Override
    public void back() {
        controller.toggle(0);
    }

    /**
     * The empty body means TokenScene's start logic does not run for this screen.
     */
    @Override
    protected void start() {
    }

    @Override
    protected boolean onBackUp() {
        // Returning true after back() reports the back press as handled here.
        back();
        return true;
    }

    @Override
    protected int getId() {
        return R.layout.activity_token_forget;
    }

    @Override
    public String toString() {
        return Constant.STORAGE_APP_FORGET_TIMER;
    }
}
