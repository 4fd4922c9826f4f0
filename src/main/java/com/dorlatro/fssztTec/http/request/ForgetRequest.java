package com.dorlatro.fssztTec.http.request;

import json.JsonFieldName;

public class ForgetRequest {
    @JsonFieldName("password")
    private String password;
    @JsonFieldName("smsCode")
    private String smsCode;
    @JsonFieldName("businessId")
    private String businessId;
    @JsonFieldName("mobile")
    private String mobile;


    public ForgetRequest(String password, String smsCode, String businessId, String mobile) {
        this.password = password;
        this.smsCode = smsCode;
        this.businessId = businessId;
        this.mobile = mobile;
    }

    public ForgetRequest(String smsCode, String businessId, String mobile) {
        this.password = password;
        this.smsCode = smsCode;
        this.businessId = businessId;
        this.mobile = mobile;
    }

    public ForgetRequest(String smsCode, String businessId) {
        this.password = password;
        this.smsCode = smsCode;
        this.businessId = businessId;
        this.mobile = mobile;
    }

    public ForgetRequest(String mobile) {
        this.mobile = mobile;
    }
}
