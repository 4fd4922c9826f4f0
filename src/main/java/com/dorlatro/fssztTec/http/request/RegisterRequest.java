/*
 * Carries a mobile number with an optional SMS code, businessId and userId. Its three constructors
 * set different subsets, leaving the rest null. smsCode, businessId and mobile have accessors,
 * while userId is set only by constructors and has none.
 */
package com.dorlatro.fssztTec.http.request;

public class RegisterRequest {

    private String smsCode;
    private String businessId;
    private String mobile;
    private String userId;

    public String getBusinessId() {
        return businessId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }


    /**
     * The text leaves out userId. With only mobile "1" set, it reads
     * RegisterRequest{smsCode='null', businessId='null', mobile='1'}.
     */
    @Override
    public String toString() {
        return "RegisterRequest{" +
                "smsCode='" + smsCode + '\'' +
                ", businessId='" + businessId + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }


    /**
     * For calls needing only mobile and userId; smsCode and businessId stay null.
     */
    public RegisterRequest(String mobile, String userId) {
        this.mobile = mobile;
        this.userId = userId;
    }

    public RegisterRequest(String smsCode, String businessId, String mobile, String userId) {
        this.smsCode = smsCode;
        this.businessId = businessId;
        this.mobile = mobile;
        this.userId = userId;
    }

    public RegisterRequest(String smsCode, String businessId, String mobile) {
        this.smsCode = smsCode;
        this.businessId = businessId;
        this.mobile = mobile;
    }
}
