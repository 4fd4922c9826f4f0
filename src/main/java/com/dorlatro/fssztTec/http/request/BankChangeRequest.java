/*
 * Describes a change to one bank account record, identified by autoId together with the merchant
 * and company ids. It also carries the account's bank, id, holder name, phone and default flag.
 * Values come in through setters or the autoId constructor, and any field not set stays null.
 */
package com.dorlatro.fssztTec.http.request;

public class BankChangeRequest {
    private String autoId;
    private String accountBank;
    private String accountId;
    private String accountName;
    /**
     * accountPhone has a setter but no getter, unlike the other fields here.
     */
    private String accountPhone;
    private String merchantsId;
    /**
     * Boxed, so it stays null until setIsDefault is called.
     */
    private Integer isDefault;
    private String companyId;

    public String getAccountBank() {
        return accountBank;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getMerchantsId() {
        return merchantsId;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }

    /**
     * Sets only autoId; every other field stays null until its setter runs.
     */
    public BankChangeRequest(String autoId) {
        this.autoId = autoId;
    }

    public BankChangeRequest() {
    }
}
