/*
 * Shows one tab of the order list as a paged RecyclerView of order lines whose buttons depend on
 * the tab index. The scene creates the adapter in its constructor and attaches it with a linear
 * layout and the base scroll listener in initialize. Pages arrive through update: page 1 replaces
 * the list and later pages append. The adapter binds text, an image and a per-tab button set for
 * each row, storing the row's item or id in button tags. The click handlers read those tags back
 * to open another screen or send an action through the controller.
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

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.person.PayActivity;
import com.melteto.ods.activity.product.MomentActivity;
import com.melteto.ods.activity.product.RequestActivity;
import com.melteto.ods.activity.product.WuliuActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.GoodsOrder;
import com.melteto.ods.scene.BaseScene;

import java.util.List;

public class OrderPagerScene extends BaseScene {
    /**
     * Created in the constructor, so it exists before initialize hands it to the RecyclerView.
     */
    private Adapter adapter;

    @Override
    protected String[] getHandlerName() {
        // Returns a single handler name; subscriberChanged in this class reloads the list through
        // refresh.
        return new String[]{"subscriber"};
    }

    @Override
    protected int getId() {
        return R.layout.fragment_order;
    }

    public OrderPagerScene(RuntimeContext context, Controller controller, int idx) {
        super(context, controller);
        this.adapter = new Adapter(getInflater(), controller, idx);
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView rv = getView(R.id.list);
        rv.addOnScrollListener(getLoadListener());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    public void subscriberChanged() {
        refresh();
    }

    /**
     * For example, page 1 with 10 lines gives 10 rows, then page 2 with 10 more gives 20; a later
     * page 1 with 3 lines gives 3. notifyDataSetChanged redraws every row, not only the appended
     * range.
     */
    public void update(int page, List<GoodsOrder.Line> data) {
        // the first page replaces the current items
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Serves one tab; index is fixed at construction, so every row it binds gets the same status
     * label and button set.
     */
    static class Adapter extends BaseAdapter<GoodsOrder.Line> {
        private Controller controller;
        /**
         * Tab position 0 to 4; any other value binds rows without touching the status label or
         * showing any button.
         */
        private int index;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            // Binding ButterKnife to the adapter with each new item view creates one
            // OrderPagerScene$Adapter_ViewBinding per holder, so listeners are set once per view
            // here, not on every rebind, and call this adapter with the clicked button.
            ButterKnife.bind(this, viewHolder.itemView);
            return viewHolder;
        }

        public Adapter(LayoutInflater inflater, Controller controller, int idx) {
            super(inflater);
            this.controller = controller;
            this.index = idx;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, GoodsOrder.Line item) {
            // Fills name, price and quantity into b, c and d, and loads the icon into a.
            holder.setText(R.id.b, item.getGoods_name());
            holder.setText(R.id.c, "￥ " + item.getPrice());
            holder.setText(R.id.d, "x " + item.getNum());
            Application.setImage(item.getGoods_icon(), holder.get(R.id.a));
            // Buttons are only shown here, never hidden; a recycled row keeps a consistent set
            // because one adapter always uses the same index.
            switch (index) {
                case 0:
                    holder.setText(R.id.aassddff, "待付款");
                    holder.show(R.id.cancel);
                    holder.show(R.id.pay);
                    break;
                case 1:
                    holder.setText(R.id.aassddff, "待发货");
                    holder.show(R.id.cancel);
                    break;
                case 2:
                    holder.setText(R.id.aassddff, "待收货");
                    holder.show(R.id.shouhuo);
                    break;
                case 3:
                    holder.setText(R.id.aassddff, "待评价");
                    holder.show(R.id.del);
                    holder.show(R.id.moment);
                    // Only this tab tags the moment button with the item. moment() casts the tag
                    // to GoodsOrder.Line.
                    holder.setTag(R.id.moment, item);
                    break;
                case 4:
                    // Tab 4 hides the status label instead of setting its text.
                    holder.hide(R.id.aassddff);
                    holder.show(R.id.del);
                    holder.show(R.id.req);
                    break;
            }
            // These tags are written on every tab, even where the button stays hidden; pay gets
            // the whole line, the other three only its id, which their handlers cast to String.
            holder.setTag(R.id.pay, item);
            holder.setTag(R.id.shouhuo, item.getId());
            holder.setTag(R.id.cancel, item.getId());
            holder.setTag(R.id.del, item.getId());
        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns the same layout id, so all rows share one view type, and
            // RecyclerView passes this id to onCreateViewHolder as viewType.
            return R.layout.item_material_order;
        }

        @OnClick(R.id.wuliu)
        protected void wuliu(View view) {
            // Ignores the row and starts the activity without extras.
            controller.startActivity(WuliuActivity.class);
        }

        @OnClick(R.id.moment)
        protected void moment(View view) {
            // Reads the line from the tag, which only tab 3 sets, and passes its id, name and icon
            // as extras.
            GoodsOrder.Line p = (GoodsOrder.Line) view.getTag();
            Intent intent = new Intent(view.getContext(), MomentActivity.class);
            intent.putExtra("id", p.getId());
            intent.putExtra("name", p.getGoods_name());
            intent.putExtra("image", p.getGoods_icon());
            controller.startActivity(intent);
        }

        @OnClick(R.id.req)
        protected void req(View view) {
            // Ignores the row and starts the activity without extras.
            controller.startActivity(RequestActivity.class);
        }

        @OnClick(R.id.del)
        protected void del(View view) {
            // del, cancel and shouhuo each call controller.submit with their own code (2, 1 and 0)
            // and a one-element array holding the row id read from the tag.
            controller.submit(2, new String[]{(String) view.getTag()});
        }

        @OnClick(R.id.pay)
        protected void pay(View view) {
            // The pay tag holds the whole line; the extras are its id, a price taken from
            // getCount, and the boolean "a" set to true.
            GoodsOrder.Line p = (GoodsOrder.Line) view.getTag();
            Intent intent = new Intent(view.getContext(), PayActivity.class);
            intent.putExtra("id", p.getId());
            intent.putExtra("price", p.getCount());
            intent.putExtra("a", true);
            controller.startActivity(intent);
        }

        @OnClick(R.id.cancel)
        protected void cancel(View view) {
            controller.submit(1, new String[]{(String) view.getTag()});
        }

        @OnClick(R.id.shouhuo)
        protected void shouhuo(View view) {
            controller.submit(0, new String[]{(String) view.getTag()});
        }
    }
}
