package com.zenvaria.dal.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of films: the total count, the number of pages and the films of this page.
 */
public class PageListMovieInfoEntity implements Serializable {
    private int totalCount;
    private int totalPage;
    private List<ListMovieInfoEntity> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListMovieInfoEntity> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "PageListMovieInfoEntity{totalCount=" + totalCount + ", totalPage=" + totalPage + ", list=" + list + '}';
    }
}
