/*
 * Holds an appointment record: the contact's name, phone and address, a price, the member,
 * designer and goods involved, and the appointment's time, payment time, paid amount, payment
 * serial, id and status. Every field is a plain getter/setter pair except in getDesigner, which
 * falls back to the member, and in toString, which always returns the same fixed word. Prices and
 * amounts are kept as Strings and times as longs, with no conversion done here.
 */
package com.melteto.ods.domain;

public class Subscribe {
    private String id;
    private String name;
    private String phone;
    private String address;
    private String price;
    private User member;
    private User designer;
    private Material goods;

    /**
     * Set only through setScribe_time; nothing here fixes the time unit.
     */
    private long scribe_time;
    private long scribe_pay_time;
    private String scribe_money;// 线上支付的钱
    private String order_id;// 支付的流水号

    public Material getGoods() {
        return goods;
    }

    public void setGoods(Material goods) {
        this.goods = goods;
    }

    public User getMember() {
        return member;
    }

    public void setMember(User member) {
        this.member = member;
    }

    /**
     * Falls back to the member when no designer is set, so this returns null only when both are
     * null; the designer field itself stays null.
     */
    public User getDesigner() {
        if (designer == null) {
            return member;
        }
        return designer;
    }

    public void setDesigner(User designer) {
        this.designer = designer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getScribe_time() {
        return scribe_time;
    }

    public void setScribe_time(long scribe_time) {
        this.scribe_time = scribe_time;
    }

    public long getScribe_pay_time() {
        return scribe_pay_time;
    }

    public void setScribe_pay_time(long scribe_pay_time) {
        this.scribe_pay_time = scribe_pay_time;
    }

    public String getScribe_money() {
        return scribe_money;
    }

    public void setScribe_money(String scribe_money) {
        this.scribe_money = scribe_money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getScribe_id() {
        return scribe_id;
    }

    public void setScribe_id(String scribe_id) {
        this.scribe_id = scribe_id;
    }

    /**
     * Declared after the accessors above, which is legal Java; these two fields back
     * getScribe_id/setScribe_id and getScribe_status/setScribe_status.
     */
    private String scribe_id;// 预约的ID
    private int scribe_status;// 预约的状态


    public int getScribe_status() {
        return scribe_status;
    }

    public void setScribe_status(int scribe_status) {
        this.scribe_status = scribe_status;
    }

    /**
     * Gives the same text for every instance, so it cannot tell two records apart in logs or in
     * list adapters that show toString.
     */
    @Override
    public String toString() {
        return "subscribe";
    }
}
