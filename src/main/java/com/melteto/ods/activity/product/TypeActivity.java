/*
 * Pages through the materials of one category. The id is read from the launch bundle, a refresh
 * resets the page counter to 0, and each load requests the current page and then advances the
 * counter. Every request passes the fixed arguments "1" and "asc".
 */
package com.melteto.ods.activity.product;

import android.os.Bundle;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.Material;
import com.melteto.ods.scene.product.TypeScene;

import java.util.ArrayList;

public class TypeActivity extends BaseActivity<TypeScene> {
    private int page;
    private String id;

    @Override
    protected TypeScene bindScene(RuntimeContext context) {
        return new TypeScene(context, this);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        id = bundle.getString("id");
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Asks the scene to refresh as soon as the content view is set.
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        scene.cantLoad();
        load();
    }

    @Override
    public void load() {
        // page++ sends the current value and then increments it, e.g. after a refresh the request
        // sends 0 and page becomes 1.
        subscribe(dataSource.getStatement(MaterialRepository.class).loadMaterial(id, "1", "asc", page++));
    }

    public void loadMaterial(ArrayList<Material> data){
        // page has already been advanced when results arrive, so the first page of results is
        // passed to the scene with page 1.
        scene.update(page, data);
    }
}
