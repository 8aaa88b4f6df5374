/*
 * Lets the user pick one designer from a paged list, then either adds that choice to the cart or
 * opens OrderBuilderActivity for a result. The host sets the goods id, name, url and cart flag
 * through the change methods before submit or addCart runs. The nested Adapter keeps the choice as
 * the select flag on the User objects and opens a designer page on avatar taps.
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
import com.melteto.ods.activity.person.OrderBuilderActivity;
import com.melteto.ods.activity.product.DesignerActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;

import java.util.ArrayList;

public class DesiryScene extends BaseScene {
    private String url, id, name;
    /**
     * When true, submit acts like the add to cart button.
     */
    private boolean cart;
    private Adapter adapter;

    public DesiryScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        adapter = new Adapter(getInflater(), controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("预约设计师");
        RecyclerView view = getView(R.id.list);
        view.addOnScrollListener(getLoadListener());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    @Override
    protected int getId() {
        return R.layout.activity_desiry;
    }

    public void tempChanged(Boolean temp) {
        this.cart = temp;
    }

    public void idChanged(String id) {
        this.id = id;
    }

    public void nameChanged(String name) {
        this.name = name;
    }

    public void urlChanged(String url) {
        this.url = url;
    }

    @OnClick(R.id.submit)
    public void submit() {
        // A null from def means no row is selected, so a message is shown and nothing is sent.
        User user = adapter.def();
        if (user == null) {
            show("请选择设计师");
            return;
        }
        if (cart) {
            addCart();
        } else {
            Intent intent = new Intent(getContext(), OrderBuilderActivity.class);
            // The goods id, name and url are written onto the selected User, which then goes to
            // the order screen as JSON under request code 1000.
            user.setGoods_id(id);
            user.setName(name);
            user.setUrl(url);
            intent.putExtra("designer", JSON.toJSONString(user));
            controller.startActivityForResult(intent, 1000);
        }
    }

    @OnClick(R.id.addCart)
    public void addCart() {
        User user = adapter.def();
        if (user == null) {
            show("请选择设计师");
            return;
        }
        // The controller gets the designer's id first and the goods id second.
        controller.submit(new String[]{user.getId(), id});
    }

    public void update(ArrayList<User> list, int mode) {
        // Mode 1 replaces the list; other modes append to it.
        if (mode == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public static class Adapter extends BaseAdapter<User> {
        private Controller controller;

        public Adapter(LayoutInflater layoutInflater, Controller controller) {
            super(layoutInflater);
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, User user) {
            holder.setText(R.id.name, user.getNick());
            holder.setText(R.id.price, "￥ " + user.getExpend());
            Application.setAvatar(user.getAvatar(),
                    holder.get(R.id.avatar));
            // The image follows the User's select flag, so redraws after def(User) move the
            // selected image.
            holder.setImage(R.id.select, user.isSelect() ? R.drawable.gwc_yx : R.drawable.gwc_wx);
            // Both clickable views carry the User for the click handlers to read back.
            holder.setTag(R.id.select, user);
            holder.setTag(R.id.avatar, user);
        }

        @OnClick(R.id.avatar)
        public void avatar(View view) {
            User user = (User) view.getTag();
            Intent intent = new Intent(view.getContext(), DesignerActivity.class);
            // The designer page is keyed by the User's mobile value, not its id.
            intent.putExtra("id", user.getMobile());
            controller.startActivity(intent);
        }

        @OnClick(R.id.select)
        public void select(View view) {
            User user = (User) view.getTag();
            // Tapping a selected row does nothing, so a choice cannot be cleared by tapping it
            // again.
            if (!user.isSelect()) {
                def(user);
            }
        }

        /**
         * Clearing every flag before setting the given one keeps the choice single; redrawing all
         * rows then updates the images.
         */
        public void def(User user) {
            for (int position = 0; position < getItemCount(); position++) {
                get(position).setSelect(false);
            }
            user.setSelect(true);
            notifyDataSetChanged();
        }

        /**
         * Returns the first selected User in list order, or null for an empty list or no
         * selection.
         */
        public User def() {
            for (int position = 0; position < getItemCount(); position++) {
                User user = get(position);
                if (user.isSelect()) {
                    return user;
                }
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.item_desiry;
        }
    }
}
