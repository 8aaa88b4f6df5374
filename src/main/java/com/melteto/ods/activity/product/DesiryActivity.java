/*
 * Lists designers with a fixed filter and sort, and adds a chosen item to the cart. Setting the
 * content runs onRefresh, which resets paging and loads page 0. addCart shows a message and closes
 * the screen, and an OK result for request 1000 also closes it.
 */
package com.melteto.ods.activity.product;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.product.DesiryScene;

import java.util.ArrayList;

public class DesiryActivity extends BaseActivity<DesiryScene> {
    private int page;

    @Override
    protected DesiryScene bindScene(RuntimeContext runtime) {
        return new DesiryScene(runtime, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        this.page = 0;
        // Lets the scene reset its loading state before the first page is requested again.
        scene.cantLoad();
        load();
    }

    @Override
    public void load() {
        // Filter 0 and sort asc are fixed, so only the page changes between calls; it is sent,
        // then advanced.
        subscribe(dataSource.getStatement(MaterialRepository.class)
                .loadDesigner("0", "asc", page++));
    }

    public void loadDesigner(ArrayList<User> list) {
        scene.update(list, page);
    }

    @Override
    public void submit(String... params) {
        // params[0] and params[1] go in order, before the token and mobile number.
        subscribe(dataSource.getStatement(UserRepository.class).addCart(params[0], params[1], getToken(), getMobile()));
    }

    public void addCart() {
        scene.show("加入购物车成功!");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request 1000 with RESULT_OK closes the screen, and other results leave it open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
