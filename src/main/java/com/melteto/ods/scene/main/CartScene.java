/*
 * Shows the shopping cart as a list where the user can tick rows, change quantities, switch into
 * an edit mode and submit the ticked items. The scene owns one Adapter, and update refills it from
 * a list and recomputes the total. Selection state lives on each Cart item. submit sends the
 * ticked ids as one comma-separated string, with a mode number that depends on whether edit mode
 * is on.
 */
package com.melteto.ods.scene.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.Tips;
import com.teldenia.faith.view.BaseAdapter;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Cart;
import com.melteto.ods.scene.BaseScene;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CartScene extends BaseScene {

    private Adapter adapter = new Adapter(getInflater());

    public CartScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initialize() {
        super.initialize();
        RecyclerView view = getView(R.id.list);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(adapter);
    }

    @OnClick(R.id.submit)
    public void submit(TextView submit) {
        // Edit mode is marked by a non-null tag on the edit view, set in edit. Edit mode picks
        // mode 0, otherwise mode 1.
        if (getTag(R.id.edit) != null) {
            controller.submit(0, adapter.getSelected());
        } else {
            controller.submit(1, adapter.getSelected());
        }
    }

    @OnClick(R.id.edit)
    public void edit(TextView edit) {
        // A null tag means not editing. The tap turns edit mode on, relabels both buttons and
        // hides the total and its caption, and a second tap undoes all of it.
        if (edit.getTag() == null) {
            edit.setTag(true);
            setText(R.id.submit, "删除");
            edit.setText("完成");
            hide(R.id.total, 0);
            hide(R.id.total_tit, 0);
        } else {
            edit.setTag(null);
            setText(R.id.submit, "结算");
            edit.setText("编辑");
            show(R.id.total, 0);
            show(R.id.total_tit, 0);
        }
    }

    @OnClick(R.id.all)
    public void select(View all) {
        // Select-all uses the same tag toggle: the first tap ticks every item and swaps the icon,
        // and the next tap unticks them all.
        if (all.getTag() == null) {
            all.setTag(true);
            adapter.selectAll(true);
            setTextDrawableLeft(R.id.all, getDrawable(R.drawable.gwc_yx));
        } else {
            all.setTag(null);
            adapter.selectAll(false);
            setTextDrawableLeft(R.id.all, getDrawable(R.drawable.gwc_wx));
        }
    }

    public void update(ArrayList<Cart> list) {
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        // The total is recomputed after the refill, from every item in the new list.
        setText(R.id.total, "￥ " + adapter.getPrice());
    }

    static class Adapter extends BaseAdapter<Cart> {

        /**
         * Tri-state flag. Null lets each row show its own item's flag. True or false, set by
         * selectAll, forces every bound row to that value until a single-row tap resets it to
         * null.
         */
        private Boolean selected;

        public Adapter(LayoutInflater inflater) {
            super(inflater);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // Binds this adapter's click handlers to the new row's select, plus and minus views,
            // so one adapter serves every row.
            ButterKnife.bind(this, holder.itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, Cart item) {
            if (selected == null) {
                holder.setImage(R.id.select, item.isSelect() ? R.drawable.gwc_yx : R.drawable.gwc_wx);
            } else {
                item.setSelect(selected);
                holder.setImage(R.id.select, selected ? R.drawable.gwc_yx : R.drawable.gwc_wx);
            }
            Application.setImage(item.getGoods_icon(), holder.get(R.id.avatar));
            holder.setText(R.id.name, item.getGoods_name());
            holder.setText(R.id.num, item.getNum());
            holder.setText(R.id.price, "￥ " + item.getPrice());
            // The plus and minus views carry their holder so the handlers can reach the row's
            // count. The select view carries the Cart item itself.
            holder.setTag(R.id.jia, holder);
            holder.setTag(R.id.jian, holder);
            holder.setTag(R.id.select, item);
        }

        @OnClick(R.id.select)
        public void select(ImageView select) {
            Cart cart = (Cart) select.getTag();
            cart.setSelect(!cart.isSelect());
            // Resetting to null keeps the select-all choice from overriding this row on the
            // redraw.
            selected = null;
            notifyDataSetChanged();
        }

        @OnClick(R.id.jia)
        public void jia(View jia) {
            ViewHolder holder = (ViewHolder) jia.getTag();
            // The count is kept in the row's Cart item too, so a rebind shows it. Throws if the
            // text is not an integer.
            int num = Integer.parseInt(holder.getText(R.id.num)) + 1;
            holder.setText(R.id.num, "" + num);
            ((Cart) holder.getTag(R.id.select)).setNum("" + num);
        }

        @OnClick(R.id.jian)
        public void jian(View jian) {
            ViewHolder holder = (ViewHolder) jian.getTag();
            // The count never drops below 1: "3" becomes "2", while at "1" a tip is shown and
            // nothing changes. The item's count is updated along with the label.
            int num = Integer.parseInt(holder.getText(R.id.num));
            if (num > 1) {
                holder.setText(R.id.num, "" + (num - 1));
                ((Cart) holder.getTag(R.id.select)).setNum("" + (num - 1));
            } else {
                Tips.show(jian.getContext(), "已达到最小数量!");
            }
        }

        public void selectAll(boolean select) {
            selected = select;
            // Every item takes the choice, bound or not, so getSelected sees rows off screen too.
            for (int i = 0, j = getItemCount(); i < j; i++) get(i).setSelect(select);
            notifyDataSetChanged();
        }

        public String getPrice() {
            // Sums every item's price, regardless of quantity or selection, e.g. "12.5" and "3"
            // give "15.5". A non-numeric price throws.
            // Summed exactly, so two-decimal prices add up without rounding noise.
            BigDecimal price = BigDecimal.ZERO;
            for (int i = 0, j = getItemCount(); i < j; i++) {
                Cart cart = get(i);
                price = price.add(new BigDecimal(cart.getPrice()));
            }
            return "" + price.doubleValue();
        }

        public String getSelected() {
            // Joins the ids of ticked items in list order, e.g. ids 4 and 9 ticked give "4,9". The
            // trailing comma is cut, and with nothing ticked the result is null.
            StringBuffer sb = new StringBuffer();
            for (int i = 0, j = getItemCount(); i < j; i++) {
                Cart cart = get(i);
                if (cart.isSelect()) {
                    sb.append(cart.getId());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                return sb.substring(0, sb.length() - 1);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout, so the layout resource itself serves as the view
            // type handed to onCreateViewHolder.
            return R.layout.item_cart;
        }
    }
}
