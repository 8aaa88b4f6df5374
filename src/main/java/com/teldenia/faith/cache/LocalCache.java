package com.teldenia.faith.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences file by name; missing numbers read as 0. The put and remove methods return
 * the editor, so the caller chooses apply or commit.
 */
public class LocalCache {

    private SharedPreferences preferences;

    private LocalCache(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static LocalCache getLocalCache(Context context, String name) {
        return new LocalCache(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return preferences.edit().putInt(key, value);
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        return preferences.edit().putLong(key, value);
    }

    public SharedPreferences.Editor remove(String key) {
        return preferences.edit().remove(key);
    }
}
