package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * A place picked on the map, sent to the web page as JSON: region text, detail text and the
 * coordinates.
 */
public class BaiduAddress {
    private String address;
    private String addressDtl;
    private double latitude;
    private double longitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDtl(String addressDtl) {
        this.addressDtl = addressDtl;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
