package com.melteto.ods.domain;

/**
 * One picture of a designer's case.
 */
public class Case {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
