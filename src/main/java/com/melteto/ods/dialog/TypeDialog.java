/*
 * Bottom-anchored dialog whose layout the caller chooses, and whose three select views write their
 * text into a CustomScene or a SenderScene. newInstance puts the layout resource id into the
 * arguments, and onCreate reads it back. One of the show overloads stores the scene to update and
 * then shows the dialog, using the instance's toString() as its tag.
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

import com.melteto.ods.R;
import com.melteto.ods.scene.main.CustomScene;
import com.melteto.ods.scene.person.SenderScene;

public class TypeDialog extends DialogFragment{
    private int resid;
    private CustomScene custom;
    private SenderScene sender;

    /**
     * resid must name a layout that contains select1, select2 and select3, because the binding
     * requires all three.
     */
    public static TypeDialog newInstance(int resid) {
        Bundle args = new Bundle();
        args.putInt("resid", resid);
        TypeDialog dialog = new TypeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        resid = args.getInt("resid");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        container = container != null ? container : (ViewGroup)window.findViewById(android.R.id.content);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The layout comes from the id passed to newInstance, so one class can serve several sets
        // of options.
        View view = inflater.inflate(resid, container, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        window.setLayout(params.width, params.height);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The CustomScene reference is dropped together with the view.
        custom = null;
        super.onDestroyView();
    }

    @OnClick({R.id.select1, R.id.select2, R.id.select3})
    public void select(TextView view){
        // Either scene may be null; each one that a show overload set receives the text.
        if(custom != null) {
            custom.setText(view.getText());
        }
        if (sender != null) {
            sender.setText(view.getText());
        }
        dismiss();
    }

    /**
     * The tag is this instance's toString, so each instance is shown under its own tag.
     */
    public void show(FragmentManager manager, CustomScene scene) {
        custom = scene;
        super.show(manager, this.toString());
    }

    public void show(FragmentManager manager, SenderScene scene) {
        sender = scene;
        super.show(manager, this.toString());
    }
}
