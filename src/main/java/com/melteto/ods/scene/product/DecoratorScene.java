/*
 * Fills a decoration company detail screen from a Merchant JSON string, and serves as the item
 * loader for the Voper banner. The comma-separated banner URLs become the banner's data.
 * createItem builds one full-page ImageView for each page, and bindItem loads that page's URL into
 * it. The detail rows q1 to q5 keep their layout label text, and the merchant values are added
 * after it.
 */
package com.melteto.ods.scene.product;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.teldenia.voper.ItemData;
import com.teldenia.voper.ItemLoader;
import com.teldenia.voper.Voper;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Merchant;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.PortraitTransformation;

public class DecoratorScene extends BaseScene implements ItemLoader<ImageView> {
    public DecoratorScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    public void objChanged(String obj) {
        Merchant m = JSON.parseObject(obj, Merchant.class);
        setText(R.id.name, m.getName());
        setText(R.id.title, m.getTitle());
        setText(R.id.style, m.getStyle());
        setText(R.id.price, m.getPrice());
        // With no banner text, the banner view is hidden and no pages are built.
        if (StringUtil.isEmpty(m.getBanner())) {
            hide(R.id.banner, 0);
        }
        else {
            String[] ss = m.getBanner().split(",");
            // The case count is the number of URLs, so "a,b" shows "2个案例". The same array then
            // becomes the banner data, this scene becomes its loader, and then the banner is
            // started.
            setText(R.id.cased, ss.length + "个案例");
            ((Voper) getView(R.id.banner))
                    .setData(ss)
                    .setLoader(this)
                    .start();
        }
        // The layout's label text is read back and the value is added after three spaces, so each
        // row reads as label then value.
        setText(R.id.q1, getText(R.id.q1) + "   " + m.getCompany());
        setText(R.id.q2, getText(R.id.q2) + "   " + m.getCompany_size());
        setText(R.id.q3, getText(R.id.q3) + "   " + m.getTime());
        setText(R.id.q4, getText(R.id.q4) + "   " + m.getUndertakeprice());
        setText(R.id.q5, getText(R.id.q5) + "   " + m.getCompany_desc());
        Application.setImage(m.getLogo(), getView(R.id.avatar), PortraitTransformation.getInstance(), 0);
    }

    @Override
    public ImageView createItem(int position) {
        ImageView view = new ImageView(getContext());
        // Each page fills the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without stretching the image and cuts off whatever does not
        // fit.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public void bindItem(ImageView view, ItemData data) {
        // Each item's data is one element of the URL array given to setData, so toString gives
        // that page's image URL.
        Application.setImage(data.getData().toString(), view);
    }

    @Override
    protected int getId() {
        return R.layout.activity_decorator;
    }
}
