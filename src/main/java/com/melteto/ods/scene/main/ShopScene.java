/*
 * Shows the shop page, which has a row of category tabs and a three-column grid of the selected
 * category's entries. update builds one tab per Category and then clicks the first one. onClick
 * marks the clicked tab, resets the previous one and refills the grid adapter from the category's
 * cate_info list. The nested Adapter renders each entry and opens TypeActivity with that entry's
 * id and name when its detail area is tapped. The search and message buttons start their
 * activities through the controller.
 */
package com.melteto.ods.scene.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.commons.MessageActivity;
import com.melteto.ods.activity.product.SearchActivity;
import com.melteto.ods.activity.product.TypeActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Category;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;

import java.util.ArrayList;

public class ShopScene extends BaseScene implements View.OnClickListener {

    private Adapter adapter;

    public ShopScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        adapter = new Adapter(getInflater(), controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView list = getView(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
    }

    @OnClick(R.id.search)
    protected void search() {
        controller.startActivity(SearchActivity.class);
    }

    @OnClick(R.id.message)
    protected void message() {
        controller.startActivity(MessageActivity.class);
    }

    public void update(ArrayList<Category> result) {
        ViewGroup tab = getView(R.id.view_tab);
        for (int i = 0; i < result.size(); i++) {
            // Inflated without a parent, so the tab joins the row only through addView below.
            View view = getInflater().inflate(R.layout.item_shop_tab, null);
            ((TextView) view.findViewById(R.id.value)).setText(result.get(i).getName());
            View item = view.findViewById(R.id.itemClick);
            // The category travels as the click target's tag, and onClick reads it back from the
            // same view.
            item.setTag(result.get(i));
            item.setOnClickListener(this);
            tab.addView(view);
        }
        View view = getView(R.id.view_tab, 0);
        // Clicking the first tab's click area selects it and fills the grid, so the first category
        // is shown without a user tap.
        view.findViewById(R.id.itemClick).performClick();
    }

    @Override
    public void onClick(View view) {
        // The selected tab's click view is stored as the tag of view_tab. Tapping that tab again
        // returns early and keeps the grid as it is.
        if (view == getTag(R.id.view_tab)){
            return;
        }
        ((TextView)view.findViewById(R.id.value)).setTextColor(getColor(R.color.black));
        view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        // Resets the previously selected tab to grey with its indicator hidden. This is null on
        // the first selection, which update triggers.
        View select = getTag(R.id.view_tab);
        if (select != null) {
            ((TextView)select.findViewById(R.id.value)).setTextColor(getColor(R.color.grey));
            select.findViewById(R.id.indicator).setVisibility(View.GONE);
        }
        setTag(R.id.view_tab, view);
        Category category = (Category) view.getTag();
        // The grid is replaced rather than merged: clear it, add the category's cate_info, then
        // refresh.
        adapter.clear();
        adapter.addAll(category.getCate_info());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.fragment_shop;
    }

    public static class Adapter extends BaseAdapter<Category> {

        private Controller controller;

        public Adapter(LayoutInflater inflater, Controller controller) {
            super(inflater);
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Binds each new holder's views with the adapter as target, so the detail click
            // reaches detail below.
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Category category) {
            holder.setText(R.id.name, category.getName());
            // The detail view carries its Category, so detail reads it from the clicked view and
            // stays correct when holders are recycled and rebound.
            holder.setTag(R.id.detail, category);
            Application.setImage(category.getImage(), holder.get(R.id.avatar), CropSquareTransformation.getInstance(), 0);
        }

        @OnClick(R.id.detail)
        public void detail(View view) {
            Category category = (Category) view.getTag();
            Intent intent = new Intent(view.getContext(), TypeActivity.class);
            intent.putExtra("id", category.getId());
            intent.putExtra("title", category.getName());
            controller.startActivity(intent);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the item_shop layout id as its view type, so all cells share
            // one holder type.
            return R.layout.item_shop;
        }
    }
}
