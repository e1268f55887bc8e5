/*
 * Describes one section of videos with a title, subtitle, description and an optional time. A
 * timeSet flag lets callers tell an unset time from a stored 0. Unlike its neighbours in this
 * package, the class is not Serializable.
 */
package com.zenvaria.dal.entity;

import java.util.List;

public class SectionEntity {
    private String title;
    private String subtitle;
    /**
     * Holds a fixed demo text until setDescription replaces it.
     */
    private String description = "Demo To Show how to add channel from App to main screen";
    private List<RecommendVideo> videos;
    private long time;
    private boolean timeSet;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<RecommendVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<RecommendVideo> videos) {
        this.videos = videos;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public boolean isTimeSet() {
        return timeSet;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        timeSet = true;
    }

    /**
     * Only lowers the flag; the last stored time can still be read through getTime, so check
     * isTimeSet first.
     */
    public void clearTime() {
        timeSet = false;
    }
}
