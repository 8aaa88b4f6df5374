/*
 * Coupon bean filled from JSON; amount stays a string.
 */
package com.melteto.ods.domain;

/**
 * Coupon with its amount, kind (status 1 = for new users) and expiry.
 */
public class Coupon {
    private String id;
    private String amount;
    /**
     * 0 when the key is absent.
     */
    private int status;
    /**
     * Must be multiplied by 1000 before use as milliseconds, e.g. 90 gives 90000.
     */
    private long time;// 到期时间, 秒

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
