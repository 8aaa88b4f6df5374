/*
 * Binds an AboutScene and takes all other behaviour from BaseActivity.
 */
package com.melteto.ods.activity.commons;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.commons.AboutScene;

public class AboutActivity extends BaseActivity<AboutScene> {
    @Override
    protected AboutScene bindScene(RuntimeContext context) {
        return new AboutScene(context, this);
    }
}
