/*
 * Plain, non-serializable holder of a user's profile fields: employee and user names, mobile
 * number, organization, position and user id, each with a plain getter and setter.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

public class Information {
    private String employeeName;//姓名
    private String userName;//账号
    private String mobilePhone;//电话
    private String orgName;//组织名称
    private String positionName;//岗位
    private String userId;

    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * The accessor pair is named getMobile and setMobile while the field is mobilePhone. Code that
     * goes through accessors therefore sees a property called mobile, while code that reads fields
     * by name sees mobilePhone.
     */
    public String getMobile() {
        return mobilePhone;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setMobile(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
