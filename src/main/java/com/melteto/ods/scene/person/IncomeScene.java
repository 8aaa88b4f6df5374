/*
 * Shows the current user's income from the cached "user" entry and reveals a nav button labelled
 * for details. Tapping that button sends code 1 to the controller.
 */
package com.melteto.ods.scene.person;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.cache.ElasticCache;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;

public class IncomeScene extends BaseScene {

    public IncomeScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("我的收入");
        setText(R.id.nav, "明细");
        show(R.id.nav, 0);
        User user = (User) ElasticCache.get().get("user");
        // With no cached user the price text falls back to "￥ 0.00" instead of failing.
        setText(R.id.price, "￥ " + (user != null ? user.getIncome() : "0.00"));
    }

    @OnClick(R.id.nav)
    public void detail() {
        controller.submit(1);
    }

    @Override
    protected int getId() {
        return R.layout.activity_income;
    }
}
