/*
 * Bundles a list of Address records with the company, merchant, operating user and process
 * instance they belong to, as a Serializable bean with no logic.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class AddressList implements Serializable {

    private String companyId;
    /**
     * Spelled merchantsId here but merChantsId in Account, so field-based mappers use different
     * keys for the two.
     */
    private String merchantsId;
    private String opUser;
    private String processInstanceId;
    /**
     * Null until set; serializing an AddressList also requires the List implementation stored here
     * to be serializable.
     */
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getMerchantsId() {
        return merchantsId;
    }

    public String getOpUser() {
        return opUser;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }

    public void setOpUser(String opUser) {
        this.opUser = opUser;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }
}
