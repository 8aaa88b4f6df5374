/*
 * Runs the profile management screen: each tapped control starts an activity, opens a dialog or
 * calls the controller. userChanged fills the name and avatar from a User. initialize shows the hh
 * entry only when the cached designerType is nonzero.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.cache.ElasticCache;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.main.UserAgreementActivity;
import com.melteto.ods.activity.person.AddressActivity;
import com.melteto.ods.activity.person.MomentActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.UpdateDialog;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;

public class InfoScene extends BaseScene {
    public InfoScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("资料管理");
        // The cache must hold designerType as an Integer. A missing value fails on unboxing, and a
        // value of another type fails the cast.
        if (((Integer) ElasticCache.get().get("designerType")).intValue() != 0) {
            // For designerType 0 nothing changes, so hh keeps whatever visibility the layout gives
            // it.
            show(R.id.hh, 0);
        }
    }

    public void userChanged(User user) {
        setText(R.id.name, user.getNick());
        Application.setAvatar(user.getAvatar(), getView(R.id.avatar));
    }

    @OnClick(R.id.hh)
    public void hh() {
        controller.startActivity(MomentActivity.class);
    }

    @OnClick(R.id.avatar_edit)
    public void avatar() {
        Intent intent = new Intent(getContext(), ImaryController.class);
        intent.putExtra("picuz_config", new Config(true, Shape.RECTANGLE, 500, 500, 1));
        // The picker is started with request code 1, and the result handling must match that code.
        controller.startActivityForResult(intent, 1);
    }

    @OnClick(R.id.edit_name)
    public void edit() {
        UpdateDialog dialog = new UpdateDialog();
        dialog.show(getManager(), controller);
    }

    @OnClick(R.id.address)
    public void address() {
        controller.startActivity(AddressActivity.class);
    }

    @OnClick(R.id.logout)
    public void logout() {
        controller.load();
    }

    @Override
    protected String[] getHandlerName() {
        // The single key "user" is the one IncomeScene reads from the cache, and it matches
        // userChanged here.
        return new String[] {"user"};
    }
    @OnClick(R.id.protocol)
    public void protocol() {
        Intent intent = new Intent(getContext(), UserAgreementActivity.class);
        intent.putExtra("type",1);
        controller.startActivity(intent);
    }
    @Override
    protected int getId() {
        return R.layout.activity_info;
    }
}
