package com.melteto.ods.scene.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.activity.product.MomentActivity;
import com.melteto.ods.scene.BaseScene;
import com.melteto.picuz.ImaryController;
import com.melteto.picuz.config.Config;
import com.melteto.picuz.config.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Review of a bought goods item: a text, up to four photos and three 5-star scores (goods,
 * service, delivery). The extras "name" and "image" show which item is reviewed.
 */
public class MomentScene extends BaseScene<MomentActivity> implements View.OnClickListener {
    /**
     * Uploaded image paths, in the order of the thumbnails in R.id.res.
     */
    private List<String> res = new ArrayList<>();
    private int shop = 5, service = 5, delivery = 5;

    public MomentScene(RuntimeContext context, MomentActivity controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("商品评价");
    }

    public void nameChanged(String name) {
        setText(R.id.name, name);
    }

    public void imageChanged(String image) {
        Application.setImage(image, getView(R.id.image));
    }

    public void media() {
        if (res.size() >= 4) {
            show("最多上传四张照片!");
            return;
        }
        Intent intent = new Intent(getContext(), ImaryController.class);
        intent.putExtra("picuz_config", new Config(true, Shape.RECTANGLE, 500, 500, 1));
        // MomentActivity uploads the result of request code 100.
        controller.startActivityForResult(intent, 100);
    }

    /**
     * q1..q3 form a single choice; the chosen one is drawn in the highlight colour.
     */
    protected void change(TextView view) {
        setTextColor(R.id.q1, getColor(R.color.grey));
        setTextColor(R.id.q2, getColor(R.color.grey));
        setTextColor(R.id.q3, getColor(R.color.grey));
        view.setTextColor(getColor(R.color.blood));
    }

    protected void s1(View view) {
        shop = star(view);
    }

    protected void s2(View view) {
        service = star(view);
    }

    protected void s3(View view) {
        delivery = star(view);
    }

    /**
     * The tapped star's place in its row is the score; it and the stars before it light up.
     */
    private int star(View view) {
        ViewGroup row = (ViewGroup) view.getParent();
        int score = row.indexOfChild(view) + 1;
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTextColor(getColor(i < score ? R.color.blood : R.color.grey));
        }
        return score;
    }

    public void submit() {
        String content = getText(R.id.content);
        if (StringUtil.isEmpty(content)) {
            show("请输入评价内容!");
            return;
        }
        controller.review(content, shop, service, delivery, res);
    }

    /**
     * Adds an uploaded photo. The posted review answers through the same handler with no path:
     * then the review is done and the screen closes.
     */
    public void build(String image) {
        if (image == null) {
            show("评价成功!");
            controller.back();
            return;
        }
        res.add(image);
        ViewGroup group = getView(R.id.res);
        View view = getInflater().inflate(R.layout.item_sub_info_image, group, false);
        Application.setImage(image, (ImageView) view.findViewById(R.id.moment_res));
        view.findViewById(R.id.delete).setTag(image);
        view.findViewById(R.id.delete).setOnClickListener(this);
        // keep the add button as the last child
        group.addView(view, group.getChildCount() - 1);
    }

    @Override
    public void onClick(View view) {
        // The list index equals the child index: both are filled in the same order.
        int idx = res.indexOf(view.getTag());
        res.remove(idx);
        removeView(R.id.res, idx);
    }

    @Override
    protected int getId() {
        return R.layout.activity_product_moment;
    }
}
