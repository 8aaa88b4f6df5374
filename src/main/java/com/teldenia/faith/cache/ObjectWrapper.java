package com.teldenia.faith.cache;

/**
 * Key and value held by a DataHolder LiveData; the same instance is re-set to notify.
 */
public class ObjectWrapper {

    private String key;
    private Object target;

    public ObjectWrapper(String key, Object target) {
        this.key = key;
        this.target = target;
    }

    public String getKey() {
        return key;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
