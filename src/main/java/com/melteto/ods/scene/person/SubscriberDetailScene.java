/*
 * Shows the details of one Subscribe record. objChanged parses a JSON string into a Subscribe and
 * writes its name, address, phone, designer, amounts and times into the layout. Tapping the mobile
 * view opens the dialer with the number that view displays. A cached designerType decides whether
 * the h1 and h2 views stay visible.
 */
package com.melteto.ods.scene.person;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.cache.ElasticCache;
import com.teldenia.faith.util.DateUtil;
import com.melteto.ods.Application;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Subscribe;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;

public class SubscriberDetailScene extends BaseScene {
    public SubscriberDetailScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_detail_subscriber;
    }

    @OnClick(R.id.mobile)
    public void mobile(){
        // The number comes from the view's text, which objChanged sets from the phone field.
        // ACTION_DIAL only fills in the dialer and places no call.
        String mobile = getText(R.id.mobile);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        controller.startActivity(intent);
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("预约信息");
    }

    public void objChanged(String obj) {
        Subscribe subscribe = JSON.parseObject(obj, Subscribe.class);
        setText(R.id.name, subscribe.getName());
        setText(R.id.address, subscribe.getAddress());
        setText(R.id.mobile, subscribe.getPhone());
        Application.setAvatar(subscribe.getDesigner().getAvatar(), getView(R.id.avatar));
        setText(R.id.nick, subscribe.getDesigner().getNick());
        setText(R.id.price, "￥" + subscribe.getScribe_money());
        // Times are scaled from seconds to milliseconds. The L suffix keeps the product in long
        // arithmetic.
        setText(R.id.time, DateUtil.parse(new Date(subscribe.getScribe_time() * 1000L)));
        setText(R.id.price_1, "￥" + subscribe.getPrice());
        // A zero pay time leaves time_1 with whatever text it already had.
        if (subscribe.getScribe_pay_time() != 0L) {
            setText(R.id.time_1, DateUtil.parse(new Date(subscribe.getScribe_pay_time() * 1000L)));
        }
        int designerType = (int) ElasticCache.get().get("designerType");
        // Any non-zero designerType hides h1 and h2.
        if (designerType != 0) {
            hide(R.id.h1, 0);
            hide(R.id.h2, 0);
        }
    }
}
