/*
 * Holds one recommended video or programme: ids, names and descriptions in three languages, two
 * image addresses, preview and lock settings, lists of source, tag and type ids, and statistics
 * such as hits, score and year. getTitle and getDesc read the user locale from LocaleHelper once
 * per call and return the matching language variant. Every other member is a plain getter and
 * setter with no validation, so values come back exactly as they were set.
 */
package com.zenvaria.dal.entity;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.util.LocaleHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class RecommendVideo implements Serializable {
    private int id;
    private int sort; //排序id
    private String cnName;
    private String twName;
    private String enName;
    private String logoUrl;
    private boolean hasPreview;
    private int pwd;
    private String password;
    private String previewUrl;
    /**
     * previewType and protect are ints here, whereas ChannelEntity declares fields with the same
     * names as strings, so moving values between the two classes needs a conversion.
     */
    private int previewType;
    private int protect;
    private String sourceUrl;
    private int channelId;
    private int areaId;
    /**
     * These three id lists are held by reference; each is null until set and is returned without
     * copying.
     */
    private List<Integer> demandSourceList;
    private List<Integer> demandTagList;
    private List<Integer> demandTypeList;
    private int ending;
    /**
     * programId is the only long id; id, channelId and areaId are ints.
     */
    private long programId;

    /**
     * A second image address kept beside logoUrl; nothing in this class chooses between the two.
     */
    private String logoUrl2;
    private int hits;
    /**
     * As a primitive, score is 0.0 when never set, the same value ListMovieInfoEntity.getScore
     * reports for a missing score.
     */
    private double score;
    private String firstSpell;
    private String director;
    private String staror;
    private String cnDesc;
    private String twDesc;
    private String enDesc;
    private int year;
    /**
     * enable and ending are plain ints passed through as given, with no range check.
     */
    private int enable;
    /**
     * Creation and update times are kept as text exactly as received; nothing here parses them or
     * checks their format.
     */
    private String createTime;
    private String updateTime;

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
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


    public int getPwd() {
        return pwd;
    }

    public void setPwd(int pwd) {
        this.pwd = pwd;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isHasPreview() {
        return hasPreview;
    }

    public void setHasPreview(boolean hasPreview) {
        this.hasPreview = hasPreview;
    }


    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public int getProtect() {
        return protect;
    }

    public void setProtect(int protect) {
        this.protect = protect;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public List<Integer> getDemandSourceList() {
        return demandSourceList;
    }

    public void setDemandSourceList(List<Integer> demandSourceList) {
        this.demandSourceList = demandSourceList;
    }

    public List<Integer> getDemandTagList() {
        return demandTagList;
    }

    public void setDemandTagList(List<Integer> demandTagList) {
        this.demandTagList = demandTagList;
    }

    public List<Integer> getDemandTypeList() {
        return demandTypeList;
    }

    public void setDemandTypeList(List<Integer> demandTypeList) {
        this.demandTypeList = demandTypeList;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLogoUrl2() {
        return logoUrl2;
    }

    public void setLogoUrl2(String logoUrl2) {
        this.logoUrl2 = logoUrl2;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getFirstSpell() {
        return firstSpell;
    }

    public void setFirstSpell(String firstSpell) {
        this.firstSpell = firstSpell;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getStaror() {
        return staror;
    }

    public void setStaror(String staror) {
        this.staror = staror;
    }

    public String getCnDesc() {
        return cnDesc;
    }

    public void setCnDesc(String cnDesc) {
        this.cnDesc = cnDesc;
    }

    public String getTwDesc() {
        return twDesc;
    }

    public void setTwDesc(String twDesc) {
        this.twDesc = twDesc;
    }

    public String getEnDesc() {
        return enDesc;
    }

    public void setEnDesc(String enDesc) {
        this.enDesc = enDesc;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getEnding() {
        return ending;
    }

    public void setEnding(int ending) {
        this.ending = ending;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads the locale once and compares it with LocaleHelper.simplifiedChinese, then with
     * LocaleHelper.us: the first match gives cnDesc, the second enDesc, and any other locale
     * twDesc. A null description in the chosen language is returned as null, with no fallback to
     * another language.
     */
    public String getDesc() {
        String name = "";
        Locale locale = LocaleHelper.getUserLocale(AppManager.getInstance().getApplication());
        int type = 0;
        if (LocaleHelper.simplifiedChinese.equals(locale)) {
            type = 0;
        } else if (LocaleHelper.us.equals(locale)) {
            type = 1;
        } else {
            type = 2;
        }
        if (type == 0) {
            name = cnDesc;
        } else if (type == 1) {
            name = enDesc;
        } else {
            name = twDesc;
        }
        return name;
    }

    /**
     * Applies the same locale selection as getDesc to the names. Keeping the two methods' branches
     * in step keeps the title and the description in the same language.
     */
    public String getTitle() {
        String name = "";
        Locale locale = LocaleHelper.getUserLocale(AppManager.getInstance().getApplication());
        int type = 0;
        if (LocaleHelper.simplifiedChinese.equals(locale)) {
            type = 0;
        } else if (LocaleHelper.us.equals(locale)) {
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

}
