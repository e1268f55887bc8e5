/*
 * Describes one playable source of an item: its own id, the owning demandId, sort order, language,
 * play time, address, type and episode name. All values are stored and returned as given, with no
 * checks.
 */
package com.zenvaria.dal.entity;

import java.io.Serializable;

public class VideoSourceEntity implements Serializable {
    private int id;
    private int demandId;
    private int sort;//片源排序
    /**
     * languageId is held as a string rather than an int like the other ids, so a comparison
     * against a numeric id needs a conversion.
     */
    private String languageId;
    /**
     * playTime is a plain int; this class fixes no unit for it.
     */
    private int playTime;
    private String sourceUrl;
    private int type;
    private String selectionName;//选集名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDemandId() {
        return demandId;
    }

    public void setDemandId(int demandId) {
        this.demandId = demandId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSelectionName() {
        return selectionName;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setSelectionName(String selectionName) {
        this.selectionName = selectionName;
    }

    /**
     * The printed label reads SourceEntity rather than the class name, so searches in log output
     * should use that label.
     */
    @Override
    public String toString() {
        return "SourceEntity{" +
                "id=" + id +
                ", demandId=" + demandId +
                ", sort=" + sort +
                ", languageId=" + languageId +
                ", playTime=" + playTime +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", type=" + type +
                ", selectionName='" + selectionName + '\'' +
                '}';
    }
}
