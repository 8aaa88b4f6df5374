/*
 * Payment screen where the user picks one of two payment options and confirms. The field view
 * tracks the selected option, starting with R.id.type. priceChanged stores and displays the
 * amount, and pay submits the selected option's tag together with that amount.
 */
package com.melteto.ods.scene.person;

import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

public class PayScene extends BaseScene {

    private View view;
    /**
     * Stays null until priceChanged is called, and pay sends whatever value it holds.
     */
    private String val;

    public PayScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("订单支付");
        view = getView(R.id.type);
    }

    public void priceChanged(String val) {
        this.val = val;
        setText(R.id.price, "￥ " + val);
        setText(R.id.price_1, "￥ " + val);
    }

    @OnClick({R.id.type, R.id.type1})
    public void type(View v) {
        // Tapping the already selected option changes nothing. Otherwise the tapped image gets
        // gwc_yx, the previous one gets gwc_wx, and the tapped view becomes the selection.
        if (v != view) {
            ((ImageView) v).setImageResource(R.drawable.gwc_yx);
            ((ImageView) view).setImageResource(R.drawable.gwc_wx);
            view = v;
        }
    }

    @OnClick(R.id.pay)
    public void pay() {
        //调起支付
        controller.submit(new String[] {(String) view.getTag(), val});
    }
}
