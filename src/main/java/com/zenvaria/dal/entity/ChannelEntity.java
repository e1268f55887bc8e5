/*
 * Stores one channel as a table row through RapidORM's @Table and @Column annotations: names in
 * three languages, logo, preview and source addresses, lock settings and a selection flag.
 * getChannelName picks one of the three names from the user locale that LocaleHelper reports for
 * the application reached through AppManager. The result can therefore change between calls if
 * that locale changes. The class is also its own Comparator, ordering channels by ascending sort
 * value, and sort, not id, is the primary key column.
 */
package com.zenvaria.dal.entity;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.util.LocaleHelper;
import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

@Table
public class ChannelEntity
        implements Serializable, Comparator<ChannelEntity> {
    @Column
    int id;

    /**
     * sort is the table's primary key, so two channels with the same sort value map to one row
     * even when their ids differ; compare also orders by this value.
     */
    @Column(primaryKey = true)
    int sort;
    @Column
    String cnName;
    @Column
    String twName;
    @Column
    String enName;
    @Column
    boolean hasPreview;
    @Column
    int pwd;
    @Column
    String password;
    @Column
    String logoUrl;
    @Column
    String previewUrl;
    String previewType;
    @Column
    String protect;
    @Column
    String sourceUrl;
    @Column
    boolean isSelect;
    /**
     * Also unannotated, and filled only through setPreviewEntities; getPreviewEntities returns
     * null until then.
     */
    List<PreviewEntity> previewEntities;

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

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getPreviewType() {
        return previewType;
    }

    public void setPreviewType(String previewType) {
        this.previewType = previewType;
    }

    public String getProtect() {
        return protect;
    }

    public void setProtect(String protect) {
        this.protect = protect;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * A locale equal to LocaleHelper.simplifiedChinese gives cnName, one equal to LocaleHelper.us
     * gives enName, and every other locale gives twName. There is no fallback between languages,
     * so a null in the chosen field comes back as null.
     */
    public String getChannelName() {
        String name = "";

        int type = 0;
        // getUserLocale is called again in the else-if test rather than stored, so each comparison
        // reads the locale afresh.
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<PreviewEntity> getPreviewEntities() {
        return previewEntities;
    }

    public boolean isHasPreview() {
        return hasPreview;
    }

    public void setHasPreview(boolean hasPreview) {
        this.hasPreview = hasPreview;
    }

    public void setPreviewEntities(List<PreviewEntity> previewEntities) {
        this.previewEntities = previewEntities;
    }

    @Override
    public String toString() {
        return "ChannelEntity{" +
                "id=" + id +
                ", sort=" + sort +
                ", cnName='" + cnName + '\'' +
                ", twName='" + twName + '\'' +
                ", enName='" + enName + '\'' +
                ", hasPreview=" + hasPreview +
                ", pwd=" + pwd +
                ", password='" + password + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", previewType='" + previewType + '\'' +
                ", protect='" + protect + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", isSelect=" + isSelect +
                ", previewEntities=" + previewEntities +
                '}';
    }

    /**
     * Returns the difference of the two sort values. For sorts 3 and 5 it returns -2, which places
     * the sort 3 channel first; equal sorts give 0. The instance the method is called on plays no
     * part, so any ChannelEntity can act as the comparator.
     */
    @Override
    public int compare(ChannelEntity channelEntity, ChannelEntity t1) {
        return channelEntity.getSort() - t1.getSort();

    }
}
