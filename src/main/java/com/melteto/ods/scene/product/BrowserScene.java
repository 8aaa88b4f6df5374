/*
 * Fills the store detail screen from a Merchant JSON string. It sets the text fields, shows one
 * image for each comma-separated banner URL in the views named q1, q2, and so on, and loads the
 * logo as a portrait.
 */
package com.melteto.ods.scene.product;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Merchant;
import com.melteto.ods.scene.BaseScene;
import com.melteto.ods.util.CropSquareTransformation;
import com.melteto.ods.util.PortraitTransformation;

public class BrowserScene extends BaseScene {
    public BrowserScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    public void objChanged(String obj) {
        // The obj string is JSON in the form Merchant serializes to, as built by the browse list's
        // show().
        Merchant m = JSON.parseObject(obj, Merchant.class);
        setText(R.id.name, m.getName());
        setText(R.id.style, m.getStyle());
        setText(R.id.address, m.getAddress());
        if (!StringUtil.isEmpty(m.getBanner())) {
            String[] ss = m.getBanner().split(",");
            // Once there is any banner text, the empty placeholder is hidden before the image
            // views are filled.
            hide(R.id.empty, 0);
            // The index starts at 1 to match the view names. With banner "a,b,c" it looks up q1,
            // q2 and q3; if q3 does not exist the id is 0, the loop stops, and "c" is not shown.
            for (int i = 1; i <= ss.length; i++) {
                int res = getResource("q" + i, "id");
                if (res == 0) break;
                ImageView view = getView(res);
                view.setVisibility(View.VISIBLE);
                // ss is indexed from zero, so view qi shows URL ss[i - 1].
                Application.setImage(ss[i - 1], view, CropSquareTransformation.getInstance(), 0);
            }
        }
        Application.setImage(m.getLogo(), getView(R.id.avatar), PortraitTransformation.getInstance(), 0);
    }

    @Override
    protected int getId() {
        return R.layout.activity_browser;
    }
}
