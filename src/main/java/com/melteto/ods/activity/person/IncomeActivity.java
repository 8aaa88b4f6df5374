/*
 * Shows either an income summary or a paged income detail list, chosen by the context type. Only
 * the detail screen refreshes on content change and receives pages through loadIncome.
 */
package com.melteto.ods.activity.person;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.datasource.net.UserRepository;
import com.melteto.ods.domain.Income;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.scene.person.IncomeDetailScene;
import com.melteto.ods.scene.person.IncomeScene;

import java.util.ArrayList;

public class IncomeActivity extends BaseActivity<BaseScene> {
    private int type;
    private int page;

    @Override
    protected BaseScene bindScene(RuntimeContext context) {
        // Type 0 builds IncomeScene; any other value builds IncomeDetailScene, the type that
        // loadIncome casts to.
        type = context.type();
        if(type == 0){
            return new IncomeScene(context, this);
        }
        return new IncomeDetailScene(context, this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if(type != 0){
            scene.refresh();
        }
    }

    @Override
    public void onRefresh() {
        page = 0;
        scene.cantLoad();
        load();
    }

    @Override
    public void load() {
        // Sends the current page and then advances it. After a refresh the first request sends 0
        // and leaves page at 1, so loadIncome passes 1 with the first batch.
        subscribe(dataSource.getStatement(UserRepository.class).loadIncome(getToken(), getMobile(), page++));
    }

    public void loadIncome(ArrayList<Income> list) {
        ((IncomeDetailScene)scene).add(list, page);
    }

    @Override
    public void submit(int action, String... args) {
        toggle(action);
    }
}
