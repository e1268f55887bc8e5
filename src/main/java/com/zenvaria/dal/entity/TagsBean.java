package com.zenvaria.dal.entity;

import java.io.Serializable;

/**
 * A tag or type of a film.
 */
public class TagsBean implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "TagsBean{id=" + id + ", title='" + title + "'}";
    }
}
