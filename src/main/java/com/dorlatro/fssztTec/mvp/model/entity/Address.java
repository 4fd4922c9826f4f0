/*
 * Describes one address record: location text, a detail line, an id and name, coordinates,
 * receiver name and mobile, creation and update metadata, a default marker and two flags. It is a
 * Serializable bean with no logic beyond toString; getters and setters move values in and out, and
 * AddressList carries lists of it.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class Address implements Serializable {

    private String address;
    private String addressDtl;
    private String addressId;
    private String addressName;
    private String autoId;
    private String companyId;
    /**
     * Kept as text; no date parsing or format check happens in this class.
     */
    private String createTime;
    private String createUser;
    /**
     * Integer, so a missing value stays null; unboxing it to int without a null check throws
     * NullPointerException.
     */
    private Integer isDefault;
    /**
     * Reached through getJRaddress and setJRaddress, whose capitalization differs from the field;
     * field-based mappers see the key jraddress.
     */
    private String jraddress;
    /**
     * Primitive doubles default to 0.0, so an address whose coordinates were never set reads as
     * 0.0, 0.0 rather than null, and callers can't tell unset from a real zero position.
     */
    private double latitude;
    private double longitude;
    private String receiveMan;
    private String receiveMobile;
    private String updateUser;
    /**
     * Like isUser, defaults to false when never set.
     */
    private boolean isTemporary;
    private boolean isUser;

    public String getAddress() {
        return address;
    }

    public String getAddressDtl() {
        return addressDtl;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getJRaddress() {
        return jraddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getReceiveMan() {
        return receiveMan;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDtl(String addressDtl) {
        this.addressDtl = addressDtl;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setJRaddress(String JRaddress) {
        this.jraddress = JRaddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setReceiveMan(String receiveMan) {
        this.receiveMan = receiveMan;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setTemporary(boolean temporary) {
        isTemporary = temporary;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    @Override
    public String toString() {
        // Prints only the ids, default marker, metadata, detail line, name and receiver fields;
        // address, jraddress, coordinates and both flags never appear, so two records differing
        // only there log identically.
        return "Address{" +
                "companyId='" + companyId + '\'' +
                ", isDefault=" + isDefault +
                ", createTime='" + createTime + '\'' +
                ", addressDtl='" + addressDtl + '\'' +
                ", autoId='" + autoId + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", createUser='" + createUser + '\'' +
                ", addressName='" + addressName + '\'' +
                ", addressId='" + addressId + '\'' +
                ", receiveMobile='" + receiveMobile + '\'' +
                ", receiveMan='" + receiveMan + '\'' +
                '}';
    }
}
