package com.melteto.ods;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that all of them can be closed at once.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();

    private List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    private ActivityManager() {
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    /**
     * Forgets the activity and finishes it unless it is already finishing.
     */
    public void finish(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Works on a copy: each finished activity calls finish(this) again from onDestroy.
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }
}
