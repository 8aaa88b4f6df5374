/*
 * Edits a shipping address form, either blank or filled from an existing address, and sends its
 * fields to the controller when the nav (save) button is tapped. The default-address flag lives in
 * the select view's tag and is flipped by each tap on it, with the icon updated to match. type is
 * "1" until addressChanged loads an existing address, after which it is "0" and id holds that
 * address's id.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.R;
import com.melteto.ods.activity.commons.AddressActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Address;
import com.melteto.ods.scene.BaseScene;

public class AddressBuilderScene extends BaseScene {

    private String type;
    private String id;

    public AddressBuilderScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("地址信息");
        setText(R.id.nav, "保存");
        show(R.id.nav, 0);
        // The tag must be a Boolean before any tap, because select() unboxes it without a null
        // check.
        setTag(R.id.select, false);
        type = "1";
    }

    /**
     * Fills the form from an Address given as JSON, switching the scene into edit mode so that
     * submit sends that address's id.
     */
    public void addressChanged(String address) {
        Address item = JSON.parseObject(address, Address.class);
        id = item.getId();
        setText(R.id.name, item.getName());
        setText(R.id.mobile, item.getPhone());
        setText(R.id.city, item.getProvince() + "-" + item.getCity() + "-" + item.getCounty());
        setText(R.id.address, item.getAddress());
        // The tag is stored inverted because the click below flips it. Afterwards the tag equals
        // `item.def()` and the icon matches it.
        setTag(R.id.select, !item.def());
        getView(R.id.select).performClick();
        type = "0";
    }

    @OnClick(R.id.city)
    public void selectCity() {
        Intent intent = new Intent(getContext(), AddressActivity.class);
        intent.putExtra("count", 3);
        controller.startActivityForResult(intent, 100);
    }

    /**
     * Shows the icon for the new value before storing it: a tag of true becomes false with the
     * zc_wx icon, and false becomes true with zc_yx.
     */
    @OnClick(R.id.select)
    public void select(View view) {
        boolean state = (Boolean)view.getTag();
        setImage(R.id.select, state ? R.drawable.zc_wx : R.drawable.zc_yx);
        view.setTag(!state);
    }

    @OnClick(R.id.nav)
    public void submit() {
        String name = getText(R.id.name);
        if (StringUtil.isEmpty(name)) {
            show("请输入收货人姓名!");
            return;
        }
        String mobile = getText(R.id.mobile);
        if (!StringUtil.isMobile(mobile)) {
            show("请正确输入收货人电话!");
            return;
        }
        String city = getText(R.id.city);
        // The region text is compared with the placeholder label, so a region must have been set
        // through setCity or an existing address first.
        if (city.equals("选择所在地区")) {
            show("请选择收货人所在地区!");
            return;
        }
        String address = getText(R.id.address);
        if (StringUtil.isEmpty(address)) {
            show("请输入收货人详细地址!");
            return;
        }
        Boolean select = getTag(R.id.select);
        if(select == null) {
            select = false;
        }
        // Example: editing a default address gives {name, mobile, region, address, "true", "0",
        // its id}; for a new address type is "1" and id is null.
        String[] params = {name, mobile, city, address, Boolean.toString(select), type, id};
        controller.submit(params);
    }

    public void setCity(String city) {
        setText(R.id.city, city);
    }

    @Override
    protected int getId() {
        return R.layout.activity_address_builder;
    }
}
