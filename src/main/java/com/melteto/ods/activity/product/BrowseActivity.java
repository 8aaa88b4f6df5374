/*
 * Pages through a merchant list filtered by style and ordered by sort. Each submit overload
 * changes one of these and asks the scene to refresh. onRefresh resets paging and loads again, and
 * categories load once when the content is set.
 */
package com.melteto.ods.activity.product;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.MaterialRepository;
import com.melteto.ods.domain.Category;
import com.melteto.ods.domain.Merchant;
import com.melteto.ods.scene.product.BrowseScene;

import java.util.ArrayList;

public class BrowseActivity extends BaseActivity<BrowseScene> {
    /**
     * This filter value is sent until a category is picked through submit(int, ...).
     */
    private String style = "0";
    private String sort = "asc";
    /**
     * Next page to request; load sends it, then increments it.
     */
    private int page;

    @Override
    protected BrowseScene bindScene(RuntimeContext runtime) {
        return new BrowseScene(runtime, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        subscribe(dataSource.getStatement(MaterialRepository.class).loadCategory());
        scene.refresh();
    }

    @Override
    public void submit(int type, String... params) {
        this.style = params[0];
        scene.setText(params[1]);
        scene.refresh();
    }

    @Override
    public void submit(String... params) {
        this.sort = params[0];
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
        // Post-increment means the first call after onRefresh sends page 0 and leaves page at 1,
        // and the next call sends 1.
        subscribe(dataSource.getStatement(MaterialRepository.class).loadBrowse(style, sort, page++));
    }

    public void loadBrowse(ArrayList<Merchant> list) {
        // page is already one past the page just fetched, for example 1 after the first page.
        scene.update(list, page);
    }

    public void loadCategory(ArrayList<Category> list) {
        scene.update(list);
    }
}
