/*
 * Holds a company's profile as flat String fields plus three lists of nested rows (service lines,
 * accounts and addresses), each row type being a static nested class with its own companyId and
 * autoId. Every member is a plain getter and setter pair with no validation or conversion, so
 * whatever a caller or deserializer stores comes back unchanged, null included. The outer class
 * and all three nested types implement Serializable without declaring a serialVersionUID, so the
 * runtime derives one from each class's shape; adding, removing or retyping a field changes it and
 * makes earlier serialized bytes unreadable.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Company profile with three nested lists. Their element types implement Serializable too, so the
 * whole object serializes with its lists.
 */
public class CompanyDetails implements Serializable {

    /**
     * JRaddress has no getter or setter in this class, so only field-level access reads or writes
     * it, such as Java serialization, which writes it like any other non-transient field.
     */
    private String JRaddress;
    private String inviteCode;

    private String legalPerson;
    private String companyName;
    private String taxpayerNo;
    /**
     * isIdentification is a String, not a boolean, so callers compare its text, and an unset value
     * is null rather than false.
     */
    private String isIdentification;
    private String industryId;
    private String industryName;
    private String companyWebsite;
    private String companyId;
    private String invoiceHeader;
    private String companyInfo;
    private String companyEmail;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * versionCode is declared below its accessors; declaration order changes neither behavior nor
     * the default serialized form.
     */
    private String versionCode;
    /**
     * The three lists start as null and stay null until a setter runs, so code that iterates them
     * must check for null first. For Java serialization to succeed, the list object stored here
     * must itself be serializable, as ArrayList is, because the List interface does not require
     * it.
     */
    private List<ServiceLineListDTO> serviceLineList;
    private List<AccountListDTO> accountList;
    private List<AddressListDTO> addressList;

    public String getAddressDtl() {
        return addressDtl;
    }

    public void setAddressDtl(String addressDtl) {
        this.addressDtl = addressDtl;
    }

    /**
     * The company-level addressDtl is a separate field from the addressDtl in each AddressListDTO,
     * and setting one never touches the other.
     */
    private String addressDtl;
    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxpayerNo() {
        return taxpayerNo;
    }

    public void setTaxpayerNo(String taxpayerNo) {
        this.taxpayerNo = taxpayerNo;
    }

    public String getIsIdentification() {
        return isIdentification;
    }

    public void setIsIdentification(String isIdentification) {
        this.isIdentification = isIdentification;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(String companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public List<ServiceLineListDTO> getServiceLineList() {
        return serviceLineList;
    }

    /**
     * Stores the caller's list reference without copying, so later additions or removals on that
     * list show through getServiceLineList; the account and address setters below behave the same
     * way.
     */
    public void setServiceLineList(List<ServiceLineListDTO> serviceLineList) {
        this.serviceLineList = serviceLineList;
    }

    public List<AccountListDTO> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountListDTO> accountList) {
        this.accountList = accountList;
    }

    public List<AddressListDTO> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListDTO> addressList) {
        this.addressList = addressList;
    }

    /**
     * One service-line row; nothing here checks that its companyId matches the companyId of the
     * CompanyDetails that holds it.
     */
    public static class ServiceLineListDTO implements Serializable {

        private String autoId;
        private String companyId;
        private String lineName;
        private String linePhone;

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getLinePhone() {
            return linePhone;
        }

        public void setLinePhone(String linePhone) {
            this.linePhone = linePhone;
        }

    }

    /**
     * One account row.
     */
    public static class AccountListDTO implements Serializable {

        /**
         * accountId is kept as a String, so values with leading zeros, or with more digits than a
         * long can hold, pass through unchanged; nothing here checks its format.
         */
        private String accountName;
        private String accountId;
        private String accountBank;
        private String autoId;
        private String companyId;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountBank() {
            return accountBank;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }

    /**
     * One address row. isDefault is a String, and nothing in this class keeps at most one row of
     * an address list marked as default, so that rule, if any, must be kept by whoever fills the
     * list.
     */
    public static class AddressListDTO implements Serializable {

        private String addressDtl;
        private String addressId;
        private String companyId;
        private String addressName;
        private String autoId;
        private String isDefault;
        private String receiveMan;
        private String receiveMobile;

        public String getAddressDtl() {
            return addressDtl;
        }

        public void setAddressDtl(String addressDtl) {
            this.addressDtl = addressDtl;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getAutoId() {
            return autoId;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getReceiveMan() {
            return receiveMan;
        }

        public void setReceiveMan(String receiveMan) {
            this.receiveMan = receiveMan;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }
    }
}
