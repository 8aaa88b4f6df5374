/*
 * Lists the user's shipping addresses and turns taps on a row into controller requests. The scene
 * owns one Adapter, built with the same controller, and list changes come back in through update,
 * def and delete. Row clicks send code 0 with the id to make an address the default, code 1 with
 * the id to delete it, and code -1 with the whole address as JSON to pick it. The last happens
 * only when useChanged has enabled picking. Adding and editing both open AddressBuilderActivity
 * with request code 1.
 */
package com.melteto.ods.scene.person;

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
import com.melteto.ods.R;
import com.melteto.ods.activity.person.AddressBuilderActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Address;
import com.melteto.ods.scene.BaseScene;

import java.util.List;

public class AddressScene extends BaseScene {

    private Adapter adapter;

    public AddressScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        // Built in the constructor, so the adapter exists as soon as the scene does; initialize
        // then attaches it to the list.
        adapter = new Adapter(getInflater(), controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("收货地址");
        RecyclerView list = getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void useChanged(Boolean use) {
        adapter.use = use;
    }

    @OnClick(R.id.add)
    public void add() {
        Intent intent = new Intent(getContext(), AddressBuilderActivity.class);
        controller.startActivityForResult(intent, 1);
    }

    public void update(List<Address> address) {
        // Replaces the whole list rather than merging, then redraws every row.
        adapter.clear();
        adapter.addAll(address);
        adapter.notifyDataSetChanged();
    }

    public void def(String id) {
        adapter.def(id);
    }

    public void delete(String id) {
        // Adapter.delete notifies only when it finds the id; this call redraws the list even when
        // no row matched.
        adapter.delete(id);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.activity_address;
    }

    public static class Adapter extends BaseAdapter<Address> {

        /**
         * While false, taps on the adc view do nothing.
         */
        private boolean use;
        private Controller controller;

        public Adapter(LayoutInflater inflater, Controller controller) {
            super(inflater);
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Each holder gets its own binding pointing at this adapter, so the @OnClick methods
            // below serve every row.
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Address address) {
            // Stores the Address on the holder; the click handlers fetch it back by casting the
            // clicked view's tag to ViewHolder.
            holder.message("address", address);
            holder.setText(R.id.name, address.getName());
            holder.setText(R.id.mobile, address.getPhone());
            holder.setText(R.id.address, address.getProvince() + "-" + address.getCity() + "-" + address.getCounty() + " " + address.getAddress());
            // The icon and the default badge follow address.def(), so a row redrawn after def()
            // changes the flag shows the new state.
            if(address.def()) {
                holder.setImage(R.id.select, R.drawable.zc_yx);
                holder.show(R.id.defaddr);
            } else {
                holder.setImage(R.id.select, R.drawable.zc_wx);
                holder.hide(R.id.defaddr);
            }
            holder.setTag(R.id.select);
            holder.setTag(R.id.delete);
            holder.setTag(R.id.modify);
            holder.setTag(R.id.adc);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout, returned as the view type and received by
            // onCreateViewHolder as viewType.
            return R.layout.item_address;
        }

        @OnClick(R.id.modify)
        public void modify(View view) {
            Intent intent = new Intent(view.getContext(), AddressBuilderActivity.class);
            // Sends the row's Address as JSON under "address", with the same request code as
            // add().
            intent.putExtra("address", JSON.toJSONString(((ViewHolder)view.getTag()).message("address")));
            controller.startActivityForResult(intent, 1);
        }

        @OnClick(R.id.select)
        public void select(View view) {
            Address address = (Address) ((ViewHolder)view.getTag()).message("address");
            String[] params = {address.getId()};
            controller.submit(0, params);
        }

        @OnClick(R.id.delete)
        public void delete(View view) {
            Address address = (Address) ((ViewHolder)view.getTag()).message("address");
            String[] params = {address.getId()};
            controller.submit(1, params);
        }

        @OnClick(R.id.adc)
        public void adc(View view) {
            if(use) {
                Address address = (Address) ((ViewHolder)view.getTag()).message("address");
                String[] params = {JSON.toJSONString(address)};
                controller.submit(-1, params);
            }
        }

        /**
         * Removes only the first row whose id matches; if none matches, nothing changes and no
         * notification is sent.
         */
        public void delete(String id) {
            for (int i = 0; i < getItemCount(); i++) {
                if(get(i).getId().equals(id)) {
                    delete(i);
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        /**
         * Marks the matching row default and clears the flag on any other default row, redrawing
         * only rows that changed. Example: rows A (default), B and C with id "C" give A=0 and C=1,
         * and two rows are notified. If no row matches, every default is cleared.
         */
        public void def(String id) {
            for (int i = 0; i < getItemCount(); i++) {
                if(get(i).getId().equals(id)) {
                    get(i).setDefault_address(1);
                    notifyItemChanged(i);
                } else if (get(i).def()){
                    get(i).setDefault_address(0);
                    notifyItemChanged(i);
                }
            }
        }
    }
}
