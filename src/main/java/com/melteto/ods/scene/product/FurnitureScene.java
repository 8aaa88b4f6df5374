/*
 * Builds the furniture screen: a row of category icons above a paged goods list drawn by
 * TypeScene's adapter. addIcon fills the row. A tap on an icon recolours the selection and submits
 * that category's id to the controller, and the controller's pages come back through update.
 * Scrolling the list triggers further loads through the base load listener.
 */
package com.melteto.ods.scene.product;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Category;
import com.melteto.ods.domain.Material;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;

import java.util.ArrayList;

/**
 * Category icons above a paged goods list. Tapping an icon filters the list by that category.
 */
public class FurnitureScene extends BaseScene implements View.OnClickListener {
    /**
     * Created in the constructor so it exists before initialize attaches it and before any update.
     */
    private TypeScene.Adapter adapter;

    public FurnitureScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        adapter = new TypeScene.Adapter(getInflater(), controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("家具建材");
        RecyclerView view = getView(R.id.list);
        view.addOnScrollListener(getLoadListener());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    /**
     * One icon per category; each icon keeps its Category as its tag.
     */
    public void addIcon(ArrayList<Category> list) {
        ViewGroup tab = getView(R.id.view_tab);
        for (Category category : list) {
            // Inflated without attaching, so the explicit addView below adds it once. Each call
            // appends, so calling twice duplicates the icons.
            View view = getInflater().inflate(R.layout.item_furniture_icon, tab, false);
            ((TextView) view.findViewById(R.id.name)).setText(category.getName());
            Application.setImage(category.getImage(), (ImageView) view.findViewById(R.id.avatar), CropSquareTransformation.getInstance(), 0);
            view.setTag(category);
            view.setOnClickListener(this);
            tab.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        // The selected icon is kept as the tag of R.id.view_tab; its name turns black.
        View select = getTag(R.id.view_tab);
        // Null before the first tap, when no icon has been chosen.
        if (select != null) {
            ((TextView) select.findViewById(R.id.name)).setTextColor(getColor(R.color.grey));
        }
        ((TextView) view.findViewById(R.id.name)).setTextColor(getColor(R.color.black));
        setTag(R.id.view_tab, view);
        // Tapping the chosen icon again submits the same id again.
        controller.submit(((Category) view.getTag()).getId());
    }

    /**
     * Page 1 replaces the rows and later pages append.
     */
    public void update(ArrayList<Material> list, int page) {
        // For example, page 1 with 10 rows leaves 10 rows, then page 2 with 10 more leaves 20.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.activity_furniture;
    }
}
