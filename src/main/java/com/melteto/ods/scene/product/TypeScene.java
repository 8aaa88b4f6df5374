/*
 * Shows a vertical list of goods rows for one sub-category, filled page by page. The scene builds
 * its Adapter in the constructor, and initialize() attaches it to the R.id.list RecyclerView
 * together with BaseScene's load listener. update then feeds each page of Material into the
 * adapter. The static Adapter binds each item into an item_material row, keeps the item on the
 * holder under "obj", and on a tap reads it back to open MaterialScene through the controller.
 */
package com.melteto.ods.scene.product;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Material;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;

import java.util.ArrayList;

/**
 * Paged goods of one sub-category; the title comes from the "title" extra.
 */
public class TypeScene extends BaseScene {
    /**
     * One adapter for the scene's whole life; its rows build up across pages until a page 1 clears
     * them.
     */
    private Adapter adapter;

    public TypeScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        adapter = new Adapter(getInflater(), controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView view = getView(R.id.list);
        // The load listener from BaseScene drives the paging that ends in update(); a
        // LinearLayoutManager is needed before the RecyclerView can lay out any rows.
        view.addOnScrollListener(getLoadListener());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    public void titleChanged(String title) {
        setTitle(title);
    }

    /**
     * Page 1 replaces the rows and later pages append.
     */
    public void update(int page, ArrayList<Material> data) {
        // Example: update(1, a) then update(2, b) leaves a followed by b; a later update(1, c)
        // leaves only c.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        // A full refresh, since a page 1 can both remove and add rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.activity_type;
    }

    /**
     * Goods rows, also used by FurnitureScene. A tap opens the goods detail.
     */
    public static class Adapter extends BaseAdapter<Material> implements View.OnClickListener {
        private Controller controller;

        public Adapter(LayoutInflater inflater, Controller controller) {
            super(inflater);
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The adapter itself is the one click listener for every row; onClick finds the tapped
            // item through the row's tag.
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Material item) {
            bind(holder, item);
        }

        /**
         * A goods row; SearchScene shows its goods the same way.
         */
        static void bind(ViewHolder holder, Material item) {
            // The item is stored on the holder under "obj" so onClick can recover it without
            // looking up a position.
            holder.message("obj", item);
            holder.setText(R.id.name, item.getName());
            holder.setText(R.id.style, item.getStyle());
            // Price text is the currency sign, a space, then the value's string form; a price that
            // prints as 12.5 shows "￥ 12.5".
            holder.setText(R.id.price, "￥ " + item.getPrice());
            Application.setImage(item.getImage(), holder.get(R.id.image), CropSquareTransformation.getInstance(), 0);
        }

        @Override
        public void onClick(View view) {
            // The row view's tag is its ViewHolder.
            Material item = (Material) ((ViewHolder) view.getTag()).message("obj");
            controller.startActivity(MaterialScene.intent(view.getContext(), item));
        }

        @Override
        public int getItemViewType(int position) {
            // Every row has the same view type, the item_material layout id.
            return R.layout.item_material;
        }
    }
}
