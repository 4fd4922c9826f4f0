/*
 * Carries a mobile number and, for a change of number, the old number, businessId and SMS code.
 */
package com.dorlatro.fssztTec.http.request;

public class MobileRequest {

    private String mobile;
    private String oldMobile;
    private String businessId;
    private String smsCode;

    /**
     * Leaves oldMobile, businessId and smsCode null.
     */
    public MobileRequest(String mobile) {
        this.mobile = mobile;
    }

    public MobileRequest(String mobile, String oldMobile, String businessId, String smsCode) {
        this.mobile = mobile;
        this.oldMobile = oldMobile;
        this.businessId = businessId;
        this.smsCode = smsCode;
    }
}
