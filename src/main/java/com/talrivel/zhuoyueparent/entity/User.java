/*
 * Holds one user's profile as Gson fills it from several endpoints, so any field a given endpoint
 * leaves out stays at its Java default: null for strings, false for booleans and 0 for ints. It
 * implements Serializable, so a whole User can travel in an Intent extra or Bundle, which works
 * because every field is a String, int or boolean. No serialVersionUID is declared, so the
 * identifier is computed from the class shape, and changing any field makes previously serialized
 * copies fail to read back.
 */
package com.talrivel.zhuoyueparent.entity;

import java.io.Serializable;

/**
 * Parsed with Gson from the answer of Connects.user_info_url, Connects.get_userinfo, Connects.get_user_buyphone.
 */
public class User implements Serializable {
    private String avatar;
    private String birthday;
    /**
     * Booleans such as checkIDCard, follow and vip read false when the key is absent, which cannot
     * be told apart from an explicit false.
     */
    private boolean checkIDCard;
    /**
     * createTime and createtime are separate fields because Gson matches keys case-sensitively: a
     * "createTime" key fills only this one and a "createtime" key only the next. The one the
     * endpoint does not send stays null.
     */
    private String createTime;
    private String createtime;
    private String description;
    private boolean follow;
    /**
     * follows, lauds and posts are text, not numbers: Gson writes a JSON number into them as its
     * digits, so 12 arrives as "12" and must be parsed before any arithmetic.
     */
    private String follows;
    /**
     * gender, validateLevel and validateStatus are primitive ints: a missing or null key leaves 0,
     * a quoted number such as "2" is still read as 2, and other text makes Gson throw while
     * parsing the whole User.
     */
    private int gender;
    /**
     * id and userId are filled independently from their own keys; nothing here copies one into the
     * other, so either may be null depending on the endpoint.
     */
    private String id;
    private String lauds;
    private String mobile;
    private String nickname;
    private String posts;
    private String provBrach;
    private String refereeId;
    private String refereePhone;
    private String title;
    private String unionid;
    private String userId;
    private int validateLevel;
    private int validateStatus;
    private boolean vip;
    private String wxname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isCheckIDCard() {
        return checkIDCard;
    }

    public void setCheckIDCard(boolean checkIDCard) {
        this.checkIDCard = checkIDCard;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLauds() {
        return lauds;
    }

    public void setLauds(String lauds) {
        this.lauds = lauds;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getProvBrach() {
        return provBrach;
    }

    public void setProvBrach(String provBrach) {
        this.provBrach = provBrach;
    }

    public String getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(String refereeId) {
        this.refereeId = refereeId;
    }

    public String getRefereePhone() {
        return refereePhone;
    }

    public void setRefereePhone(String refereePhone) {
        this.refereePhone = refereePhone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getValidateLevel() {
        return validateLevel;
    }

    public void setValidateLevel(int validateLevel) {
        this.validateLevel = validateLevel;
    }

    public int getValidateStatus() {
        return validateStatus;
    }

    public void setValidateStatus(int validateStatus) {
        this.validateStatus = validateStatus;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }
}
