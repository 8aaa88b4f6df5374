/*
 * Shows the member profile tab and turns taps on its entries into activity launches or controller
 * requests. The user field decides the header: initialize and userChanged fill it with nick and
 * avatar, logoutChanged resets it, and toggle reads it to pick the profile or the login screen.
 * The two update overloads receive the controller's answers: one is a string map that refreshes
 * the header, the other a success notice.
 */
package com.melteto.ods.scene.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.commons.MessageActivity;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.activity.person.CouponActivity;
import com.melteto.ods.activity.person.InfoActivity;
import com.melteto.ods.activity.person.OrderActivity;
import com.melteto.ods.activity.person.ScoreActivity;
import com.melteto.ods.activity.person.SenderActivity;
import com.melteto.ods.activity.person.ShareActivity;
import com.melteto.ods.activity.person.SubscriberActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.person.UserScene;

import java.util.HashMap;

/**
 * Profile tab of a member account (fragment_person). A null user means logged out, so the header
 * leads to login instead of the profile.
 */
public class PersonScene extends UserScene {

    /**
     * Null while logged out; toggle reads it on each tap.
     */
    private User user;

    public PersonScene(RuntimeContext context, Controller controller, User user) {
        super(context, controller);
        this.user = user;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // userChanged dereferences its argument, so a logged-out start keeps the layout's default
        // header.
        if (user != null) {
            userChanged(user);
        }
    }

    /**
     * The user info map of get_user_info refreshes the header.
     */
    @Override
    public void update(HashMap<String, String> data) {
        // Map.get gives null for a missing key, and that null reaches setText and setAvatar as is.
        setText(R.id.name, data.get("nick"));
        Application.setAvatar(data.get("avatar"), getView(R.id.avatar));
    }

    /**
     * Called after the sign-in went through.
     */
    @Override
    public void update() {
        show("签到成功!");
    }

    @Override
    @OnClick({R.id.name, R.id.avatar})
    public void toggle() {
        if (user != null) {
            controller.startActivity(InfoActivity.class);
        } else {
            controller.startActivity(TokenActivity.class);
        }
    }

    /**
     * Member custom orders; the view's tag is the tab index. No title or url: member lists.
     */
    @Optional
    @OnClick({R.id.order, R.id.orderful, R.id.ordered})
    public void order(View view) {
        Intent intent = new Intent(getContext(), OrderActivity.class);
        // The tag must be a numeric String such as "2", which gives index 2; any other tag fails
        // with a ClassCastException or NumberFormatException.
        intent.putExtra("index", Integer.parseInt((String) view.getTag()));
        controller.startActivity(intent);
    }

    /**
     * Goods orders; the view's tag is the tab index 1..5.
     */
    @Optional
    @OnClick({R.id.o1, R.id.o2, R.id.o3, R.id.o4, R.id.o5})
    public void buyOrder(View view) {
        // Fully qualified because the OrderActivity import points at the person package; this
        // opens the product package's class.
        Intent intent = new Intent(getContext(), com.melteto.ods.activity.product.OrderActivity.class);
        intent.putExtra("index", Integer.parseInt((String) view.getTag()));
        controller.startActivity(intent);
    }

    /**
     * Optional lets the binding skip this handler when the layout lacks the id, so the scene works
     * with layouts missing some entries.
     */
    @Optional
    @OnClick(R.id.subscriber)
    public void subscribe() {
        controller.startActivity(SubscriberActivity.class);
    }

    @Optional
    @OnClick(R.id.coupon)
    public void coupon() {
        controller.startActivity(CouponActivity.class);
    }

    @Optional
    @OnClick(R.id.share)
    public void share() {
        controller.startActivity(ShareActivity.class);
    }

    @Optional
    @OnClick(R.id.zhuanjifen)
    public void zjf() {
        controller.startActivity(ScoreActivity.class);
    }

    @Optional
    @OnClick(R.id.fabuwenzhang)
    public void fbwz() {
        controller.startActivity(SenderActivity.class);
    }

    @Optional
    @OnClick(R.id.qiandao)
    public void qiandao(View view) {
        // The tapped view is not used; only the number 10 goes to the controller.
        controller.submit(10);
    }

    @Optional
    @OnClick(R.id.message)
    public void message() {
        controller.startActivity(MessageActivity.class);
    }

    // zhibo, duihuan and xsp have no screen or request anywhere in the code.
    @Optional
    @OnClick(R.id.zhibo)
    public void zb() {
    }

    @Optional
    @OnClick(R.id.duihuan)
    public void duihuan() {
    }

    @Optional
    @OnClick(R.id.xsp)
    public void xsp() {
    }

    /**
     * The argument must be non-null. Storing it first makes toggle open InfoActivity from then on.
     */
    public void userChanged(User user) {
        this.user = user;
        setText(R.id.name, user.getNick());
        Application.setAvatar(user.getAvatar(), getView(R.id.avatar));
    }

    public void logoutChanged() {
        // Clearing the user sends the next header tap to TokenActivity.
        this.user = null;
        setText(R.id.name, "登录/注册");
        setImage(R.id.avatar, R.drawable.temp_avatar);
        controller.submit(3, new String[]{});
    }

    @Override
    protected String[] getHandlerName() {
        return new String[]{"designerType", "user", "logout"};
    }
}
