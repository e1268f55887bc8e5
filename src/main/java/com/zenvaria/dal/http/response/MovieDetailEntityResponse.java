/*
 * Holds the parsed payload of a movie detail request: the code and msg inherited from
 * BaseHttpResponse plus one DataBean. DataBean stores each name, description and area text in
 * three variants (Cn, En, Tw). At read time it picks one of them from the user locale that
 * LocaleHelper reports for the application held by AppManager. getLanguage builds a '|'-joined
 * label from the tags list.
 */
package com.zenvaria.dal.http.response;

import com.zenvaria.bll.app.AppManager;
import com.zenvaria.dal.util.LocaleHelper;
import com.zenvaria.dal.entity.TagsBean;

import java.io.Serializable;
import java.util.List;

public class MovieDetailEntityResponse extends BaseHttpResponse {

    /**
     * Holds the whole detail record; it stays null until setData runs, so callers of getData must
     * handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MovieDetailEntityResponse{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Plain bean with one field per detail attribute; it is Serializable so an instance can be
     * written with Java serialization, which also requires the objects held in tags and typeList
     * to be serializable.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int channelId;
        private int areaId;
        private int year;
        /**
         * Names in three variants; getName returns one of cnName, enName and twName according to
         * the user locale.
         */
        private String cnName;
        private String twName;
        private String enName;
        private String logoUrl;
        private int hits;
        private double score;
        private String director;
        private String staror;
        /**
         * Descriptions in three variants; getDesc picks one of cnDesc, enDesc and twDesc the same
         * way getName picks a name.
         */
        private String cnDesc;
        private String enDesc;
        private String twDesc;
        private int ending;
        private String updateTime;
        /**
         * Area labels are read through getArea and are not part of the toString output.
         */
        private String areaCn;
        private String areaTw;
        private String areaEn;
        private boolean marked;
        //语言标签
        private List<TagsBean> tags;
        //类型
        private List<TagsBean> typeList;

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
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

        public String getEnDesc() {
            return enDesc;
        }

        public void setEnDesc(String enDesc) {
            this.enDesc = enDesc;
        }

        public int getEnding() {
            return ending;
        }

        public void setEnding(int ending) {
            this.ending = ending;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getAreaCn() {
            return areaCn;
        }

        public void setAreaCn(String areaCn) {
            this.areaCn = areaCn;
        }

        public String getAreaTw() {
            return areaTw;
        }

        public void setAreaTw(String areaTw) {
            this.areaTw = areaTw;
        }

        public String getAreaEn() {
            return areaEn;
        }

        public void setAreaEn(String areaEn) {
            this.areaEn = areaEn;
        }

        public boolean isMarked() {
            return marked;
        }

        public void setMarked(boolean marked) {
            this.marked = marked;
        }

        public String getTwDesc() {
            return twDesc;
        }

        public void setTwDesc(String twDesc) {
            this.twDesc = twDesc;
        }

        public List<TagsBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TagsBean> typeList) {
            this.typeList = typeList;
        }

        //获取国家
        public String getArea() {
            // The values 0, 1 and 2 map to the Cn, En and Tw fields below; getName and getDesc use
            // the same mapping, so a change to the locale rules has to be made in all three
            // methods.
            int type;
            // The locale is looked up afresh on every call, so the returned text follows the
            // current setting rather than the one at load time. The constant is the receiver of
            // equals, so a null locale fails both comparisons and falls through to type 2.
            if (LocaleHelper.simplifiedChinese.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
                type = 0;
            } else if (LocaleHelper.us.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
                type = 1;
            } else
                type = 2;


            // Any locale that is neither simplifiedChinese nor us gets areaTw. The chosen field is
            // returned as is, so it is null if the response did not fill it.
            if (type == 0)
                return areaCn;
            else if (type == 1)
                return areaEn;
            else
                return areaTw;
        }

        //获取名字
        public String getName() {
            // Same selection as getArea: a locale equal to LocaleHelper.us returns enName,
            // simplifiedChinese returns cnName, and every other locale returns twName.
            int type;
            if (LocaleHelper.simplifiedChinese.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
                type = 0;
            } else if (LocaleHelper.us.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
                type = 1;
            } else
                type = 2;
            if (type == 0)
                return cnName;
            else if (type == 1)
                return enName;
            else
                return twName;
        }

        //获取描述
        public String getDesc() {
            // Same three-way selection again, here over cnDesc, enDesc and twDesc.
            int type;
            if (LocaleHelper.simplifiedChinese.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
                type = 0;
            } else if (LocaleHelper.us.equals(LocaleHelper.getUserLocale(AppManager.getInstance().getApplication()))) {
                type = 1;
            } else
                type = 2;
            if (type == 0)
                return cnDesc;
            else if (type == 1)
                return enDesc;
            else
                return twDesc;
        }

        /**
         * Joins the titles of the language tags with '|'; a tag counts when its id, written in
         * decimal, begins with the digit 2. Example: ids 21, 35 and 203 titled A, B and C give
         * 'A|C|' in the loop and 'A|C' after trimming.
         */
        public String getLanguage() {
            StringBuffer language = new StringBuffer();
            // A null tags list is treated like an empty one and yields an empty string.
            if (tags != null) {
                for (int i = 0; tags.size() > i; i++) {
                    // Ids such as 2, 20 and 2500 match; 12 does not, and neither does a negative
                    // id such as -2, because its text then starts with '1' or '-'.
                    if (("" + tags.get(i).getId()).startsWith("2")) {
                        language.append(tags.get(i).getTitle());
                        language.append("|");
                    }
                }
            }
            // Removes the trailing '|' added after the last title. A buffer of length 0 or 1
            // returns an empty string, so a single match whose title is empty (buffer '|') also
            // gives an empty string.
            if (language.toString().length() > 1) {
                language = new StringBuffer(language.substring(0, language.length() - 1));
            } else {
                return "";
            }
            return language.toString();
        }

        /**
         * The output leaves out tags and the three area fields, so they do not appear in text
         * built from it.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", channelId=" + channelId +
                    ", areaId=" + areaId +
                    ", year=" + year +
                    ", cnName='" + cnName + '\'' +
                    ", twName='" + twName + '\'' +
                    ", enName='" + enName + '\'' +
                    ", logoUrl='" + logoUrl + '\'' +
                    ", hits=" + hits +
                    ", score=" + score +
                    ", director='" + director + '\'' +
                    ", staror='" + staror + '\'' +
                    ", cnDesc='" + cnDesc + '\'' +
                    ", enDesc='" + enDesc + '\'' +
                    ", twDesc='" + twDesc + '\'' +
                    ", ending=" + ending +
                    ", updateTime='" + updateTime + '\'' +
                    ", marked=" + marked +
                    ", typeList=" + typeList +
                    '}';
        }
    }
}
