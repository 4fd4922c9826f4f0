/*
 * Holds one bank-account entry, typed as BankNewRequest.AccountListDTO, together with the company
 * and merchant ids it belongs to. Only the implicit no-argument constructor exists, so every field
 * starts null and is filled by setters.
 */
package com.dorlatro.fssztTec.http.request;

public class MerChantsNewRequest {

    private BankNewRequest.AccountListDTO accountList;
    private String companyId;
    private String merchantsId;

    public BankNewRequest.AccountListDTO getAccountList() {
        return accountList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getMerchantsId() {
        return merchantsId;
    }

    public void setAccountList(BankNewRequest.AccountListDTO accountList) {
        this.accountList = accountList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }
}
