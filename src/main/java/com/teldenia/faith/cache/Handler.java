package com.teldenia.faith.cache;

import java.lang.reflect.Method;

/**
 * A "<key>Changed" method and the object it is invoked on.
 */
public class Handler {

    private Object proxy;
    private Method method;

    public Handler(Object proxy, Method method) {
        this.proxy = proxy;
        this.method = method;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }
}
