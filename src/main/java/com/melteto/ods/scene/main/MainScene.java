package com.melteto.ods.scene.main;

import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.fragment.BaseFragment;
import com.melteto.ods.scene.BaseScene;

/**
 * Tab host: each tab view's tag is a config.Tab name, whose fragment is shown in R.id.container.
 */
public class MainScene extends BaseScene {

    private TextView tab;

    public MainScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    @Override
    protected int getId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        super.initialize();
        select(getView(R.id.home));
    }

    /**
     * Hides the fragment of the tab shown before and shows (creating on first use) the tapped one.
     */
    @OnClick({R.id.home, R.id.shop, R.id.custom, R.id.cart, R.id.person})
    public void select(View view) {
        if (view == tab) {
            return;
        }
        if (tab != null) {
            tab.setTextColor(getColor(R.color.grey));
            BaseFragment.hide((String) tab.getTag(), getManager());
        }
        tab = (TextView) view;
        tab.setTextColor(getColor(R.color.blood));
        BaseFragment.show((String) tab.getTag(), R.id.container, getManager());
    }

    /**
     * Back to the home tab when MainActivity is reached again with the SSA flag.
     */
    public void selectHome() {
        select(getView(R.id.home));
    }
}
