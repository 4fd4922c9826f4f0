/*
 * Carries a company id and, when needed, a merchant id for calls scoped to one company.
 */
package com.dorlatro.fssztTec.http.request;

public class CompanyIdRequest {
    private String companyId;
    private String merchantsId;

    public String getCompanyId() {
        return companyId;
    }

    public String getMerchantsId() {
        return merchantsId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }

    /**
     * Leaves merchantsId null for calls that need only the company.
     */
    public CompanyIdRequest(String companyId) {
        this.companyId = companyId;

    }

    public CompanyIdRequest(String companyId, String merchantsId) {
        this.companyId = companyId;
        this.merchantsId = merchantsId;
    }

    /**
     * For setter-based filling; both ids start null.
     */
    public CompanyIdRequest() {
    }
}
