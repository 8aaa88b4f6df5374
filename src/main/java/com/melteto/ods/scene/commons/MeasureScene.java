/*
 * Form screen for a free measuring request. Nothing is sent until all four fields are non-empty.
 * submit then hands name, mobile, address and size, in that order, to controller.submit.
 */
package com.melteto.ods.scene.commons;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

/**
 * Free house measuring request: name, mobile, address and house size.
 */
public class MeasureScene extends BaseScene {

    public MeasureScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_measure;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("免费量房");
    }

    /**
     * Fields are checked in order; the first empty one shows its message and stops the submit.
     */
    @OnClick(R.id.submit)
    public void submit() {
        String name = getText(R.id.name);
        if (StringUtil.isEmpty(name)) {
            show("请输入您的姓名!");
            return;
        }
        String mobile = getText(R.id.mobile);
        if (StringUtil.isEmpty(mobile)) {
            show("请输入您的手机号!");
            return;
        }
        String address = getText(R.id.address);
        if (StringUtil.isEmpty(address)) {
            show("请输入您的地址!");
            return;
        }
        String size = getText(R.id.size);
        if (StringUtil.isEmpty(size)) {
            show("请输入房屋面积!");
            return;
        }
        // Only presence is checked. The mobile's format and the size's value go on as typed. For
        // example, with the name filled and the mobile empty, 请输入您的手机号! is shown and address and
        // size are never read.
        controller.submit(name, mobile, address, size);
    }
}
