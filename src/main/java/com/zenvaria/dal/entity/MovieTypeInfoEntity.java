/*
 * Holds one filter option, such as a type or area choice, identified by id and named in three
 * languages. getTitle logs all three names and then returns the one that matches the user locale
 * reported by LocaleHelper for the application.
 */
package com.zenvaria.dal.entity;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.support.log.Logger;

import java.io.Serializable;

public class MovieTypeInfoEntity  implements Serializable {
    private int id;
    private String cnName;
    private String twName;
    private String enName;


    public MovieTypeInfoEntity() {
    }

    /**
     * Fills all four fields at once; the no-argument constructor leaves id at 0 and the names
     * null.
     */
    public MovieTypeInfoEntity(int id, String cnName, String twName, String enName) {
        this.id = id;
        this.cnName = cnName;
        this.twName = twName;
        this.enName = enName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * Writes one info line with all three names under the devlog tag on every call, before
     * choosing a name. A simplified Chinese locale selects cnName, US selects enName, and any
     * other locale selects twName; a null chosen name is returned as null.
     */
    public String getTitle() {
        String name = "";
        Logger.info("devlog", "LocaleUtils getTitle cnName:" + cnName + ",enName:" + enName + ",twName:" + twName);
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
        return "MovieTypeInfoEntity{" +
                "id=" + id +
                ", cnName='" + cnName + '\'' +
                ", twName='" + twName + '\'' +
                ", enName='" + enName + '\'' +
                '}';
    }
}
