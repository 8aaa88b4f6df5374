/*
 * Data holder for one named progress step and its time, kept as plain fields.
 */
package com.melteto.ods.domain;

/**
 * One step of an order's progress.
 */
public class Progress {
    private String name;
    private long time;// 秒

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The value is in seconds, so it must be multiplied by 1000 before use as milliseconds.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
