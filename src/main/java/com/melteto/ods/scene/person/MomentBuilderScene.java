/*
 * Builds an order review with text and up to four photos in each of two groups. media starts an
 * image picker using the tapped view's tag as the request code. build stores each returned image
 * and inserts a thumbnail with a delete button, and onClick removes both again. orderChanged and
 * init fill in the designer and goods details and set mobile and id. submit later sends these with
 * the reviews and the comma-joined image lists.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Order;
import com.melteto.ods.domain.Subscribe;
import com.melteto.ods.scene.BaseScene;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;

import java.util.ArrayList;
import java.util.List;

public class MomentBuilderScene extends BaseScene implements View.OnClickListener{
    /**
     * Stays "0" when init gets a subscription with no goods.
     */
    private String id = "0";

    private List<String> images1 = new ArrayList<>();
    private List<String> images2 = new ArrayList<>();

    private String mobile;

    public MomentBuilderScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("订单评价");
    }

    @OnClick(R.id.media)
    public void media(View view) {
        // The tag must be a numeric string, and the parsed value is reused as the picker's request
        // code. The four-image cap is checked for codes 101 and 201.
        int type = Integer.parseInt((String) view.getTag());
        if ((type == 101 && images1.size() >= 4) || (type == 201 && images2.size() >= 4)) {
            show("最多上传四张照片!");
        } else {
            Intent intent = new Intent(getContext(), ImaryController.class);
            intent.putExtra("picuz_config", new Config(true, Shape.RECTANGLE, 500, 500, 1));
            controller.startActivityForResult(intent, type);
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        String designerReview = getText(R.id.t1);
        if (StringUtil.isEmpty(designerReview)) {
            show("请输入设计师评价");
            return;
        }
        String goodsReview = getText(R.id.t2);
        if (StringUtil.isEmpty(goodsReview)) {
            // An empty goods review passes only when tt22 is GONE. init calls hide on that view
            // when there are no goods.
            if (getView(R.id.tt22).getVisibility() != View.GONE) {
                show("请输入商品评价");
                return;
            }
        }
        String designerImages = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0 ; i < images1.size(); i++ ) {
            stringBuffer.append(images1.get(i));
            stringBuffer.append(",");
        }
        // For ["a","b"] the buffer holds "a,b," and the trailing comma is cut to give "a,b". An
        // empty list leaves the result "".
        if (stringBuffer.length() > 1) {
            designerImages = stringBuffer.substring(0 , stringBuffer.length() - 1);
        }

        String goodsImages = "";
        stringBuffer = new StringBuffer();
        for (int i = 0 ; i < images2.size(); i++ ) {
            stringBuffer.append(images2.get(i));
            stringBuffer.append(",");
        }
        if (stringBuffer.length() > 1) {
            goodsImages = stringBuffer.substring(0 , stringBuffer.length() - 1);
        }

        // mobile is null if orderChanged has not run.
        controller.submit(designerReview, goodsReview, designerImages, goodsImages, mobile, id);
    }

    public void orderChanged(String order) {
        // The order arrives as JSON text and is parsed with fastjson. getDesinger must return
        // non-null for the lines below.
        Order data = JSON.parseObject(order, Order.class);
        setText(R.id.name, data.getDesinger().getNick());
        setText(R.id.price, "￥ " + data.getPrice());
        setText(R.id.area, "施工面积(㎡):" + data.getSize());
        mobile = data.getDesinger().getMobile();
        Application.setAvatar(data.getDesinger().getAvatar(), getView(R.id.avatar));
    }

    public void init(Subscribe subscribe) {
        if (subscribe.getGoods() != null) {
            id = subscribe.getGoods().getId();
            setText(R.id.pname, subscribe.getGoods().getName());
            setText(R.id.style, subscribe.getGoods().getStyle());
            Application.setImage(subscribe.getGoods().getImage(), getView(R.id.image));
        } else {
            hide(R.id.tt22, 0);
        }
    }

    /**
     * Request code 101 adds to group 1; any other code adds to group 2.
     */
    public void build(int requestCode, String data) {
        ViewGroup viewGroup;
        if (requestCode == 101) {
            images1.add(data);
            viewGroup = getView(R.id.p1);
        } else {
            images2.add(data);
            viewGroup = getView(R.id.p2);
        }
        View v = getInflater().inflate(R.layout.item_sub_info_image, viewGroup, false);
        Application.setImage(data, (ImageView) v.findViewById(R.id.moment_res));
        v.findViewById(R.id.delete).setTag(data);
        v.findViewById(R.id.delete).setOnClickListener(this);
        // Inserting at childCount-1 keeps the group's last child at the end. For an empty group
        // the index is -1, which ViewGroup treats as append.
        viewGroup.addView(v, viewGroup.getChildCount() - 1);
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        // The delete button's tag is the image string. images1 is searched first, so a string
        // present in both groups is removed from images1.
        int i = images1.indexOf(tag);
        int layout;

        if (i == -1) {
            i = images2.indexOf(tag);
            images2.remove(i);
            layout = R.id.p2;
        } else {
            images1.remove(i);
            layout = R.id.p1;
        }
        // removeView gets the list index, which matches the thumbnail's child index because build
        // inserts each thumbnail in list order before the group's last child.
        removeView(layout, i);
    }

    @Override
    protected int getId() {
        return R.layout.activity_moment_builder;
    }
}
