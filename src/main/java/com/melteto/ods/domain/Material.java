/*
 * Goods item bean with every field held as a string, price included, so sorting or summing by
 * price needs parsing first.
 */
package com.melteto.ods.domain;

/**
 * Goods item.
 */
public class Material {
    private String id;
    private String name;
    private String style;
    /**
     * Application.setImage makes a relative path absolute by prefixing URI.HOST. It skips a null
     * or empty value.
     */
    private String image;
    /**
     * A string, so "9.9" and "10" compare wrongly as text and must be parsed to compare as
     * numbers.
     */
    private String price;
    private String intro;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
