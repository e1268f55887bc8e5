/*
 * Bundles the filter choices for one channel: the channel itself, the type and area options as
 * MovieTypeInfoEntity items that give locale-specific labels through getTitle, and the years as
 * plain strings. The lists are stored and returned by reference, so changes made through a getter
 * affect this object.
 */
package com.zenvaria.dal.entity;

import java.io.Serializable;
import java.util.List;

public class FilterDataEntity implements Serializable {
    private MovieTypeInfoEntity channel;
    private List<MovieTypeInfoEntity> typeList;
    private List<MovieTypeInfoEntity> areaList;
    private List<String> yearList;

    public MovieTypeInfoEntity getChannel() {
        return channel;
    }

    public void setChannel(MovieTypeInfoEntity channel) {
        this.channel = channel;
    }

    public List<MovieTypeInfoEntity> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<MovieTypeInfoEntity> typeList) {
        this.typeList = typeList;
    }

    public List<MovieTypeInfoEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<MovieTypeInfoEntity> areaList) {
        this.areaList = areaList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }
}
