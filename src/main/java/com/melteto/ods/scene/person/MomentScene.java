/*
 * Lists Moment records in a RecyclerView that loads more pages as the user scrolls, using the load
 * listener supplied by the base scene. The adapter is created in the constructor, so update can
 * fill it whether or not initialize has already attached it to the list. The nested Adapter writes
 * each Moment's designer nickname and avatar, its text and its time into an item_moment row.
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
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Moment;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;
import java.util.List;

public class MomentScene extends BaseScene {

    private Adapter adapter;

    public MomentScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        adapter = new Adapter(getInflater());
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("我的评论");
        RecyclerView view = getView(R.id.list);
        view.addOnScrollListener(getLoadListener());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    /**
     * Page 1 clears the earlier rows so a refresh does not repeat them; any other page appends,
     * e.g. page 2 with 10 moments adds 10 rows after the first page's rows.
     */
    public void update(int page, List<Moment> moments) {
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(moments);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.activity_moment;
    }

    public static class Adapter extends BaseAdapter<Moment> {

        public Adapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Moment model) {
            holder.setText(R.id.name, model.getDesinger().getNick());
            holder.setText(R.id.msg, model.getInfo());
            // The stored time is multiplied by 1000 to give the milliseconds Date expects; the L
            // suffix makes the product a long, so a seconds value such as 1500000000 does not
            // overflow int.
            holder.setText(R.id.time, DateUtil.parse(new Date(model.getTime() * 1000L)));
            Application.setAvatar(model.getDesinger().getAvatar(),
                    holder.get(R.id.avatar));
        }

        /**
         * Every position reports the same view type, the item_moment layout id.
         */
        @Override
        public int getItemViewType(int position) {
            return R.layout.item_moment;
        }
    }
}
