/*
 * One class serves for members and designers alike. HomeScene reads nick, avatar, expend and
 * mobile from designer entries, and Order nests two of them. Every field is reached through a
 * getter and setter whose name follows the underscore field name. A whole User is what the local
 * user table keeps as JSON.
 */
package com.melteto.ods.domain;

/**
 * Member or designer. select and used stay on the device: list selection and the logged-in mark.
 */
public class User {
    private String id;
    private String token;
    /**
     * mobile is the primary key of the local user table. HomeScene passes it as the "id" extra
     * when it opens a designer.
     */
    private String mobile;
    private String nick;
    private String avatar;
    private int apply_status;// 2 = approved designer
    /**
     * address is a nested Address object and is null until set.
     */
    private Address address;
    /**
     * income, expend and scribe_money are amounts kept as text. HomeScene shows expend as it is
     * after a currency sign, so no number is parsed from them here.
     */
    private String income;
    private String expend;// designer fee
    private String scribe_money;// booking price
    private String name;
    private String url;
    private String goods_id;
    /**
     * used is mirrored in the used column of the local user table, next to the JSON of the whole
     * user.
     */
    private boolean used;
    /**
     * Both booleans start as false on a freshly built User, so a new object is neither selected
     * nor marked as logged in.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getApply_status() {
        return apply_status;
    }

    public void setApply_status(int apply_status) {
        this.apply_status = apply_status;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getScribe_money() {
        return scribe_money;
    }

    public void setScribe_money(String scribe_money) {
        this.scribe_money = scribe_money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
