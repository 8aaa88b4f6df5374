/*
 * Binds a NewsScene and relies on BaseActivity for all other behaviour.
 */
package com.melteto.ods.activity.commons;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.commons.NewsScene;

public class NewsActivity extends BaseActivity<NewsScene> {

    @Override
    protected NewsScene bindScene(RuntimeContext context) {
        return new NewsScene(context, this);
    }

}
