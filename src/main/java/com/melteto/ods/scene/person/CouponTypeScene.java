/*
 * Lists coupons of one type code in a RecyclerView and turns a tap on an eligible coupon into a
 * submit call. update replaces the adapter's whole contents and toggles the empty view. The
 * adapter wires each row's click handler when the holder is created. onBindViewHolder stores the
 * coupon as the state view's tag only for type 1, so use receives a coupon only on those rows.
 */
package com.melteto.ods.scene.person;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Coupon;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;
import java.util.List;

public class CouponTypeScene extends BaseScene {
    private boolean use;
    private Adapter adapter;

    public CouponTypeScene(RuntimeContext context, Controller controller, int type) {
        super(context, controller);
        adapter = new Adapter(getInflater(), type, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView list = getView(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    public void useChanged(Boolean use) {
        this.use = use;
    }

    public void update(List<Coupon> data) {
        // An empty list shows the placeholder, but the adapter is still cleared below so old rows
        // disappear.
        if (data.size() == 0) {
            show(R.id.empty, 0);
        } else {
            hide(R.id.empty, 0);
        }
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getId() {
        return R.layout.fragment_coupon;
    }

    public static class Adapter extends BaseAdapter<Coupon> {
        private int type;

        private Controller controller;

        public Adapter(LayoutInflater inflater, int type, Controller controller) {
            super(inflater);
            this.type = type;
            this.controller = controller;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Binding once per holder attaches the use click listener to this holder's
            // coupon_state view, with the adapter as the click target.
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public int getItemViewType(int i) {
            // The layout id doubles as the view type, so every row reaches onCreateViewHolder with
            // viewType item_coupon.
            return R.layout.item_coupon;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Coupon item) {
            // Only types 1 and 0 set the background, state image and tag. Any other type, such as
            // 2, leaves the layout's own values. Type 0 clears the tag so a tap does nothing.
            switch (type) {
                case 1:
                    holder.setBackground(R.id.coupon_background, R.drawable.yhq_wsy);
                    holder.setImage(R.id.coupon_state, R.drawable.qsy);
                    holder.setTag(R.id.coupon_state, item);
                    break;
                case 0 :
                    holder.setBackground(R.id.coupon_background, R.drawable.yhq_ysy);
                    holder.setImage(R.id.coupon_state, R.drawable.wsy);
                    holder.setTag(R.id.coupon_state, null);
                    break;
            }
            holder.setText(R.id.price, item.getAmount());
            holder.setText(R.id.type, item.getStatus() == 1 ? "新手券" : "通用券");
            // The L suffix keeps the seconds-to-milliseconds product in long arithmetic for Date,
            // e.g. 1000 seconds becomes 1,000,000 ms.
            holder.setText(R.id.time, "有效时至: " + DateUtil.parseDate(new Date(item.getTime() * 1000L)));
        }

        @OnClick(R.id.coupon_state)
        protected void use(View view) {
            Coupon coupon = (Coupon) view.getTag();
            // A null tag means the row is not selectable. Otherwise the coupon id, its amount and
            // a text containing that amount go to the controller.
            if (coupon != null) {
                controller.submit(coupon.getId(), coupon.getAmount(), "优惠卷抵消:" + coupon.getAmount() +"元");
            }
        }
    }
}
