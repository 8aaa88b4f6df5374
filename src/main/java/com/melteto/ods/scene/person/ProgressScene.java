/*
 * Shows an order's progress history as a list, with the first row styled as current and the others
 * greyed out. update replaces the whole list. Each row's timestamp is treated as seconds and split
 * into separate date and time texts.
 */
package com.melteto.ods.scene.person;

import android.graphics.Color;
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
import com.melteto.ods.domain.Progress;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;
import java.util.List;

public class ProgressScene extends BaseScene {

    private Adapter adapter;

    public ProgressScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        // The list is created empty and stays empty until update is called.
        this.adapter = new Adapter(getInflater());
    }

    @Override
    protected int getId() {
        return R.layout.activity_progress;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("订单进程");
        RecyclerView list = getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void update(List<Progress> data) {
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    static class Adapter extends BaseAdapter<Progress> {

        /**
         * Grey text colour for past entries, parsed once rather than on every bind.
         */
        private int color;

        public Adapter(LayoutInflater inflater) {
            super(inflater);
            this.color = Color.parseColor("#C1C1C1");
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only position 0 is marked current, so callers must put the latest entry first.
            if (position == 0) {
                holder.setTextColor(R.id.date, Color.BLACK);
                holder.setTextColor(R.id.state, Color.BLACK);
                holder.setImage(R.id.carry, R.drawable.ddjc_dq);
            } else {
                holder.setTextColor(R.id.date, color);
                holder.setTextColor(R.id.state, color);
                holder.setImage(R.id.carry, R.drawable.ddjc_gq);
            }
            holder.setText(R.id.state, get(position).getName());
            // The time is in seconds. 1000L forces long arithmetic, so 1600000000 seconds becomes
            // 1600000000000 ms without int overflow.
            Date d = new Date(get(position).getTime() * 1000L);
            holder.setText(R.id.date, DateUtil.parseDate(d));
            holder.setText(R.id.time, DateUtil.parseTime(d));

        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.item_progress;
        }
    }
}
