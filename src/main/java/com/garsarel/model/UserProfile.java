/*
 * Holds the account fields that a login or info answer fills in, as plain fields behind setters
 * and getters. Some accessors don't share their field's name: getName and setNickName work on
 * nickname, and getVip reads role. Topic, country, region and city have setters but no getters in
 * this class.
 */
package com.garsarel.model;

/**
 * The account a login or an info request answers with; role 1 is an anchor (getVip).
 */
public class UserProfile {
    /**
     * The IM account's credentials, read back by getImUserToken and getImUserId; the id stays 0
     * until setImUserId runs.
     */
    private String imUserToken;
    private int imUserId;
    private String nickname;
    private String avatar;
    private int sex;
    /**
     * Read through getVip, since there is no getRole; it is 0 until setRole is called, as with
     * every int field here.
     */
    private int role;
    private String topic;
    private String school;
    private String major;
    private String country;
    private String region;
    private String city;
    private String address;
    private int age;

    public String getImUserToken() {
        return imUserToken;
    }

    public void setImUserToken(String imUserToken) {
        this.imUserToken = imUserToken;
    }

    public int getImUserId() {
        return imUserId;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }

    /**
     * Gives nickname, the field that setNickName writes; there is no separate name field.
     */
    public String getName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
