/*
 * Carries one partner company id, set by the constructor and replaceable through its setter.
 */
package com.dorlatro.fssztTec.http.request;

public class PartnerCompanyListRequest {
    public PartnerCompanyListRequest(String partnerCompanyId) {
        this.partnerCompanyId = partnerCompanyId;
    }

    private String partnerCompanyId;

    public String getPartnerCompanyId() {
        return partnerCompanyId;
    }

    public void setPartnerCompanyId(String partnerCompanyId) {
        this.partnerCompanyId = partnerCompanyId;
    }
}
