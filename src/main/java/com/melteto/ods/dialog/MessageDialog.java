/*
 * Shows a centered dialog with a title and a message, and closes it when the back view is tapped.
 * newInstance stores both strings in the fragment arguments, onCreate reads them back, and
 * onViewCreated puts them into the layout's text views. Because the strings live in the arguments,
 * a fragment the system rebuilds shows the same text.
 */
package com.melteto.ods.dialog;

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

import com.melteto.ods.R;

public class MessageDialog extends DialogFragment implements View.OnClickListener {
    private String title, content;

    public static MessageDialog newInstance(String title, String content) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content",content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the arguments that newInstance sets; a dialog made with the bare constructor
        // has none.
        Bundle args = getArguments();
        title = args.getString("title");
        content = args.getString("content");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Dialog fragments usually get no parent here, so the window's content view stands in,
        // which lets inflate read the layout root's own width and height.
        container = container != null ? container : (ViewGroup)window.findViewById(android.R.id.content);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Sizes the window from the layout root's params instead of the dialog theme's default
        // size.
        window.setLayout(params.width, params.height);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)view.findViewById(R.id.title)).setText(title);
        ((TextView)view.findViewById(R.id.message)).setText(content);
        view.findViewById(R.id.view_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
