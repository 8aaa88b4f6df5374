/*
 * Person tab scene. Tapping the name or the avatar opens TokenActivity, and designerTypeChanged
 * calls controller.submit(1). The handler name designerType is reported to BaseScene through
 * getHandlerName.
 */
package com.melteto.ods.scene.person;

import butterknife.OnClick;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.R;
import com.melteto.ods.activity.main.TokenActivity;
import com.melteto.ods.controller.Controller;
import com.melteto.ods.scene.BaseScene;

import java.util.HashMap;

public class UserScene extends BaseScene {

    public UserScene(RuntimeContext context, Controller controller) {
        super(context, controller);
    }

    public void update() {

    }

    public void update(HashMap<String, String> data) {

    }

    public void designerTypeChanged(Integer designerType) {
        controller.submit(1);
    }

    /**
     * One method serves both views, so tapping either the name or the avatar opens the same
     * screen.
     */
    @OnClick({R.id.name, R.id.avatar})
    public void toggle(){
        controller.startActivity(TokenActivity.class);
    }

    @Override
    protected String[] getHandlerName() {
        return new String[] { "designerType" };
    }

    @Override
    protected int getId() {
        return R.layout.fragment_person;
    }
}
