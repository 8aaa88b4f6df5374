/*
 * Shows a scrollable income history. initialize installs the adapter and the base scene's load
 * listener on the list. add either replaces the rows (mode 1) or appends to them (any other mode).
 * Back and the back-up hook both hand control to the controller with code 0.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Income;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;
import java.util.List;

public class IncomeDetailScene extends BaseScene {
    private Adapter adapter;

    public IncomeDetailScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        adapter = new Adapter(getInflater());
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("收入明细");
        RecyclerView list = getView(R.id.list);
        list.addOnScrollListener(getLoadListener());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void back() {
        controller.submit(0);
    }

    @Override
    protected boolean onBackUp() {
        controller.submit(0);
        // Returning true reports the back action as handled here, leaving what follows to the
        // controller's submit(0).
        return true;
    }

    public void add(List<Income> data, int mode) {
        // Mode 1 starts a fresh list, while any other mode appends, e.g. a second page after the
        // first.
        if (mode == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.activity_income_detail;
    }

    static class Adapter extends BaseAdapter<Income> {
        public Adapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public int getItemViewType(int i) {
            return R.layout.item_income;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Income item) {
            holder.setText(R.id.name, item.getTitle());
            holder.setText(R.id.price, "￥" + item.getMoney());
            // getTime is taken as seconds and turned into milliseconds with 1000L before DateUtil
            // formats it.
            holder.setText(R.id.time, DateUtil.parse(new Date(item.getTime() * 1000L)));
        }
    }
}
