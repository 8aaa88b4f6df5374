/*
 * A custom-service request form that collects name, mobile, date and service type, with the date
 * from a time picker and the type from a dialog. submit passes all four to the controller once
 * each is filled. update empties the form, and setText lets the type field be written from
 * outside.
 */
package com.melteto.ods.scene.main;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.dialog.TypeDialog;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;

public class CustomScene extends BaseScene {

    private TimeSelector dialog;
    private TypeDialog typeDialog;

    public CustomScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.fragment_custom;
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Picked times go straight into the date field. The range runs from the current time to a
        // fixed end bound.
        dialog = new TimeSelector(getView().getContext(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                setText(R.id.date, time);
            }
        }, DateUtil.parse(new Date()), "2030-12-31 23:59:59");
        typeDialog = TypeDialog.newInstance(R.layout.dialog_type);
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
        String date = getText(R.id.date);
        // An empty field, as left by update, and the unselected prompt both count as no date.
        if (StringUtil.isEmpty(date) || date.equals("请选择")) {
            show("请输入您的预约时间");
            return;
        }
        String type = getText(R.id.type);
        if (StringUtil.isEmpty(type)) {
            show("请输入服务类型!");
            return;
        }
        controller.submit(name, mobile, date, type);
    }

    public void update() {
        setText(R.id.name, "");
        setText(R.id.mobile, "");
        setText(R.id.date, "");
        setText(R.id.type, "");
    }

    @OnClick(R.id.type_click)
    public void selectType() {
        // The scene itself is passed along with the fragment manager, so the dialog holds a
        // reference back to it.
        typeDialog.show(getManager(), this);
    }

    public void setText(CharSequence text) {
        setText(R.id.type, text);
    }

    @OnClick(R.id.date_click)
    public void selectDate() {
        dialog.show();
    }

}
