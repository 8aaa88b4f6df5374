package com.melteto.ods.scene.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.person.OrderBuilderActivity;
import com.melteto.ods.activity.product.DesiryActivity;
import com.melteto.ods.activity.product.MaterialActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Material;
import com.melteto.ods.domain.Moment;
import com.melteto.ods.scene.BaseScene;

import java.util.ArrayList;

/**
 * Goods detail above its paged comments. From here the user calls the seller, adds the goods to
 * the cart, books a designer for it or buys it now.
 */
public class MaterialScene extends BaseScene {
    private Material material;
    private Adapter adapter;

    public MaterialScene(RuntimeContext context, Controller controller, Material material) {
        super(context, controller);
        this.material = material;
        adapter = new Adapter(getInflater());
    }

    /**
     * The intent that opens the detail of the given goods, as MaterialActivity reads it.
     */
    public static Intent intent(Context context, Material material) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("material", JSON.toJSONString(material));
        return intent;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("商品详情");
        setText(R.id.name, material.getName());
        setText(R.id.style, material.getStyle());
        setText(R.id.price, "￥ " + material.getPrice());
        setText(R.id.intro, material.getIntro());
        Application.setImage(material.getImage(), getView(R.id.image));
        RecyclerView view = getView(R.id.list);
        view.addOnScrollListener(getLoadListener());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    /**
     * Page 1 replaces the comments and later pages append.
     */
    public void update(ArrayList<Moment> list, int page) {
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.call)
    protected void call() {
        controller.submit(material.getMobile());
    }

    @OnClick(R.id.addCart)
    protected void addCart() {
        controller.submit(0, material.getId());
    }

    /**
     * temp false: DesiryScene orders with the chosen designer instead of adding to the cart.
     */
    @OnClick(R.id.desiry)
    protected void desiry() {
        Intent intent = new Intent(getContext(), DesiryActivity.class);
        intent.putExtra("temp", false);
        intent.putExtra("id", material.getId());
        intent.putExtra("name", material.getName());
        intent.putExtra("url", material.getImage());
        controller.startActivity(intent);
    }

    /**
     * "mame" (sic) switches the order screen to its quantity mode; "id" is the goods id it orders.
     */
    @OnClick(R.id.buy)
    protected void buy() {
        Intent intent = new Intent(getContext(), OrderBuilderActivity.class);
        intent.putExtra("mame", material.getName());
        intent.putExtra("price", material.getPrice());
        intent.putExtra("url", material.getImage());
        intent.putExtra("id", material.getId());
        controller.startActivity(intent);
    }

    @Override
    protected int getId() {
        return R.layout.activity_material;
    }

    /**
     * Comment rows, drawn like the designer's comments.
     */
    public static class Adapter extends BaseAdapter<Moment> {

        public Adapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Moment moment) {
            DesignerScene.Adapter.bind(holder, moment);
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.item_moment;
        }
    }
}
