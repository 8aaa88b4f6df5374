package com.melteto.ods.domain;

/**
 * Banner entry: a picture and the content kept with it.
 */
public class Body {
    private String image;
    private String content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
