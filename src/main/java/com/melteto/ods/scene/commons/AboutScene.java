/*
 * Fills the about page once, in initialize: the title, then the app label read through the package
 * manager, then the version name after the 版本 prefix.
 */
package com.melteto.ods.scene.commons;

import com.teldenia.faith.RuntimeContext;
import com.teldenia.faith.util.AppUtil;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

/**
 * Static about page: the app's label and version name.
 */
public class AboutScene extends BaseScene {

    public AboutScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initialize() {
        // super.initialize binds the layout first, so the texts below land on bound views.
        super.initialize();
        setTitle("关于我们");
        setText(R.id.name, getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()));
        setText(R.id.version, "版本 " + AppUtil.getVersionName(getContext()));
    }
}
