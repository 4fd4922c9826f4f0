/*
 * Groups one or more new addresses under a company id and a merchant id for a create call. Each
 * entry is an AddressListDTO whose recipient and id fields can come from its four-argument
 * constructor. isDefault, the address lines and the coordinates are added by setters. The outer
 * object holds the list by reference through setAddressList and getAddressList, so later changes
 * to that list are seen by this request.
 */
package com.dorlatro.fssztTec.http.request;

import java.util.List;

public class AddressNewRequest {

    private String companyId;
    private String merchantsId;

    /**
     * Null until setAddressList is called; no default empty list is created.
     */
    private List<AddressListDTO> addressList;

    public List<AddressListDTO> getAddressList() {
        return addressList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getMerchantsId() {
        return merchantsId;
    }

    public void setAddressList(List<AddressListDTO> addressList) {
        this.addressList = addressList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }


    /**
     * One address entry. Like AddressChangeRequest it uses a boxed isDefault that stays null when
     * unset and primitive coordinates that default to 0.0.
     */
    public static class AddressListDTO {
        private String addressDtl;
        private String addressId;
        private String receiveMobile;
        private String receiveMan;
        private String address;
        private Integer isDefault;
        private String JRaddress;
        private double latitude;
        private double longitude;


        public String getAddress() {
            return address;
        }

        public String getAddressDtl() {
            return addressDtl;
        }

        public String getAddressId() {
            return addressId;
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

        public void setReceiveMan(String receiveMan) {
            this.receiveMan = receiveMan;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }


        /**
         * Argument order is addressDtl, addressId, receiveMobile, receiveMan. Swapping any of
         * these String arguments compiles but stores values in the wrong fields. address,
         * JRaddress and isDefault stay null.
         */
        public AddressListDTO(String addressDtl, String addressId, String receiveMobile, String receiveMan) {
            this.addressDtl = addressDtl;
            this.addressId = addressId;
            this.receiveMobile = receiveMobile;
            this.receiveMan = receiveMan;
        }

        /**
         * Leaves every reference field null and both coordinates 0.0, for filling entirely through
         * setters.
         */
        public AddressListDTO() {
        }
    }
}
