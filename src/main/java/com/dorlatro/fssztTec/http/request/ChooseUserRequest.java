/*
 * Bundles the data for switching from one user id to another: the password, the previous userId
 * and the target userId. It also has optional device model, system and device ids. The
 * three-argument constructor covers the switch itself and leaves the device fields null until
 * their setters run. The no-argument constructor leaves every field null.
 */
package com.dorlatro.fssztTec.http.request;

public class ChooseUserRequest {

    private String password;
    private String oldUserId;
    private String userId;

    private String mobileDeviceId;
    private String mobileModel;
    private String mobileSystemId;


    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getMobileSystemId() {
        return mobileSystemId;
    }

    public String getOldUserId() {
        return oldUserId;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileSystemId(String mobileSystemId) {
        this.mobileSystemId = mobileSystemId;
    }

    public void setOldUserId(String oldUserId) {
        this.oldUserId = oldUserId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Order is password, oldUserId, userId; all three are Strings, so swapping the old and new ids
     * compiles without warning.
     */
    public ChooseUserRequest(String password, String oldUserId, String userId) {
        this.password = password;
        this.oldUserId = oldUserId;
        this.userId = userId;
    }

    public ChooseUserRequest() {
    }
}
