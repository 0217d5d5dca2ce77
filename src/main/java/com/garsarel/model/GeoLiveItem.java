package com.garsarel.model;

/**
 * A live as the map shows it: a marker of its category at its place.
 */
public class GeoLiveItem {
    private int liveId;
    private int category;
    private double latitude;
    private double longitude;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLat(Double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLon(Double longitude) {
        this.longitude = longitude;
    }
}
