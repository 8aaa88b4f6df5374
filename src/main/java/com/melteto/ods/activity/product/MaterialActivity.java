/*
 * Shows one material, parsed from a JSON string in the launching bundle, with a paged list of its
 * moments. The first page loads when the content is set. One submit stores a phone number and
 * requests the call permission under code 1000, and the dial intent is built in onActivityResult
 * for that code. The other submit adds the material to the cart when type is 0.
 */
package com.melteto.ods.activity.product;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.Material;
import com.melteto.ods.domain.Moment;
import com.melteto.ods.scene.product.MaterialScene;

import java.util.ArrayList;

public class MaterialActivity extends BaseActivity<MaterialScene> {
    /**
     * Parsed in handleIntent, and load reads its id, so it must be set before the content is
     * shown.
     */
    private Material material;
    private String mobile;
    private int page;

    @Override
    protected MaterialScene bindScene(RuntimeContext runtime) {
        return new MaterialScene(runtime, this, material);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        this.material = JSON.parseObject(bundle.getString("material"), Material.class);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        load();
    }

    @Override
    public void load() {
        // There is no onRefresh here, so page only grows and each call fetches the next page of
        // moments, starting at 0.
        subscribe(dataSource.getStatement(MaterialRepository.class).loadMoment(material.getId(), page++));
    }

    public void loadMoment(ArrayList<Moment> list) {
        scene.update(list, page);
    }

    @Override
    public void submit(String... params) {
        // Keeps the number for the dial intent built later in onActivityResult.
        this.mobile = params[0];
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1000);
    }

    @Override
    public void submit(int type, String... params) {
        // Only type 0 is handled, and other types do nothing.
        if (type == 0) {
            // Here the mobile number comes before the token, followed by params[0] and the fixed
            // value 1.
            subscribe(dataSource.getStatement(MaterialRepository.class)
                    .addCart(getMobile(), getToken(), params[0], 1));
        }
    }

    public void addCart() {
        scene.show("加入购物车成功!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // ACTION_DIAL opens the dialer with the stored number filled in and does not place the
            // call itself.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobile));
            startActivity(intent);
        }
    }
}
