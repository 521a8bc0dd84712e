/*
 * Data holder for one user's profile; it is the type NIMUserInfoManager caches and stores. Text
 * fields default to "" and numbers to 0. It has a no-argument constructor, a full constructor, and
 * a getter and setter per field.
 */
package com.elnovia.newim.model;

/**
 * 用户信息
 */
public class IMUserInfo {

    public long userId;
    public String user_name = "";
    public String nickName = "";
    public String token = "";
    public int sex;// 1 男，2 女
    public long birthday;// 生日，<=0 为未设置
    public String locationPro = "";
    public String locationCity = "";
    public String signature = "";
    /**
     * mobile is a long, so a number with leading zeros or a plus sign cannot be held exactly.
     */
    public long mobile;

    public IMUserInfo() {
    }

    /**
     * Copies the arguments in declaration order without checks, so sex and birthday keep whatever
     * is passed, even values outside the ranges noted beside those fields.
     */
    public IMUserInfo(long userId, String user_name, String nickName, String token, int sex, long birthday, String locationPro, String locationCity, String signature, long mobile) {
        this.userId = userId;
        this.user_name = user_name;
        this.nickName = nickName;
        this.token = token;
        this.sex = sex;
        this.birthday = birthday;
        this.locationPro = locationPro;
        this.locationCity = locationCity;
        this.signature = signature;
        this.mobile = mobile;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getLocationPro() {
        return locationPro;
    }

    public void setLocationPro(String locationPro) {
        this.locationPro = locationPro;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }
}
