/*
 * ViewModel that keeps one MutableLiveData per string key, each holding a single ObjectWrapper
 * whose target is replaced in place and re-emitted to notify observers. add creates or reuses a
 * key, optionally attaches an observer and emits; update changes only existing keys and posts from
 * background threads; register attaches one observer to all current keys, and clear detaches an
 * owner and drops every key.
 */
package com.teldenia.faith.cache;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.os.Looper;
import android.support.annotation.MainThread;

import java.util.HashMap;
import java.util.Map;

public class DataHolder extends ViewModel {

    // 响应式
    private Map<String, MutableLiveData<ObjectWrapper>> res;

    public DataHolder() {
        res = new HashMap<>();
    }

    /**
     * Ignores keys never added. Re-setting the same wrapper is what notifies observers; off the
     * main thread it is posted there, as setValue takes the main thread only.
     */
    protected void update(String key, Object value) {
        MutableLiveData<ObjectWrapper> data = res.get(key);
        if (data != null) {
            ObjectWrapper objectWrapper = data.getValue();
            if (objectWrapper != null) {
                objectWrapper.setTarget(value);
                if (Looper.myLooper() == Looper.getMainLooper()) data.setValue(objectWrapper);
                else data.postValue(objectWrapper);
            }
        }
    }

    @MainThread
    public void add(String key, Object value, LifecycleOwner owner, Observer<ObjectWrapper> observer) {
        ObjectWrapper objectWrapper;
        MutableLiveData<ObjectWrapper> data = res.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            res.put(key, data);
            objectWrapper = new ObjectWrapper(key, value);
        } else {
            objectWrapper = data.getValue();
            objectWrapper.setTarget(value);
        }
        if (owner != null && observer != null)
            data.observe(owner, observer);

        data.setValue(objectWrapper);
    }

    /**
     * Returns null for unknown keys.
     */
    public Object get(String key) {
        MutableLiveData<ObjectWrapper> data = res.get(key);
        if (data != null) {
            return data.getValue().getTarget();
        }
        return null;
    }

    /**
     * Drops the key without removing observers from its LiveData.
     */
    public void remove(String key) {
        res.remove(key);
    }

    /**
     * Covers only keys present now; keys added later need their own observer passed through add.
     */
    @MainThread
    public void register(LifecycleOwner owner, Observer<ObjectWrapper> observer) {
        for (String key :
                res.keySet()) {
            MutableLiveData<ObjectWrapper> data = res.get(key);
            data.observe(owner, observer);
        }
    }

    /**
     * Removes the observers of owner, then every key, including keys that other owners observe.
     */
    public void clear(LifecycleOwner owner) {
        for (String key :
                res.keySet()) {
            MutableLiveData<ObjectWrapper> data = res.get(key);
            data.removeObservers(owner);
        }
        res.clear();
    }

    @Override
    protected void onCleared() {
        res.clear();
    }
}
