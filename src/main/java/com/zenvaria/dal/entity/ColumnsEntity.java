package com.zenvaria.dal.entity;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.util.LocaleHelper;

import java.io.Serializable;
import java.util.List;

/**
 * A live column (channel group) with its name in three languages and its channels. pwd != 0 marks
 * a hidden column opened with password; isSelect is set once it has been opened.
 */
public class ColumnsEntity implements Serializable {
    private int id;
    private String cnName;
    private String twName;
    private String enName;
    private int pwd;
    private String password;
    private boolean isSelect;
    private List<ChannelEntity> treeList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setTwName(String twName) {
        this.twName = twName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public int getPwd() {
        return pwd;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<ChannelEntity> getTreeList() {
        return treeList;
    }

    public void setTreeList(List<ChannelEntity> treeList) {
        this.treeList = treeList;
    }

    /**
     * Simplified Chinese gives cnName, US gives enName, any other locale gives twName.
     */
    public String getColumnName() {
        java.util.Locale locale = LocaleHelper.getUserLocale(AppManager.getInstance().getApplication());
        if (LocaleHelper.simplifiedChinese.equals(locale)) {
            return cnName;
        } else if (LocaleHelper.us.equals(locale)) {
            return enName;
        }
        return twName;
    }

    @Override
    public String toString() {
        return "ColumnsEntity{id=" + id + ", cnName='" + cnName + "', twName='" + twName + "', enName='" + enName
                + "', pwd=" + pwd + ", isSelect=" + isSelect + ", treeList=" + treeList + '}';
    }
}
