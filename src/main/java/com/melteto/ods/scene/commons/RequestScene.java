/*
 * Lets a user book an appointment through a form of name, mobile, address, date and message
 * fields. The date comes from a time picker, and submit hands all five values to the controller
 * once each passes its check. The picker is built in initialize, so select must not run before it.
 */
package com.melteto.ods.scene.commons;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.DateUtil;
import com.teldenia.faith.util.StringUtil;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;

public class RequestScene extends BaseScene {

    private TimeSelector dialog;

    public RequestScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_request;
    }

    @Override
    protected void initialize() {
        super.initialize();
        setTitle("预约设计师");
        // The picker writes the chosen time straight into the date field. Its range starts at the
        // current time and ends at a fixed bound.
        dialog = new TimeSelector(getView().getContext(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                setText(R.id.date, time);
            }
        }, DateUtil.parse(new Date()), "2030-12-31 23:59:59");
    }

    @OnClick(R.id.date_click)
    public void select() {
        dialog.show();
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Fields are checked in form order, and the first missing one shows its message and stops,
        // so each tap shows at most one prompt.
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
        if (StringUtil.isEmpty(address)){
            show("请输入您的地址!");
            return;
        }
        String date = getText(R.id.date);
        // The date is tested only against the field's unselected prompt text, not for emptiness.
        if (date.equals("请选择")) {
            show("请输入您的预约时间");
            return;
        }
        String msg = getText(R.id.msg);
        if (StringUtil.isEmpty(msg)) {
            show("请输入您的留言信息!");
            return;
        }
        controller.submit(name, mobile, address, date, msg);
    }
}
