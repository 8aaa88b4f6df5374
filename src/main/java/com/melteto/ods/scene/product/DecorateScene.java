/*
 * Lists decoration companies (as Merchant rows) in a paged RecyclerView, with a style filter
 * dialog and a sort button that switches order. The controller sends style categories and merchant
 * pages in through the two update overloads: page 1 replaces the rows and later pages are added
 * after them. Tapping a row turns its Merchant into JSON and opens DecoratorActivity through the
 * controller.
 */
package com.melteto.ods.scene.product;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.product.DecoratorActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.StyleDialog;
import com.melteto.ods.domain.Category;
import com.melteto.ods.domain.Merchant;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;

import java.util.ArrayList;
import java.util.List;

public class DecorateScene extends BaseScene {
    /**
     * Made in the constructor so that initialize can attach it straight to the list.
     */
    private Adapter adapter;
    private StyleDialog dialog;
    /**
     * Holds the categories from update; it is null until the controller sends them.
     */
    private List<Category> styles;

    public DecorateScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        adapter = new Adapter(getInflater(), controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("装修公司");
        RecyclerView view = getView(R.id.list);
        // The load listener added here moves the list on to later pages as the user scrolls.
        view.addOnScrollListener(getLoadListener());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
        // The dialog only exists after initialize, so style() depends on initialize having run.
        dialog = new StyleDialog();
    }

    @OnClick(R.id.style)
    protected void style() {
        // When the categories have not arrived, register returns false and a waiting message is
        // shown in place of the dialog.
        if (dialog.register(styles, controller)) {
            dialog.show(getManager(), toString());
        }
        else {
            show("正在加载,请稍后...");
        }
    }

    @OnClick(R.id.sort)
    protected void sort(View view) {
        // The view's tag stores the order that the next click will send. Starting from null, the
        // clicks send "desc", then "asc", then "desc" again, and the arrow icon changes each time.
        String text, order = (String) view.getTag();
        if (order == null || order.equals("desc")) {
            view.setTag(order = "asc");
            text = "desc";
            setTextDrawableRight(R.id.sort, getDrawable(R.drawable.sy_gmd_san1));
        }
        else {
            text = order;
            view.setTag(order = "desc");
            setTextDrawableRight(R.id.sort, getDrawable(R.drawable.sy_wzx_san));
        }
        controller.submit(text);
    }

    public void setText(String text) {
        setText(R.id.style, text);
    }

    public void update(ArrayList<Category> styles) {
        this.styles = styles;
    }

    /**
     * pageIndex 1 starts a new result set and clears the rows first; higher pages are added to the
     * end, and then the whole list is redrawn.
     */
    public void update(ArrayList<Merchant> list, int pageIndex) {
        if (pageIndex == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        // This scene uses the same screen layout as the browse scene.
        return R.layout.activity_browse;
    }

    /**
     * Static, so it keeps only the controller it needs to start DecoratorActivity.
     */
    public static class Adapter extends BaseAdapter<Merchant> {
        private Controller controller;

        public Adapter(LayoutInflater inflater, Controller controller) {
            super(inflater);
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Each new row is bound to show() on its own.
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Merchant item) {
            // Keeps the Merchant on the holder under "obj" for show() to read after a click.
            holder.message("obj", item);
            // show() casts the det view's tag to ViewHolder, so this call must leave the holder as
            // that tag.
            holder.setTag(R.id.det);
            holder.setText(R.id.name, item.getName());
            holder.setText(R.id.title, item.getTitle());
            holder.setText(R.id.style, item.getStyle());
            Application.setImage(item.getLogo(), holder.get(R.id.image), CropSquareTransformation.getInstance(), 0);
        }

        @OnClick(R.id.det)
        public void show(View v) {
            Intent intent = new Intent(v.getContext(), DecoratorActivity.class);
            // The extra "obj" carries the whole merchant as a JSON string.
            intent.putExtra("obj", JSON.toJSONString(((ViewHolder) v.getTag()).message("obj")));
            controller.startActivity(intent);
        }

        @Override
        public int getItemViewType(int position) {
            // The layout id is used as the single view type for every row.
            return R.layout.item_m_1;
        }
    }
}
