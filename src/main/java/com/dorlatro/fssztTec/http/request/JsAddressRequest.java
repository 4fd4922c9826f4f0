/*
 * Holds a recipient's name, phone, address, address detail and address id, all set at once by the
 * constructor.
 */
package com.dorlatro.fssztTec.http.request;

public class JsAddressRequest {
    private String receiveMan;
    private String receiveMobile;
    private String receiveAddress;
    private String receiveAddressDtl;
    private String addressId;

    /**
     * Five String parameters in a row: keep the order receiveMan, receiveMobile, receiveAddress,
     * receiveAddressDtl, addressId, since a swap still compiles.
     */
    public JsAddressRequest(String receiveMan, String receiveMobile, String receiveAddress, String receiveAddressDtl, String addressId) {
        this.receiveMan = receiveMan;
        this.receiveMobile = receiveMobile;
        this.receiveAddress = receiveAddress;
        this.receiveAddressDtl = receiveAddressDtl;
        this.addressId = addressId;
    }

}
