/*
 * Finds or adds one headless fragment per FragmentManager under a fixed tag, and keeps it across
 * configuration changes with setRetainInstance.
 */
package com.teldenia.faith.cache;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Headless retained fragment whose ViewModelStore serves hosts that keep none themselves.
 */
public class CacheFragment extends Fragment {

    private static final String TAG = "com.teldenia.faith.cache.CacheFragment";

    public CacheFragment() {
        // Retained so the same instance, with its state, survives activity re-creation.
        setRetainInstance(true);
    }

    public static CacheFragment create(Fragment fragment) {
        return create(fragment.getChildFragmentManager());
    }

    public static CacheFragment create(FragmentActivity activity) {
        return create(activity.getSupportFragmentManager());
    }

    private static CacheFragment create(FragmentManager manager) {
        // Looking up the tag first keeps one instance per manager: repeated create calls return
        // the same fragment.
        CacheFragment fragment = (CacheFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new CacheFragment();
            // commitNow adds it at once, so the next findFragmentByTag sees it; AllowingStateLoss
            // lets it run even after state was saved.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
