/*
 * Builds the designer's profile screen. When a user is known it shows their nick, avatar and an
 * edit icon; otherwise it shows a login/register label. Each tappable area opens another activity
 * through the controller, and order and subscribe pass tab titles and a request URI as intent
 * extras. The user field is the shared state: initialize reads it, userChanged replaces it,
 * logoutChanged clears it, and toggle uses it to choose between the info screen and the token
 * screen.
 */
package com.melteto.ods.scene.main;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.commons.MessageActivity;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.activity.person.IncomeActivity;
import com.melteto.ods.activity.person.InfoActivity;
import com.melteto.ods.activity.person.MomentActivity;
import com.melteto.ods.activity.person.OrderActivity;
import com.melteto.ods.activity.person.SubscriberActivity;
import com.melteto.ods.config.URI;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.User;

public class DesignerScene extends PersonScene {

    /**
     * Null means logged out. It is kept here as well as passed to super so that toggle and
     * initialize see later login and logout changes.
     */
    private User user;

    public DesignerScene(RuntimeContext context, Controller controller, User user) {
        super(context, controller, user);
        this.user = user;
    }

    @Override
    protected void initialize() {
        super.initialize();
        if (user != null) {
            show(R.id.edit_icon, 0);
            userChanged(user);
        } else {
            setText(R.id.name, "登录/注册");
            hide(R.id.edit_icon, 0);
        }
    }

    @Override
    @OnClick({R.id.info, R.id.avatar})
    public void toggle() {
        if (user != null) {
            controller.startActivity(InfoActivity.class);
        } else {
            controller.startActivity(TokenActivity.class);
        }
    }

    @Override
    @OnClick({R.id.order, R.id.order1, R.id.order2, R.id.order3})
    public void order(View view) {
        Intent intent = new Intent(getContext(), OrderActivity.class);
        // The tag must be a numeric string. A tag of "2" yields index 2, while a null or
        // non-numeric tag makes parseInt throw, and no activity starts.
        intent.putExtra("index", Integer.parseInt((String) view.getTag()));
        intent.putExtra("title", new String[]{"已付款", "安装中", "已安装"});
        intent.putExtra("url", URI.DESIGNER_ORDER); //获取接口
        controller.startActivity(intent);
    }

    @Override
    @OnClick(R.id.subscriber)
    public void subscribe() {
        Intent intent = new Intent(getContext(), SubscriberActivity.class);
        intent.putExtra("title", new String[]{"未赴约", "已赴约"});
        intent.putExtra("url", URI.DESIGNER_SUBSCRIBE); //获取接口
        controller.startActivity(intent);
    }

    @OnClick(R.id.income)
    public void income() {
        controller.startActivity(IncomeActivity.class);
    }

    @OnClick(R.id.hh)
    public void moment() {
        controller.startActivity(MomentActivity.class);
    }

    @Override
    @OnClick(R.id.message)
    public void message() {
        controller.startActivity(MessageActivity.class);
    }

    @Override
    public void userChanged(User user) {
        this.user = user;
        // user must be non-null here, because getNick is called on it directly.
        setText(R.id.name, user.getNick());
        Application.setAvatar(user.getAvatar(), getView(R.id.avatar));
    }

    @Override
    public void logoutChanged() {
        this.user = null;
        setText(R.id.name, "登录/注册");
        setImage(R.id.avatar, R.drawable.temp_avatar);
        // After the name and avatar are reset, action 3 is sent to the controller with an empty
        // argument array.
        controller.submit(3, new String[]{});
    }

    @Override
    protected int getId() {
        return R.layout.fragment_designer;
    }
}
