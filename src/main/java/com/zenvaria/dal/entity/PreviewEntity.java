package com.zenvaria.dal.entity;

import java.io.Serializable;

/**
 * One programme of a live channel's schedule; liveTime is "HH:mm:ss".
 */
public class PreviewEntity implements Serializable {
    private String showName;
    private String liveTime;
    private boolean today;

    public String getShowName() {
        return showName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public boolean isToday() {
        return today;
    }

    @Override
    public String toString() {
        return "PreviewEntity{showName='" + showName + "', liveTime='" + liveTime + "', today=" + today + '}';
    }
}
