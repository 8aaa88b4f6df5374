/*
 * Actions a screen exposes: going back, starting activities, submitting keys with or without an
 * action code, loading more, switching tabs, and the swipe-to-refresh callback it inherits.
 */
package com.melteto.ods.controller;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

public interface Controller extends SwipeRefreshLayout.OnRefreshListener {
    void back();

    void startActivity(Intent intent);

    void startActivity(Class<?> clazz);

    void startActivityForResult(Intent intent, int requestCode);

    void submit(String... keys);

    void _submit(Object... keys);

    void load();

    void submit(int action, String... keys);

    void toggle(int index);
}
