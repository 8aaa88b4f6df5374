/*
 * Binds a WebScene and takes all other behaviour from BaseActivity.
 */
package com.melteto.ods.activity.commons;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.commons.WebScene;

public class WebActivity extends BaseActivity<WebScene> {

    @Override
    protected WebScene bindScene(RuntimeContext context) {
        return new WebScene(context, this);
    }

}
