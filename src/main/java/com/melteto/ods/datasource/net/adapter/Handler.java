package com.melteto.ods.datasource.net.adapter;

/**
 * Takes a request's handler header value; each implementer decides what to do with it.
 */
public interface Handler {
    void setHandler(String handler);
}
