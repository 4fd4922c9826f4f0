/*
 * Holds two name strings, with getters and setters and no other logic; EMPLOYEENAME keeps its
 * upper-case spelling in the field and the accessor names.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class UserName implements Serializable {
    private String EMPLOYEENAME;
    private String createUserName;

    public String getCreateUserName() {
        return createUserName;
    }

    public String getEMPLOYEENAME() {
        return EMPLOYEENAME;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setEMPLOYEENAME(String EMPLOYEENAME) {
        this.EMPLOYEENAME = EMPLOYEENAME;
    }
}
