/*
 * Carries the login fields. The constructor takes the two credentials, and the three device fields
 * stay null until their setters are called, so all setters must run before the request is sent.
 */
package com.dorlatro.fssztTec.http.request;

/**
 * Login body. Password and mobile arrive already encrypted; the device fields describe the phone.
 */
public class LoginRequest {
    /**
     * Stored as given; the class itself does no encoding.
     */
    private String password;
    private String mobile;
    private String mobileModel;
    private String mobileSystemId;
    private String mobileDeviceId;

    public LoginRequest(String password, String mobile) {
        this.password = password;
        this.mobile = mobile;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileSystemId(String mobileSystemId) {
        this.mobileSystemId = mobileSystemId;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }
}
