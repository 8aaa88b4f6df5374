/*
 * Opens OrderScene with a start index, a title array and a URL, all read from the intent.
 */
package com.melteto.ods.activity.person;

import android.os.Bundle;

import com.teldenia.faith.RuntimeContext;
import com.melteto.ods.activity.BaseActivity;
import com.melteto.ods.scene.person.OrderScene;

public class OrderActivity extends BaseActivity<OrderScene> {
    private String url;
    private String[] title;
    private int index;

    @Override
    protected OrderScene bindScene(RuntimeContext context) {
        return new OrderScene(context, this, index, title, url);
    }

    @Override
    protected void handleIntent(Bundle intent) {
        // A missing "index" defaults to 1. bindScene reads these fields, so they must be set
        // before it runs.
        index = intent.getInt("index", 1);
        title = intent.getStringArray("title");
        url = intent.getString("url");
    }
}
