/*
 * Drives the login screen: it checks the entered mobile number, the password length and the
 * agreement checkbox, then hands the credentials and a role code to the controller. The nav button
 * toggles between the designer and user roles, and while the designer role is active the register
 * and forgot-password buttons are hidden. A separate button flips the password field between
 * masked and plain text. setContext must be called before the protocol link is tapped, since the
 * dialog is built from that stored context.
 */
package com.melteto.ods.scene.main;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import butterknife.OnClick;
import butterknife.Optional;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.R;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.ProtocolDialog;
import com.melteto.ods.scene.BaseScene;

public class TokenScene extends BaseScene {

    protected long time;
    private boolean designer;
    /**
     * Flipped by agree(); login refuses to submit while it is false.
     */
    private boolean agree = false;

    private Context context;

    public TokenScene(RuntimeContext context, Controller controller, long time) {
        super(context, controller);
        this.time = time;
    }

    @Override
    protected void initialize() {
        super.initialize();
    }

    @Override
    protected void start() {
        super.start();
        setTitle("登录");
        setText(R.id.nav, "设计师");
        show(R.id.nav, 0);
    }

    /**
     * The nav label names the role a tap would switch to, not the current one: with designer false
     * it shows the designer label and register/forget stay visible. The flag flips only after the
     * views have been updated.
     */
    @OnClick(R.id.nav)
    public void toggle() {
        if (designer) {
            setText(R.id.nav, "设计师");
            show(R.id.register, 0);
            show(R.id.forget, 0);
        } else {
            setText(R.id.nav, "用户");
            hide(R.id.register, 0);
            hide(R.id.forget, 0);
        }
        designer ^= true;
    }

    @OnClick(R.id.change)
    public void change() {
        // True while the field is masked; passing true back unmasks the field and false masks it
        // again, so each tap reverses the state and the icon follows it.
        boolean password = password(R.id.password);
        password(R.id.password, password);
        setImage(R.id.change, password ? R.drawable.dl_mm : R.drawable.dl_mm1);
    }

    @OnClick(R.id.login) @Optional
    public void login() {
        String mobile = getText(R.id.mobile);
        if (!StringUtil.isMobile(mobile)) {
            show("请正确输入手机号码!");
            return;
        }
        String password = getText(R.id.password);
        if (!StringUtil.between(password, 6, 50)) {
            show("请正确输入密码!");
            return;
        }
        if (!agree) {
            show("您还没同意《用户协议和隐私政策》");
            return;
        }
        // The role code is "4" in designer mode and "0" otherwise; the array order is mobile,
        // password, role.
        controller.submit(TokenActivity.TYPE_LOGIN, new String[]{mobile, password, designer ? "4" : "0"});
    }

    @OnClick(R.id.forget) @Optional
    public void forget() {
        controller.toggle(1);
    }

    @OnClick(R.id.register) @Optional
    public void register() {
        controller.toggle(-1);
    }

    @OnClick(R.id.protocol) @Optional
    public void protocol() {
        ProtocolDialog dialog = new ProtocolDialog(context);
        dialog.show();
    }

    @OnClick(R.id.agree) @Optional
    public void agree() {
        agree ^= true;
        setTextDrawableLeft(R.id.agree, getResources().getDrawable(agree ? R.mipmap.cb_s : R.mipmap.cb_uns));
    }

    /**
     * Compares by reference against the shared singleton, so only that exact transformation counts
     * as masked.
     */
    protected boolean password(int id) {
        return ((EditText)getView(id)).getTransformationMethod() == PasswordTransformationMethod.getInstance();
    }

    protected void password(int id, boolean password) {
        ((EditText)getView(id)).setTransformationMethod(password ? HideReturnsTransformationMethod.getInstance():PasswordTransformationMethod.getInstance());
    }

    @Override
    protected int getId() {
        return R.layout.activity_token;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
