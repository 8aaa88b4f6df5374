/*
 * Shows category icons and a paged material list for the selected category. Categories are fetched
 * when the content is set. When they arrive, loadCategory adds the icons and refreshes, so the
 * first material page follows the categories. submit changes the category id and refreshes again.
 */
package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.Category;
import com.melteto.ods.domain.Material;
import com.melteto.ods.scene.product.FurnitureScene;

import java.util.ArrayList;

public class FurnitureActivity extends BaseActivity<FurnitureScene> {
    /**
     * Category id sent with each request, which is 0 until submit changes it.
     */
    private String id = "0";
    private int page;

    @Override
    protected FurnitureScene bindScene(RuntimeContext runtime) {
        return new FurnitureScene(runtime, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        subscribe(dataSource.getStatement(MaterialRepository.class).loadCategory());
    }

    @Override
    public void submit(String... params) {
        this.id = params[0];
        scene.refresh();
    }

    @Override
    public void onRefresh() {
        this.page = 0;
        scene.cantLoad();
        load();
    }

    @Override
    public void load() {
        // The second and third arguments are fixed at 1 and asc, and the page is sent, then
        // advanced.
        subscribe(dataSource.getStatement(MaterialRepository.class).loadMaterial(id, "1", "asc", page++));
    }

    public void loadCategory(ArrayList<Category> list) {
        scene.addIcon(list);
        // This refresh triggers the first material load, once the icons are in place.
        scene.refresh();
    }

    public void loadMaterial(ArrayList<Material> list) {
        scene.update(list, page);
    }
}
