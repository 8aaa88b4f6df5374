/*
 * Shows one tab of subscriptions as a scrolling list whose rows are filled by the nested Adapter.
 * The scene builds the adapter in its constructor and attaches it, with a load scroll listener, in
 * initialize. Data arrives through update, where page 1 replaces the rows and later pages append,
 * and through change, which patches the status of one row. Each row picks its state label and
 * visible buttons from the tab type, the designer flag and the item's status. It also stores the
 * item as a tag on its buttons, so the click handlers know which subscription to act on.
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
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.person.PayActivity;
import com.melteto.ods.activity.person.SubscribedActivity;
import com.melteto.ods.activity.person.SubscriberDetailActivity;
import com.melteto.ods.activity.person.UploadActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Subscribe;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;
import java.util.List;

/**
 * One tab of the subscription list; type is the tab (0 or 1), and designer switches the rows to the
 * designer's set of buttons.
 */
public class SubscriberPagerScene extends BaseScene {

    /**
     * Built in the constructor, before initialize attaches it to the list, so it already exists
     * for any update or change call.
     */
    private Adapter adapter;

    public SubscriberPagerScene(RuntimeContext context, Controller controller, int type, boolean designer) {
        super(context, controller);
        adapter = new Adapter(getInflater(), type, designer, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();

        RecyclerView list = getView(R.id.list);
        list.addOnScrollListener(getLoadListener());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void subscriberChanged() {
        refresh();
    }


    @Override
    protected String[] getHandlerName() {
        return new String[] { "subscriber" };
    }

    /**
     * Page 1 clears first, any other page appends. An empty page 1 leaves the list empty.
     */
    public void update(int page, List<Subscribe> list) {
        // page 1 replaces the current items
        if (page == 1) {
            adapter.clear();
        }
        // A later page that comes back empty adds nothing but still causes a full redraw.
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void change(String order, int scribe_status) {
        adapter.change(order, scribe_status);
    }

    @Override
    protected int getId() {
        return R.layout.fragment_subscriber;
    }

    /**
     * One adapter class serves both tabs and both roles: type 0 is the first tab and 1 the second,
     * and designer picks which set of buttons a row shows.
     */
    public static class Adapter extends BaseAdapter<Subscribe> {

        private int type;
        private boolean designer;
        private Controller controller;

        public Adapter(LayoutInflater inflater, int type, boolean designer, Controller controller) {
            super(inflater);
            this.type = type;
            this.designer = designer;
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Makes the adapter itself the click target for this row's buttons, so all rows share
            // the same handler methods and are told apart only by the view tags set in
            // onBindViewHolder.
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Subscribe item) {
            holder.setText(R.id.name, item.getDesigner().getNick());
            // The stored time is in seconds and is multiplied by the long 1000L, so a value like
            // 1,500,000,000 becomes 1,500,000,000,000 milliseconds without int overflow.
            holder.setText(R.id.time, "预约时间:" + DateUtil.parse(new Date(item.getScribe_time() * 1000L)));
            holder.setText(R.id.price, "￥ " + item.getScribe_money());

            Application.setAvatar(item.getDesigner().getAvatar(), holder.get(R.id.avatar));

            // Designer rows: the first tab shows only going, and the second tab shows write and
            // upload, which the item's status then narrows further.
            if (designer) {
                if (type == 0) {
                    holder.setText(R.id.state, "未赴约");
                    holder.hide(R.id.write);
                    holder.hide(R.id.upload);
                    holder.show(R.id.going);
                } else {
                    holder.setText(R.id.state, "已赴约");
                    holder.show(R.id.write);
                    holder.show(R.id.upload);
                    holder.hide(R.id.going);

                    // Traced on the second tab: status 3 keeps upload but hides write, status 4
                    // hides both, and any other status leaves both shown.
                    if (item.getScribe_status() == 3) {
                        holder.hide(R.id.write);
                    }

                    if (item.getScribe_status() == 4) {
                        holder.hide(R.id.upload);
                        holder.hide(R.id.write);
                    }
                }
                //bind data
                holder.setTag(R.id.going, item);
                holder.setTag(R.id.write, item);
                holder.setTag(R.id.upload, item);
                // Pay belongs only to the non-designer rows, so a designer never sees it.
                holder.hide(R.id.pay);
            } else {
                holder.setText(R.id.state, type == 0 ? "预约中" : "已结束");

                // The pay tag is set even when the button ends up hidden below, so the tag always
                // matches the row being bound.
                holder.setTag(R.id.pay, item);

                // Second tab: pay is always hidden. First tab: it is hidden when the status is 1
                // and shown otherwise, so status 2 shows it.
                if (type == 1) {
                    holder.hide(R.id.pay);
                } else {
                    if (item.getScribe_status() == 1) {
                        holder.hide(R.id.pay);
                    } else {
                        holder.show(R.id.pay);
                    }
                }
            }

            // Every row tags detail, so the detail handler works in both roles and on both tabs.
            holder.setTag(R.id.detail, item);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the same type, the row layout id, so all rows share one
            // layout and one kind of holder.
            return R.layout.item_subscriber;
        }

        /**
         * Scans from the top for the first row whose id equals order, changes its status in place
         * and redraws only that row. For example, setting 4 on a designer's second-tab row hides
         * upload and write when it is bound again. If no row matches, nothing changes.
         */
        public void change(String order, int scribe_status) {
            for (int i = 0; i < getItemCount(); i++) {
                Subscribe item = get(i);
                if (item.getScribe_id().equals(order)) {
                    item.setScribe_status(scribe_status);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @OnClick(R.id.detail)
        public void detail(View v) {
            Intent intent = new Intent(v.getContext(), SubscriberDetailActivity.class);
            // Detail receives the whole item serialized as JSON under obj, not just its id.
            intent.putExtra("obj", JSON.toJSONString(v.getTag()));
            controller.startActivity(intent);
        }

        @OnClick(R.id.going)
        public void going(View v) {
            Subscribe subscribe = (Subscribe) v.getTag();
            // Unlike the other row buttons, going opens no screen and submits through the
            // controller.
            controller.submit(0, subscribe.getScribe_id());
        }

        @OnClick(R.id.upload)
        public void upload(View v) {
            Subscribe subscribe = (Subscribe) v.getTag();
            Intent intent = new Intent(v.getContext(), UploadActivity.class);
            intent.putExtra("id", subscribe.getScribe_id());
            controller.startActivity(intent);
        }

        @OnClick(R.id.write)
        public void write(View v) {
            Subscribe subscribe = (Subscribe) v.getTag();
            Intent intent = new Intent(v.getContext(), SubscribedActivity.class);
            intent.putExtra("id", subscribe.getScribe_id());
            controller.startActivity(intent);
        }


        @OnClick(R.id.pay)
        public void pay(View v) {
            Subscribe subscribe = (Subscribe) v.getTag();
            Intent intent = new Intent(v.getContext(), PayActivity.class);
            intent.putExtra("id", subscribe.getScribe_id());
            intent.putExtra("price", subscribe.getDesigner().getScribe_money());
            controller.startActivity(intent);
        }
    }
}
