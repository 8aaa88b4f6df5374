/*
 * Fills an order detail screen from Order JSON, showing the designer's name and avatar, the price,
 * the area and one image per comma-separated contract url. orderChanged also stores the designer's
 * mobile and the order id. request later dials that mobile and progress opens the progress screen
 * with that id, so both need orderChanged to have run first or they use null.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.person.ProgressActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Order;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;

public class OrderDetailScene extends BaseScene {

    private String number;
    private String id;

    public OrderDetailScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("订单详情");
    }

    @Override
    protected int getId() {
        return R.layout.activity_order_detail;
    }

    public void orderChanged(String order) {
        Order model = JSON.parseObject(order, Order.class);
        number = model.getDesinger().getMobile();
        id = model.getOrder_id();
        setText(R.id.nav, "进程");
        setText(R.id.name, model.getDesinger().getNick());
        setText(R.id.price, "￥ " + model.getPrice());
        setText(R.id.area, "施工面积" + model.getSize() + "㎡");
        Application.setAvatar(model.getDesinger().getAvatar(), getView(R.id.avatar));
        // E.g. "a.jpg,b.jpg" puts a.jpg in view i1 and b.jpg in i2; an empty string still splits
        // into one empty entry, so i1 is shown.
        String[] imgs = model.getContract_url().split(",");

        for (int i = 1; i <= imgs.length; i++) {
            // This local id shadows the field, so the order id kept for progress is untouched.
            int id = getResource("i" + i, "id");
            Application.setImage(imgs[i - 1], getView(id), CropSquareTransformation.getInstance(), 0);
            show(id, 0);
        }
    }

    public void request() {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call.
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        controller.startActivity(it);
    }

    @OnClick(R.id.nav)
    public void progress() {
        Intent intent = new Intent(getContext(), ProgressActivity.class);
        intent.putExtra("id", id);
        controller.startActivity(intent);
    }

}
