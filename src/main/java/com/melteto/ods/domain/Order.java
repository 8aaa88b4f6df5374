/*
 * Plain data holder for one design order. Each field is read and written only through its getter
 * and setter, and the accessor names keep the underscore form of the fields, so getOrder_id reads
 * order_id. The two parties are nested User objects.
 */
package com.melteto.ods.domain;

/**
 * Design order between a member and a designer; contract_url is a comma separated list.
 */
public class Order {
    private String order_id;
    private String scribe_id;
    private String type;
    /**
     * price and size are kept as text, so whatever format arrives is carried through unchanged; a
     * caller that calculates with them has to parse them first.
     */
    private String price;
    private String size;
    private String contract_url;
    /**
     * order_status is a bare int, and this class gives no meaning to any of its values.
     */
    private int order_status;
    /**
     * member and desinger are whole User objects and stay null until set.
     */
    private User member;
    private User desinger;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getScribe_id() {
        return scribe_id;
    }

    public void setScribe_id(String scribe_id) {
        this.scribe_id = scribe_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public User getMember() {
        return member;
    }

    public void setMember(User member) {
        this.member = member;
    }

    public User getDesinger() {
        return desinger;
    }

    public void setDesinger(User desinger) {
        this.desinger = desinger;
    }
}
