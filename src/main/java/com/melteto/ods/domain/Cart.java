/*
 * Bean for one cart line as the server sends it. num and price are strings, so any total must
 * parse them first.
 */
package com.melteto.ods.domain;

/**
 * Shopping cart line; select is kept on the client only.
 */
public class Cart {
    private String id;
    private String goods_icon;
    private String goods_name;
    private String num;
    private String price;
    /**
     * Starts false on each parsed line, so no line is selected until a screen sets it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
