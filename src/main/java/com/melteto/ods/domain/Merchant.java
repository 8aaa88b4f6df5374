/*
 * Bean for a decoration company or shop, with all twelve fields held as strings straight from
 * JSON. Fields with numeric meaning, such as price, undertakeprice and time, carry no numeric type
 * here. Any comparison or arithmetic on them must parse the text first.
 */
package com.melteto.ods.domain;

/**
 * Decoration company or shop; banner is a comma separated list of picture urls.
 */
public class Merchant {
    private String name;
    private String title;
    private String style;
    /**
     * Loaded like other pictures; a relative path works once it goes through Application.setImage.
     */
    private String logo;
    private String address;
    /**
     * Splitting "a.jpg,b.jpg" on "," gives two urls. An empty banner split the same way gives one
     * empty element, which Application.setImage skips, while a null banner must be checked before
     * splitting.
     */
    private String banner;
    private String price;
    private String company;
    private String company_size;
    /**
     * A string here, unlike the long second counts in Coupon, Income and Moment, so it cannot go
     * straight into a Date.
     */
    private String time;
    private String undertakeprice;
    private String company_desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany_size() {
        return company_size;
    }

    public void setCompany_size(String company_size) {
        this.company_size = company_size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUndertakeprice() {
        return undertakeprice;
    }

    public void setUndertakeprice(String undertakeprice) {
        this.undertakeprice = undertakeprice;
    }

    public String getCompany_desc() {
        return company_desc;
    }

    public void setCompany_desc(String company_desc) {
        this.company_desc = company_desc;
    }
}
