/*
 * Collects the area, price and price1 fields and up to four photos, then passes them to the
 * controller as one string array. build(View) opens the picker for a single photo. build(String)
 * takes each returned path, stores it in res and inflates an item whose delete button carries the
 * path as its tag. onClick uses that tag to remove the path from res and the matching child from
 * the container. build() checks the form and joins the paths.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;

import java.util.ArrayList;
import java.util.List;

public class SubscribedScene extends BaseScene implements View.OnClickListener{
    private List<String> res = new ArrayList<>(4);
    public SubscribedScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("填写信息");
    }

    @Override
    protected int getId() {
        return R.layout.activity_subscribed;
    }

    @OnClick(R.id.builder)
    public void build(View view){
        if (res.size() >= 4) {
            show("最多上传四张合同照!");
        }else {
            Intent intent = new Intent(getContext(), ImaryController.class);
            Config config = new Config(true, Shape.RECTANGLE, 600, 300, 1);
            intent.putExtra("picuz_config", config);
            controller.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onClick(View view) {
        String path = (String) view.getTag();
        // The list index also serves as the child position in the container. This holds because
        // build(String) appends to res and inserts each item just before the container's last
        // child, which keeps both in the same order.
        int position = res.indexOf(path);
        res.remove(position);
        removeView(R.id.res, position);
    }

    @OnClick(R.id.submit)
    public void build(){
        String area = getText(R.id.area);
        if (StringUtil.isEmpty(area)) {
            show("请输入施工面积!");
            return;
        }
        String price = getText(R.id.price);
        if (StringUtil.isEmpty(price)) {
            show("请输入安装费!");
            return;
        }
        String price1 = getText(R.id.price1);
        if (StringUtil.isEmpty(price1)) {
            show("请输入制作费!");
            return;
        }
        // At least one path is required, which also guarantees that param is non-empty for the
        // substring below.
        if (res.size() == 0) {
            show("请上传合同照!");
            return;
        }
        StringBuffer param = new StringBuffer();
        for (int i = 0; i < res.size(); i++) {
            param.append(res.get(i));
            param.append(",");
        }
        // The array order is area, price, joined paths, price1. For example, paths a and b build
        // "a,b," and cutting the last character leaves "a,b".
        controller.submit(new String[]{area, price, param.substring(0, param.length() - 1), price1});
    }

    public void build(String path){
        res.add(path);
        ViewGroup container = getView(R.id.res);
        View item = getInflater().inflate(R.layout.item_sub_info_image, container, false);
        Application.setImage(path, (ImageView) item.findViewById(R.id.moment_res), CropSquareTransformation.getInstance(), 0);
        item.findViewById(R.id.delete).setTag(path);
        item.findViewById(R.id.delete).setOnClickListener(this);
        container.addView(item, container.getChildCount() - 1);
    }
}
