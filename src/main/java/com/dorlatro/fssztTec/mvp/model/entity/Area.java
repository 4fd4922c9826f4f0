/*
 * Describes one area record with its id, short and full name, parent id and creation and update
 * metadata. It is a Serializable bean with no logic beyond toString; every field is a String, and
 * getters and setters neither copy nor validate values.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class Area implements Serializable {

    /**
     * Timestamps stay as text; no parsing or time zone handling happens here.
     */
    private String createTime;
    private String updateUser;
    private String addressName;
    private String createUser;
    private String updateTime;
    private String addressFullName;
    /**
     * A String like addressId; this class never checks that it refers to any existing record.
     */
    private String parentId;
    private String addressId;

    public String getAddressFullName() {
        return addressFullName;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setAddressFullName(String addressFullName) {
        this.addressFullName = addressFullName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order; unset ones appear as 'null', for example
        // parentId='null'.
        return "Area{" +
                "createTime='" + createTime + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", addressName='" + addressName + '\'' +
                ", createUser='" + createUser + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", addressFullName='" + addressFullName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", addressId='" + addressId + '\'' +
                '}';
    }
}
