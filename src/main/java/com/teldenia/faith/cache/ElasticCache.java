/*
 * Process-wide cache built lazily by get(): a key-value map whose put also pushes the value to
 * every bound DataHolder, which applies it only if it holds that key. The static create methods
 * build a ViewModelProvider for a fragment or activity. They use the default Android factory when
 * none is given, and the owner's own ViewModelStore, or one from CacheFragment when the owner is
 * not a ViewModelStoreOwner. They throw IllegalStateException when the fragment is detached or the
 * activity has no Application.
 */
package com.teldenia.faith.cache;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ElasticCache {

    /**
     * Single shared instance, created on the first get() call.
     */
    private static ElasticCache cache;

    private boolean atomic;
    private Map<String, Object> res;
    /**
     * DataHolders bound for updates, guarded by this object's lock.
     */
    private List<DataHolder> observers;

    public static ElasticCache get() {
        if (cache == null) cache = new ElasticCache();
        return cache;
    }

    @MainThread
    public static ViewModelProvider create(Fragment fragment) {
        return create(fragment, null);
    }

    @MainThread
    public static ViewModelProvider create(FragmentActivity activity) {
        return create(activity, null);
    }

    @MainThread
    public static ViewModelProvider create(Fragment fragment, ViewModelProvider.Factory factory) {
        // Checking the activity first rejects a detached fragment before any store is looked up.
        Activity activity = checkActivity(fragment);
        Application application = checkApplication(activity);
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        ViewModelStore store;
        if (fragment instanceof ViewModelStoreOwner) {
            store = fragment.getViewModelStore();
        } else {
            store = CacheFragment.create(fragment).getViewModelStore();
        }
        return new ViewModelProvider(store, factory);
    }

    @MainThread
    public static ViewModelProvider create(FragmentActivity activity, ViewModelProvider.Factory factory) {
        Application application = checkApplication(activity);
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        ViewModelStore store;
        if (activity instanceof ViewModelStoreOwner) {
            store = activity.getViewModelStore();
        } else {
            store = CacheFragment.create(activity).getViewModelStore();
        }
        return new ViewModelProvider(store, factory);
    }

    private ElasticCache() {
        this.res = new HashMap<>();
        this.observers = new LinkedList<>();
    }

    /**
     * Unchecked cast: a caller expecting the wrong type gets ClassCastException at assignment, and
     * unknown keys give null.
     */
    public <T> T get(String key) {
        return (T) res.get(key);
    }

    public void put(String key, Object value) {
        res.put(key, value);
        update(key, value);
    }

    /**
     * remove and clear change only this map; bound holders keep their last values.
     */
    public <T> T remove(String key) {
        return (T) res.remove(key);
    }

    public void clear() {
        res.clear();
    }

    public synchronized void bind(DataHolder dataHolder) {
        observers.add(dataHolder);
    }

    public synchronized void unbind(DataHolder dataHolder) {
        observers.remove(dataHolder);
    }

    /**
     * Can be called directly to notify holders without storing the value.
     */
    public void update(String key, Object value) {
        final DataHolder[] holders;
        // snapshot the observers under the lock, notify them outside of it
        synchronized (this) {
            if (atomic) {
                holders = null;
            } else {
                atomic = true;
                holders = observers.toArray(new DataHolder[observers.size()]);
                atomic = false;
            }
        }
        // Holders are notified newest-bound first: bind A then B, and B updates before A. Binding
        // or unbinding during the loop affects only later calls.
        if (holders != null) {
            for (int i = holders.length - 1; i >= 0; i--) {
                holders[i].update(key, value);
            }
        }
    }

    private static Activity checkActivity(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        return activity;
    }

    private static Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }
}
