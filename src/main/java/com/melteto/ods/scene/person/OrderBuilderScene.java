/*
 * Drives an order form whose contents arrive from the controller through the …Changed methods.
 * They take a designer as User JSON or DesignerInfo JSON, an image url, a name, a price, and a
 * coupon name and amount. They fill the views and keep the designer's mobile, a material id and
 * the price in fields. mameChanged switches the form to a quantity layout without date or coupon
 * rows. pay uses hide(R.id.date_click) to choose between submitting contact details plus quantity,
 * or contact details plus designer, material, time and price. Address and coupon pickers are
 * opened for result with request codes 100 and 200.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.util.StringUtil;
import com.teldenia.faith.view.ViewHolder;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.person.AddressActivity;
import com.melteto.ods.activity.person.CouponActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Address;
import com.melteto.ods.domain.DesignerInfo;
import com.melteto.ods.domain.User;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;

import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;

public class OrderBuilderScene extends BaseScene {

    private String designer;
    private String material;
    /**
     * Base amount set by priceChanged, designerChanged or infoChanged; amountChanged only changes
     * the displayed totals, and pay sends this field.
     */
    private float price;
    private String count;
    private TimeSelector dialog;

    public OrderBuilderScene(RuntimeContext context, Controller controller, String count) {
        super(context, controller);
        this.count=count;

    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("创建订单");
        // The picker writes its choice into the date view and offers times from now up to the
        // fixed end.
        dialog = new TimeSelector(getView().getContext(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                setText(R.id.date, time);
            }
        }, DateUtil.parse(new Date()), "2030-12-31 23:59:59");
    }

    public void urlChanged(String url) {
        Application.setImage(url, getView(R.id.urlasas), CropSquareTransformation.getInstance(), 0);
    }

    /**
     * Hides the date and coupon entries and shows the quantity row; the hidden date_click is what
     * pay later tests to pick the short submission.
     */
    public void mameChanged(String value) {
        setText(R.id.namesasas, value);
        hide(R.id.date_click, 0);
        show(R.id.num_click, 0);
        hide(R.id.coupon_click, 0);

        show(R.id.aaq, 0);
        show(R.id.aaw, 0);
    }

    public void priceChanged(String value) {
        setText(R.id.price, "￥" + value);
        setText(R.id.aaww, "￥" + value);
        // Text that does not parse leaves price as it was, 0 if nothing set it yet.
        try {
            price = Float.parseFloat(value);
        } catch (Exception e) {
        }
    }

    public void designerChanged(String designer) {
        User model = JSON.parseObject(designer, User.class);
        setText(R.id.namesasas, model.getName());
        Application.setImage(model.getUrl(), getView(R.id.urlasas), CropSquareTransformation.getInstance(), 0);
        // Each call inflates and adds another row to content, so calling this twice shows two
        // rows.
        ViewHolder holder = new ViewHolder(getInflater().inflate(R.layout.item_builder_order, null));
        holder.setText(R.id.name, model.getNick());
        holder.setText(R.id.price_1, "￥" + model.getExpend());
        Application.setAvatar(model.getAvatar(), holder.get(R.id.avatar));
        ((ViewGroup) getView(R.id.content)).addView(holder.itemView);
        try {
            price = Float.parseFloat(model.getExpend());
        } catch (Exception e) {
        }
        setText(R.id.price, "￥" + model.getExpend());
        setText(R.id.aaww, "￥" + model.getExpend());
        this.designer = model.getMobile();
        this.material = model.getGoods_id();
        // An empty goods id becomes "0" so pay always sends a material value.
        if (StringUtil.isEmpty(material)) {
            material = "0";
        }
    }

    public void infoChanged(String info) {
        DesignerInfo model = JSON.parseObject(info, DesignerInfo.class);
        hide(R.id.asasasasa, 0);
        ViewHolder holder = new ViewHolder(getInflater().inflate(R.layout.item_builder_order, null));
        holder.setText(R.id.name, model.getNick());
        holder.setText(R.id.price_1, "￥" + model.getExpend());
        Application.setAvatar(model.getAvatar(), holder.get(R.id.avatar));
        ((ViewGroup) getView(R.id.content)).addView(holder.itemView);
        try {
            price = Float.parseFloat(model.getExpend());
        } catch (Exception e) {
        }
        setText(R.id.price, "￥" + model.getExpend());
        setText(R.id.aaww, "￥" + model.getExpend());
        this.designer = model.getMobile();
        this.material = "0";

    }

    public void nameChanged(String name) {
        setText(R.id.coupon, name);
    }

    public void amountChanged(String amount) {
        try {
            // E.g. price 300 and amount 50 shows 250.0; amount 400 drives it to 0 or below, so "0"
            // is shown; a non-numeric amount leaves both totals unchanged.
            float value = price - Float.parseFloat(amount);
            if (value <= 0) {
                setText(R.id.price, "0");
                setText(R.id.aaww, "0");
            } else {
                setText(R.id.price, value + "");
                setText(R.id.aaww, value + "");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getId() {
        return R.layout.activity_order_build;
    }

    @OnClick(R.id.adc)
    public void adc() {
        Intent intent = new Intent(getContext(), AddressActivity.class);
        intent.putExtra("use", true);
        // The extra use=true and request code 100 go with the address picker; setAddress is what
        // fills the contact views.
        controller.startActivityForResult(intent, 100);
    }

    @OnClick(R.id.coupon_click)
    public void coupon_click() {
        Intent intent = new Intent(getContext(), CouponActivity.class);
        intent.putExtra("use", true);
        controller.startActivityForResult(intent, 200);
    }

    @OnClick(R.id.jian)
    public void jian() {
        // Quantity is read back from its view and kept at 1 or more, e.g. 2 becomes 1, while at 1
        // only a message appears; non-numeric text makes parseInt throw.
        int count = Integer.parseInt(getText(R.id.shuliang));
        if (count > 1) {
            count -= 1;
            setText(R.id.shuliang, count + "");
            setText(R.id.aawq, "共" + count + "件商品");
        } else {
            show("已经为最小数量!");
        }
    }

    @OnClick(R.id.jia)
    public void jia() {
        // No upper bound is applied to the quantity.
        int count = Integer.parseInt(getText(R.id.shuliang));
        count += 1;
        setText(R.id.shuliang, count + "");
        setText(R.id.aawq, "共" + count + "件商品");
    }

    @OnClick(R.id.date_click)
    public void date() {
        dialog.show();
    }

    @OnClick(R.id.pay)
    public void pay() {
        String name = getText(R.id.name);
        String mobile = getText(R.id.mobile);
        String address = getText(R.id.address);
        // Submission is blocked only when all three views still show their initial texts; changing
        // any one of them lets it through.
        if (name.equals("联系人") && mobile.equals("联系电话") && address.equals("详细地址")) {
            show("请选择联系人信息!");
            return;
        }
        if (hide(R.id.date_click)) {
            controller.submit(new String[]{
                    name,
                    mobile,
                    address,
                    getText(R.id.shuliang)
            });
        } else {
            // The long submission needs a chosen time; the picker's text gets ":00" appended as
            // seconds before it is sent.
            String text = getText(R.id.date);
            if (text.equals("请选择")) {
                show("请选择预约时间!");
                return;
            }

            controller.submit(new String[]{
                    name,
                    mobile,
                    address,
                    designer,
                    material,
                    text + ":00",
                    Float.toString(price)
            });

        }
    }

    public void setAddress(Address model) {
        // A null address is ignored and the views keep their text; otherwise it is shown as
        // province-city-county followed by the street address.
        if (model != null) {
            setText(R.id.name, model.getName());
            setText(R.id.mobile, model.getPhone());
            setText(R.id.address, model.getProvince()
                    + "-" + model.getCity()
                    + "-" + model.getCounty()
                    + " " + model.getAddress());
        }
    }
}
