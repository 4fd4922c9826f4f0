package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * A point exchanged with the web page: coordinates and an optional place name.
 */
public class LocationLatLng {
    private double latitude;
    private double longitude;
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }
}
