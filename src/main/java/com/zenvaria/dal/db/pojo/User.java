/*
 * Holds one user's profile as a Serializable record, stored in SQLite through the RapidORM column
 * annotations with the token as primary key and filled from JSON by Gson. The login and membership
 * checks are worked out from the token and from vtype. The vtype and trained getters return 0 in
 * place of null, so these checks never unbox a null.
 */
package com.zenvaria.dal.db.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zenvaria.support.util.StringUtils;
import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;

@Table
public class User implements Serializable {
    public static final String USER_NOT_LOGIN_USER_TOKEN = "not_login_token";
    /**
     * One shared instance whose token is the sentinel, so isLogin returns false for it. Since it
     * is a single object with setters, a change made through any reference to it is seen by every
     * user of the constant.
     */
    public static final User USER_NOT_LOGIN = new User(USER_NOT_LOGIN_USER_TOKEN);

    public static final String USER_TOKEN = "user_token";
    /**
     * The column name is user_token, not the field name token; UserDao maps the field token to
     * this column.
     */
    @Column(name = USER_TOKEN, primaryKey = true)
    String token;
    @Column
    String nickname;

    @Column
    String logo;

    @Column
    Integer vtype; //会员等级

    @Column
    String desc;
    @Column
    String vetime; //到期时间 (毫秒)
    @Column
    Integer trained; //训练星级

    @Column
    String bgpic;//背景


    /**
     * Gson fills this field from the JSON key tipsnum, while the database column keeps the field
     * name expiredTipCount.
     */
    @SerializedName("tipsnum")
    @Column
    Integer expiredTipCount;

    @Column
    String tipspic; //发表贴子的时候背景

    public User() {
    }

    public User(String token) {
        this.token = token;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Integer getVtype() {
        // A missing level reads as 0, which isMember treats as non-member; for example, null gives
        // 0 and isMember returns false.
        return vtype == null ? 0 : vtype;
    }

    public void setVtype(Integer vtype) {
        this.vtype = vtype;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * vetime is kept as text and parsed only here. An empty value yields defaultValue, "1500"
     * yields 1500L, and non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    public Long getVetime(long defaultValue) {
        return !StringUtils.isEmpty((CharSequence) vetime) ?
               Long.parseLong(vetime) : defaultValue;
    }

    public String getVetime() {
        return vetime;
    }

    public void setVetime(String vetime) {
        this.vetime = vetime;
    }

    public Integer getTrained() {
        return trained == null ? 0 : trained;
    }

    public void setTrained(Integer trained) {
        this.trained = trained;
    }

    /**
     * Calling equals on the constant keeps a null token from throwing, and TextUtils.isEmpty then
     * treats null and "" as not logged in.
     */
    public boolean isLogin() {
        return !(USER_NOT_LOGIN_USER_TOKEN.equals(getToken())
                    || TextUtils.isEmpty(getToken()));
    }

    public boolean isMember() {
        // A logged-in user with a vtype of 3 is a member, while vtype -1, 0 or null (read as 0) is
        // not.
        return isLogin() && getVtype() != 0 && getVtype() != -1;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public Integer getExpiredTipCount() {
        return expiredTipCount;
    }

    public void setExpiredTipCount(Integer expiredTipCount) {
        this.expiredTipCount = expiredTipCount;
    }

    public String getTipspic() {
        return tipspic;
    }

    public void setTipspic(String tipspic) {
        this.tipspic = tipspic;
    }

    public boolean isSuperMember() {
        // True only for vtype 6 to 10 inclusive. Unlike isMember, it does not check isLogin.
        return getVtype() == 10
                    || getVtype() == 6
                    || getVtype() == 7
                    || getVtype() == 9
                    || getVtype() == 8;
    }

    @Override
    public String toString() {
        return "User{" +
                       "token='" + token + '\'' +
                       ", nickname='" + nickname + '\'' +
                       ", logo='" + logo + '\'' +
                       ", vtype=" + vtype +
                       ", desc='" + desc + '\'' +
                       ", vetime='" + vetime + '\'' +
                       ", trained=" + trained +
                       ", bgpic='" + bgpic + '\'' +
                       ", expiredTipCount=" + expiredTipCount +
                       '}';
    }
}
