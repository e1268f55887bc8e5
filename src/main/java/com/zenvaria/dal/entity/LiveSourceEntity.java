package com.zenvaria.dal.entity;

import java.io.Serializable;

/**
 * One source URL of a live channel.
 */
public class LiveSourceEntity implements Serializable {
    private int liveId;
    private String sort;
    private String sourceUrl;
    private int type;

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "LiveSourceEntity{liveId=" + liveId + ", sort='" + sort + "', sourceUrl='" + sourceUrl + "', type=" + type + '}';
    }
}
