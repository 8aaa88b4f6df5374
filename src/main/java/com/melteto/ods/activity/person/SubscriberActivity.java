/*
 * Passes a title array and a url from the launching bundle into its scene.
 */
package com.melteto.ods.activity.person;

import android.os.Bundle;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.person.SubscriberScene;

public class SubscriberActivity extends BaseActivity<SubscriberScene> {
    private String[] title;
    /**
     * bindScene reads title and url, so they hold the bundle's values only if handleIntent ran
     * first; otherwise the scene gets nulls.
     */
    private String url;

    @Override
    protected SubscriberScene bindScene(RuntimeContext runtime) {
        return new SubscriberScene(runtime, this, title, url);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        this.title = bundle.getStringArray("title");
        this.url = bundle.getString("url");
    }
}
