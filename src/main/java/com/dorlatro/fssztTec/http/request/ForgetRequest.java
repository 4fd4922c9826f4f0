/*
 * Carries the fields of a password reset: mobile, SMS code, businessId and new password.
 * @SerializedName pins each Gson key to the same name as its field. The four constructors set
 * smaller subsets of these values, and any field left out stays null, which Gson omits from its
 * output by default.
 */
package com.dorlatro.fssztTec.http.request;

import com.google.gson.annotations.SerializedName;

public class ForgetRequest {
    @SerializedName("password")
    private String password;
    @SerializedName("smsCode")
    private String smsCode;
    @SerializedName("businessId")
    private String businessId;
    @SerializedName("mobile")
    private String mobile;


    public ForgetRequest(String password, String smsCode, String businessId, String mobile) {
        this.password = password;
        this.smsCode = smsCode;
        this.businessId = businessId;
        this.mobile = mobile;
    }

    public ForgetRequest(String smsCode, String businessId, String mobile) {
        this.smsCode = smsCode;
        this.businessId = businessId;
        this.mobile = mobile;
    }

    /**
     * Leaves mobile and password null. Because the other one-argument constructor takes mobile, a
     * single String argument always means mobile.
     */
    public ForgetRequest(String smsCode, String businessId) {
        this.smsCode = smsCode;
        this.businessId = businessId;
    }

    public ForgetRequest(String mobile) {
        this.mobile = mobile;
    }
}
