/*
 * Serializable bean for a live and its host, filled through setters. Several setter and getter
 * names differ for the same field: setUserId goes with getHostId, setNickName with getUserName,
 * setImage with getCoverImage, setDeltaTime with getLiveTime, and setLat and setLon with
 * getLatitude and getLongitude. Some fields, such as likeCount and address, have setters but no
 * getters here.
 */
package com.garsarel.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A live and its host. The category is 1 running, 2 coming, 3 past; the delta time is the
 * server's text for how long ago or how soon. It travels between screens as the "liveInfo" extra.
 */
public class LiveInfo implements Serializable {
    /**
     * A fixed value lets a serialized instance still read back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The host's user id: it is written by setUserId and read by getHostId.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private String school;
    private String major;
    private int liveId;
    private int category;
    private int chatroomId;
    private int viewCount;
    private int likeCount;
    private double latitude;
    private double longitude;
    private String topic;
    private String country;
    private String city;
    private String region;
    private String address;
    private String deltaTime;
    private String image;
    /**
     * Seconds since the epoch, held as an int; getStartTime converts it to milliseconds.
     */
    private int startTime;
    private String description;

    public int getHostId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getUserAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSchoolName() {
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

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getCategory() {
        return category;
    }

    /**
     * This returns the same category value as getCategory.
     */
    public int getType() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getChatRoomId() {
        return chatroomId;
    }

    public void setChatroomId(int chatroomId) {
        this.chatroomId = chatroomId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * This takes a boxed Double, so a null argument throws NullPointerException on unboxing; the
     * same holds for setLon.
     */
    public void setLat(Double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLon(Double longitude) {
        this.longitude = longitude;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * This returns the server's delta time text, not the formatted start time.
     */
    public String getLiveTime() {
        return deltaTime;
    }

    public void setDeltaTime(String deltaTime) {
        this.deltaTime = deltaTime;
    }

    public String getCoverImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The start time as the screens show it, from the seconds the server sends.
     */
    public String getStartTime() {
        // Multiplying by 1000L widens to long first, so 1500000000 seconds becomes 1500000000000
        // ms without int overflow. The format uses the device's default time zone and locale, and
        // an unset value of 0 shows the epoch in local time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(startTime * 1000L));
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
