package com.melteto.ods.datasource.net.adapter;

/**
 * Takes a host string; each implementer decides what to do with it.
 */
public interface Handler {
    void setHandler(String host);
}
