/*
 * Top-anchored picker that lists categories and reports the chosen one to a Controller. register
 * must hand over the list and the controller before the dialog is shown. onViewCreated then
 * inflates one row per category and tags each row's select view with the category id. onClick
 * sends that id and the row's name through controller.submit and closes the dialog.
 */
package com.melteto.ods.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.domain.Category;

import java.util.List;

public class StyleDialog extends DialogFragment implements View.OnClickListener{
    private Controller controller;

    private List<Category> categories;
    private LayoutInflater inflater;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog with the app's dialog style rather than the fragment's theme.
        return new Dialog(getActivity(), R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        Window window = getDialog().getWindow();
        container = container != null ? container : (ViewGroup)window.findViewById(android.R.id.content);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP);
        View view = inflater.inflate(R.layout.dialog_style, container, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width comes from the layout, but height wraps the rows, so the window grows with the
        // number of categories.
        window.setLayout(params.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A picker the system rebuilt (after a rotation, say) has no list or controller from
        // register, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }

        // The layout's own select view also goes to onClick, which reads its tag and text in the
        // same way as a row's.
        view.findViewById(R.id.select).setOnClickListener(this);

        ViewGroup parent = view.findViewById(R.id.content);
        // register supplies the list before the dialog is shown.
        for (int i = 0; i < categories.size(); i ++){
            View content = inflater.inflate(R.layout.item_value, null);
            ((TextView)content.findViewById(R.id.select)).setText(categories.get(i).getName());
            content.findViewById(R.id.select).setTag(categories.get(i).getId());
            content.findViewById(R.id.select).setOnClickListener(this);
            parent.addView(content);
        }
    }

    @Override
    public void onClick(View v) {
        // For example, a row tagged "3" named Red submits {"3", "Red"} under code 0. The cast
        // assumes the tags, and so the category ids, are Strings, and that the view is a TextView.
        String type = (String) v.getTag();
        controller.submit(0, new String[] {type, ((TextView) v).getText().toString()});
        dismiss();
    }

    public boolean register(List<Category> categories, Controller controller){
        // A null list is refused with false and leaves any earlier registration in place; an empty
        // list is accepted and simply shows no rows.
        if (categories == null) return false;
        this.categories = categories;
        this.controller = controller;
        return true;
    }
}
