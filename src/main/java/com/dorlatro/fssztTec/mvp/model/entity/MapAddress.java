/*
 * Holds one map place as plain fields with getters and setters. Province and district can be set
 * but are not read back by this class. Latitude and longitude are doubles that stay 0.0 until set,
 * so a place built without them reads as the point 0,0.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * A place found on the map (search suggestion or nearby point), with the row's checked state in
 * the map's result list.
 */
public class MapAddress {
    private String name;
    private String address;
    private String province;
    private String city;
    private String area;
    private String district;
    private double latitude;
    private double longitude;
    /**
     * False on a new object. It is the only field that describes the row rather than the place,
     * and it changes only through setCheck.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
