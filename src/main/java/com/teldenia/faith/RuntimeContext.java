/*
 * Wraps the host's Context, FragmentManager and toggle type so a Scene can reach resources, system
 * services and fragments without knowing whether an Activity or a Fragment hosts it. Only the
 * three constructor values are stored; every getter reads through the stored context on each call.
 */
package com.teldenia.faith;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.WindowManager;

/**
 * What a Scene gets from its host: the toggle type, the host context and its fragment manager.
 * Usable while the scene is being constructed.
 */
public class RuntimeContext {

    private Context context;
    private FragmentManager manager;
    private int type;

    public RuntimeContext(Context context, FragmentManager manager, int type) {
        this.context = context;
        this.manager = manager;
        this.type = type;
    }

    public int type() {
        return type;
    }

    /**
     * Identifier in the app package, 0 when absent.
     */
    public int getResource(String name, String type) {
        // Looked up by name in the app's own package; getResource("list", "id") yields the same
        // value as R.id.list.
        return getResources().getIdentifier(name, type, context.getPackageName());
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public int getSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public int getColor(int resId) {
        // ContextCompat keeps colour and drawable lookups working across platform versions.
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        // A new lookup on each call, bound to the host context.
        return LayoutInflater.from(context);
    }

    public Resources getResources() {
        return context.getResources();
    }

    public FragmentManager getFragmentManager() {
        return manager;
    }

    public WindowManager getWindowManager() {
        // The system service is fetched from the host context and cast on each call.
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
