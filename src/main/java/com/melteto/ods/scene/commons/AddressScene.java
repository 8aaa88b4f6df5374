/*
 * Shows one level of regions as a tappable list. The controller pushes each level through update,
 * which replaces the whole list, and names the level through titleChanged. A tap calls
 * controller.submit with the region's name and id. The adapter keeps each Address on its row's
 * value view as the tag, so the click handler needs no position lookup.
 */
package com.melteto.ods.scene.commons;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Address;
import com.melteto.ods.scene.BaseScene;

import java.util.List;

/**
 * One level of the region picker. A tap submits the region's name and its id, the parent of the
 * next level.
 */
public class AddressScene extends BaseScene {

    private Adapter adapter;

    public AddressScene(RuntimeContext context, Controller controller) {
        super(context, controller);
        // The adapter is made in the constructor, before initialize attaches it to the list, so it
        // already exists whenever update is called.
        adapter = new Adapter(getInflater(), controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_region;
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView list = getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void titleChanged(String title) {
        setTitle(title);
    }

    public void update(List<Address> list) {
        // clear followed by addAll replaces the rows instead of appending to them.
        // notifyDataSetChanged redraws every row, because no finer change is reported.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    static class Adapter extends BaseAdapter<Address> implements View.OnClickListener {
        private Controller controller;

        public Adapter(LayoutInflater inflater, Controller controller) {
            super(inflater);
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // This adapter is the one click listener for every row. It is set once per created
            // holder, and a reused row keeps it, so only the tag changes on bind.
            holder.get(R.id.value).setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Address address) {
            holder.setText(R.id.value, address.getName());
            // The tag is how onClick finds the row's Address. Binding another address to a reused
            // row overwrites it.
            holder.setTag(R.id.value, address);
        }

        @Override
        public void onClick(View view) {
            Address address = (Address) view.getTag();
            controller.submit(address.getName(), address.getId());
        }

        @Override
        public int getItemViewType(int position) {
            // Every row shares one view type, the item_region layout id.
            return R.layout.item_region;
        }
    }
}
