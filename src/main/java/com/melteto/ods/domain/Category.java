/*
 * Tree node bean: cate_info holds children of the same type, so nesting goes as deep as the JSON
 * does.
 */
package com.melteto.ods.domain;

import java.util.List;

/**
 * Goods or style category with its sub categories.
 */
public class Category {
    private String id;
    private String name;
    private String image;
    /**
     * Null when the JSON has no cate_info key, so a walk over the tree must treat null like an
     * empty list.
     */
    private List<Category> cate_info;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Category> getCate_info() {
        return cate_info;
    }

    public void setCate_info(List<Category> cate_info) {
        this.cate_info = cate_info;
    }
}
