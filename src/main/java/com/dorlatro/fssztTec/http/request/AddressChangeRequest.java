/*
 * Carries one address record for an update call: autoId and merchantsId identify the record, and
 * the other fields describe the address, recipient and coordinates. It is filled through
 * constructors or setters. Reference fields never set stay null, while latitude and longitude,
 * being primitive doubles, default to 0.0.
 */
package com.dorlatro.fssztTec.http.request;

public class AddressChangeRequest {

    private String autoId;
    private String merchantsId;
    private String address;
    private String addressDtl;
    private String addressId;
    /**
     * Boxed Integer, so an unset flag stays null and is distinct from any number the caller
     * assigns.
     */
    private Integer isDefault;
    private String JRaddress;
    /**
     * Primitive double: an unset coordinate reads as 0.0, not null, so 0.0/0.0 can't be told apart
     * from a location never given.
     */
    private double latitude;
    private double longitude;
    private String receiveMan;
    private String receiveMobile;


    public String getAddress() {
        return address;
    }

    public String getAddressDtl() {
        return addressDtl;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAutoId() {
        return autoId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getJRaddress() {
        return JRaddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMerchantsId() {
        return merchantsId;
    }

    public String getReceiveMan() {
        return receiveMan;
    }

    public String getReceiveMobile() {
        return receiveMobile;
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

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setJRaddress(String JRaddress) {
        this.JRaddress = JRaddress;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }

    public void setReceiveMan(String receiveMan) {
        this.receiveMan = receiveMan;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }


    /**
     * Sets only autoId, leaving merchantsId and every address field null and both coordinates 0.0.
     */
    public AddressChangeRequest(String autoId) {
        this.autoId = autoId;
    }

    public AddressChangeRequest() {
    }

    /**
     * Identifies the record by both ids; the address fields still need their setters before the
     * request carries any address data.
     */
    public AddressChangeRequest(String autoId,String merchantsId) {
        this.autoId = autoId;
        this.merchantsId=merchantsId;
    }
}
