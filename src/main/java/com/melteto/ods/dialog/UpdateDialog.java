/*
 * Centered dialog that asks for a new name and hands it to a Controller. show stores the
 * controller before it shows the dialog. submit reads the name field; when the field is empty it
 * shows a tip and stays open, and otherwise it passes a one-element array to controller.submit and
 * closes.
 */
package com.melteto.ods.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldenia.faith.util.StringUtil;
import com.teldenia.faith.util.Tips;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;

public class UpdateDialog extends DialogFragment{
    private Controller controller;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        container = container != null ? container : (ViewGroup)window.findViewById(android.R.id.content);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        window.setLayout(params.width, params.height);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * The controller is supplied only through this overload; the inherited show leaves it unset.
     */
    public void show(FragmentManager manager, Controller controller) {
        this.controller = controller;
        super.show(manager, this.toString());
    }

    @OnClick(R.id.cancle)
    public void cancle() {
        // Clears the name field so the next showing of this instance starts empty.
        dismiss();
        ((TextView)getView().findViewById(R.id.name)).setText(null);
    }

    @OnClick(R.id.submit)
    public void submit() {
        String value = ((TextView)getView().findViewById(R.id.name)).getText().toString();
        // Input that StringUtil.isEmpty treats as empty never reaches the controller.
        if (StringUtil.isEmpty(value)) {
            Tips.show(getActivity(), "请输入新昵称!");
            return ;
        }
        // For example, typing abc submits {"abc"}.
        controller.submit(new String[]{value});
        dismiss();
    }
}
