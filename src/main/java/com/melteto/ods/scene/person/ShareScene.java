/*
 * Shows the given user's nick and avatar and offers two ways to share through ShareDialog. s1
 * shares a fixed download link. s2 shares the bitmap most recently passed to attach(), which also
 * displays that bitmap in the code view.
 */
package com.melteto.ods.scene.person;

import android.graphics.Bitmap;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.ShareDialog;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;

public class ShareScene extends BaseScene{
    private User user;
    /**
     * Stays null until attach() is called. s2 hands over whatever is held at the moment of the
     * click.
     */
    private Bitmap bitmap;
    public ShareScene(RuntimeContext context, Controller controller, User user) {
        super(context, controller);
        this.user = user;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("我的推荐");
        setText(R.id.name, user.getNick());
        Application.setAvatar(user.getAvatar(), getView(R.id.avatar));
    }

    @Override
    protected int getId() {
        return R.layout.activity_share;
    }

    @OnClick(R.id.s1)
    public void s1(){
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.set("https://download.example/app");
        // The scene's toString() is passed as the second argument to show.
        shareDialog.show(getManager(), toString());
    }

    @OnClick(R.id.s2)
    public void s2(){
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.set(bitmap);
        shareDialog.show(getManager(), toString());
    }

    public void attach(Bitmap bitmap){
        this.bitmap = bitmap;
        setImage(R.id.code, bitmap);
    }
}
