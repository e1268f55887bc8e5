/*
 * Describes one movie in a listing: ids, names in three languages, logo, score, episode data and a
 * list of TagsBean tags. Display text is derived on each call rather than stored. getTitle picks a
 * name by the user locale that LocaleHelper reports. getNewInfo, getLevelInfo and getLanguage scan
 * the tags and select them by numeric id: exactly 4 for the first, and a leading decimal digit of
 * 1 or 2 for the other two.
 */
package com.zenvaria.dal.entity;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.util.LocaleHelper;

import java.io.Serializable;
import java.util.List;

public class ListMovieInfoEntity implements Serializable {

    private int id;
    private int authId;
    private int demandId;

    int typeValue;
    private Double score;

    private String cnName;
    private String twName;
    private String enName;
    private String logoUrl;
    private String maxSelectionName;

    private int ending;
    private List<TagsBean> tags;

    /**
     * Sets only the three names; every other field keeps its default, and score stays null, so
     * getScore reports 0.0.
     */
    public ListMovieInfoEntity(String cnName, String twName, String enName) {
        this.cnName = cnName;
        this.twName = twName;
        this.enName = enName;

    }

    public ListMovieInfoEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getDemandId() {
        return demandId;
    }

    public void setDemandId(int demandId) {
        this.demandId = demandId;
    }


    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getTwName() {
        return twName;
    }

    public void setTwName(String twName) {
        this.twName = twName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * A missing score is reported as 0.0 rather than null, so callers can unbox the result without
     * a null check; after setScore(null) it still reads back as 0.0.
     */
    public Double getScore() {
        return score == null ? 0.0 : score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public String getMaxSelectionName() {
        return maxSelectionName;
    }

    public void setMaxSelectionName(String maxSelectionName) {
        this.maxSelectionName = maxSelectionName;
    }

    public int getEnding() {
        return ending;
    }

    public void setEnding(int ending) {
        this.ending = ending;
    }

    /**
     * Returns the title of the first tag whose id is exactly 4, or an empty string when tags is
     * null, empty or has no such tag.
     */
    public String getNewInfo() {
        String msg = "";
        if (tags != null) {
            for (int i = 0; tags.size() > i; i++) {
                if (tags.get(i).getId() == 4) {
                    return tags.get(i).getTitle();
                }
            }
        }
        return msg;
    }

    /**
     * Matches on the id's decimal text, so ids 1, 12 and 105 all qualify and the first in list
     * order wins. A negative id never matches because its text starts with a minus sign. With no
     * match, the result is an empty string.
     */
    public String getLevelInfo() {
        String msg = "";
        if (tags != null) {
            for (int i = 0; tags.size() > i; i++) {
                if (("" + tags.get(i).getId()).startsWith("1")) {
                    return tags.get(i).getTitle();
                }
            }
        }
        return msg;
    }

    /**
     * Collects the titles of every tag whose id text starts with 2, in list order, and appends a
     * bar after each. Titles A and B build A|B|, and the method returns A|B.
     */
    public String getLanguage() {
        StringBuffer msg = new StringBuffer();
        if (tags != null) {
            for (int i = 0; tags.size() > i; i++) {
                if (("" + tags.get(i).getId()).startsWith("2")) {
                    msg.append(tags.get(i).getTitle());
                    msg.append("|");
                }
            }
        }
        // An empty buffer, or one holding a single bar (one match with an empty title), yields an
        // empty string.
        if (msg.toString().length() > 1)
            return msg.substring(0, msg.length() - 1);
        else
            return "";
    }

    /**
     * A simplified Chinese locale gives cnName, US gives enName, and any other locale gives
     * twName, with no fallback when the chosen name is null.
     */
    public String getTitle() {
        String name = "";

        int type = 0;
        if (LocaleHelper.simplifiedChinese.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
            type = 0;
        } else if (LocaleHelper.us.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
            type = 1;
        } else {
            type = 2;
        }
        if (type == 0) {
            name = cnName;
        } else if (type == 1) {
            name = enName;
        } else {
            name = twName;
        }
        return name;
    }

    @Override
    public String toString() {
        return "ListMovieInfoEntity{" +
                "id=" + id +
                ", authId=" + authId +
                ", demandId=" + demandId +
                ", typeValue=" + typeValue +
                ", score=" + score +
                ", cnName='" + cnName + '\'' +
                ", twName='" + twName + '\'' +
                ", enName='" + enName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", maxSelectionName='" + maxSelectionName + '\'' +
                ", ending=" + ending +
                ", tags=" + tags +
                '}';
    }
}
