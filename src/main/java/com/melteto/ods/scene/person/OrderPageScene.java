/*
 * Shows one page of orders as a scrolling list and turns button taps on each row into controller
 * actions or screen launches. The scene builds an Adapter with a fixed list type and a designer
 * flag, and the adapter uses both to decide which buttons each row shows. update feeds pages of
 * orders into the adapter. Each button stores the data its handler needs as a view tag, so a
 * single adapter instance can serve as the click target for every row. Handlers either call
 * controller.submit with an action code (0 pay, 1 revoke, 2 work, 3 done) or start an activity
 * carrying order data.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.net.Uri;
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
import com.melteto.ods.activity.person.MomentBuilderActivity;
import com.melteto.ods.activity.person.OrderDetailActivity;
import com.melteto.ods.activity.person.PayActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Order;
import com.melteto.ods.scene.BaseScene;

import java.util.List;

public class OrderPageScene extends BaseScene {

    private Adapter adapter;

    public OrderPageScene(RuntimeContext context, Controller controller, int type, boolean designer) {
        super(context, controller);
        // type and designer are fixed for the adapter's whole life; changing them needs a new
        // scene.
        this.adapter = new Adapter(getInflater(), controller, type, designer);
    }

    @Override
    protected int getId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView list = getView(R.id.list);
        // The listener supplied by BaseScene is attached to the list's scroll events.
        list.addOnScrollListener(getLoadListener());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void subscriberChanged() {
        //刷新
        refresh();
    }

    /**
     * Page 1 replaces the list and any other page appends to it, so page 1 with 10 orders followed
     * by page 2 with 10 leaves 20 rows. The whole list is then redrawn.
     */
    public void update(int page, List<Order> data) {
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String[] getHandlerName() {
        return new String[] {"subscriber"};
    }

    /**
     * Acts both as the list adapter and as the click target for every row's buttons.
     */
    static class Adapter extends BaseAdapter<Order> {

        private Controller controller;
        private int type;
        private boolean designer;

        public Adapter(LayoutInflater inflater, Controller controller, int type, boolean designer) {
            super(inflater);
            this.controller = controller;
            this.type = type;
            this.designer = designer;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Binds this one adapter to each new row's views. Handlers therefore never know their
            // row position and read everything from the clicked view's tag.
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Order item) {
            // Rows are filled through the item-based bind overload, which receives the Order for
            // the position.
            holder.setText(R.id.orderid, "订单编号:" + item.getOrder_id());
            holder.setText(R.id.type, item.getType());
            Application.setAvatar(item.getMember().getAvatar(),
                    holder.get(R.id.avatar));
            holder.setText(R.id.name, item.getMember().getNick());
            holder.setText(R.id.price, "￥ " + item.getPrice());
            holder.setText(R.id.area, item.getSize() + "㎡");
            //未付款
            if (type == 1) {
                holder.show(R.id.wpay);
                // The scribe id stored here is what wpay submits.
                holder.setTag(R.id.wpay, item.getScribe_id());
            }
            // Designers see work only on the first list and done only on the second. Both buttons
            // carry the order id as their tag.
            if (designer) {
                if (type == 1) {
                    holder.show(R.id.work);
                } else {
                    holder.hide(R.id.work);
                }
                //已付款
                if (type == 2) {
                    holder.show(R.id.done);
                } else {
                    holder.hide(R.id.done);
                }
                // Both tags are set whether or not the button is visible.
                holder.setTag(R.id.work, item.getOrder_id());
                holder.setTag(R.id.done, item.getOrder_id());
            } else {
                // Member rows choose buttons by order status: 1 allows revoke, 4 allows calling the
                // designer and posting a moment, and any other status shows none.
                switch (item.getOrder_status()) {
                    case 1:
                        holder.hide(R.id.request);
                        holder.show(R.id.revoke);
                        holder.hide(R.id.moment);
                        break;
                    case 2:
                    default:
                        holder.hide(R.id.request);
                        holder.hide(R.id.revoke);
                        holder.hide(R.id.moment);
                        break;
                    case 4:
                        holder.show(R.id.request);
                        holder.hide(R.id.revoke);
                        holder.show(R.id.moment);
                        break;
                }
                // request reads the designer's mobile number from this tag to build the dial URI.
                // moment gets the whole Order object.
                holder.setTag(R.id.request, item.getDesinger().getMobile());
                holder.setTag(R.id.revoke, item.getOrder_id());
                holder.setTag(R.id.moment, item);
            }
            // The detail and pay buttons hold the whole Order so their handlers can pass it on
            // without a lookup.
            holder.setTag(R.id.detail, item);
            holder.setTag(R.id.pay, item);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the same layout id for every position, so all rows share item_order.
            return R.layout.item_order;
        }

        /**
         * Submits action 0 with the tagged scribe id; the cast requires that tag to be a String.
         */
        @OnClick(R.id.wpay)
        public void wpay(View v) {
            //去付款
            controller.submit(0, new String[] {(String) v.getTag()});
        }

        @OnClick(R.id.request)
        public void request(View v) {
            //联系设计师
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            controller.startActivity(intent);
        }

        /**
         * Despite its name, this is the revoke handler: action 1 with the order id.
         */
        @OnClick(R.id.revoke)
        public void submit(View v) {
            //撤销订单
            controller.submit(1, new String[] {(String) v.getTag()});
        }

        @OnClick(R.id.detail)
        public void detail(View v) {
            Order order = (Order) v.getTag();
            Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
            // The Order is passed as a fastjson string, so the receiving activity must parse the
            // same JSON form.
            intent.putExtra("order", JSON.toJSONString(order));
            controller.startActivity(intent);
        }

        @OnClick(R.id.pay)
        public void pay(View v) {
            Order order = (Order) v.getTag();
            Intent intent = new Intent(v.getContext(), PayActivity.class);
            // Payment is keyed by the scribe id, not the order id, and the price is passed along
            // with it.
            intent.putExtra("id", order.getScribe_id());
            intent.putExtra("price", order.getPrice());
            controller.startActivity(intent);
        }

        @OnClick(R.id.moment)
        public void moment(View v) {
            Order order = (Order) v.getTag();
            Intent intent = new Intent(v.getContext(), MomentBuilderActivity.class);
            intent.putExtra("order", JSON.toJSONString(order));
            // Sends both the serialized order and its id.
            intent.putExtra("id", order.getOrder_id());
            controller.startActivity(intent);
        }

        @OnClick(R.id.work)
        public void work(View v) {
            // Action 2 with the order id; done below uses action 3.
            controller.submit(2, new String[] {(String) v.getTag()});
        }

        @OnClick(R.id.done)
        public void done(View v) {
            controller.submit(3, new String[] {(String) v.getTag()});
        }
    }
}
