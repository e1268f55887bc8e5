package com.zenvaria.dal.entity;

import java.util.List;

/**
 * One row of the film filter: its title and its options.
 */
public class FilterRowEntity {
    private final List<MovieTypeInfoEntity> list;
    private final String title;

    public FilterRowEntity(List<MovieTypeInfoEntity> list, String title) {
        this.list = list;
        this.title = title;
    }

    public List<MovieTypeInfoEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "FilterRowEntity{title='" + title + "', list=" + list + '}';
    }
}
