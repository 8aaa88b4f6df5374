/*
 * Form screen with name, mobile and info fields. submit checks the fields in that order, shows a
 * prompt for the first empty one and stops. It passes all three to the controller only when none
 * of them is empty by StringUtil.isEmpty.
 */
package com.melteto.ods.scene.person;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

public class TransferScene extends BaseScene {

    public TransferScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected void initialize() {
        super.initialize();

        setTitle("成为设计师");
    }

    @Override
    protected int getId() {
        return R.layout.activity_transfer;
    }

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
        String info = getText(R.id.info);
        if (StringUtil.isEmpty(info)) {
            show("请输入您的个人简介!");
            return;
        }
        // Reached only after all three checks pass, so the controller always receives three
        // non-empty values.
        controller.submit(name, mobile, info);
    }
}
