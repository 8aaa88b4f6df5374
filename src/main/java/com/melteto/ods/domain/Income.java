/*
 * Entry bean for the income history, filled from JSON.
 */
package com.melteto.ods.domain;

/**
 * One entry of the income history.
 */
public class Income {
    private String title;
    private String money;
    /**
     * Seconds, unlike News.createtime, which is in milliseconds.
     */
    private long time;// 秒

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
