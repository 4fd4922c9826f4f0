/*
 * Serializable holder for one String flag, isShow, read and written through a getter and setter,
 * and null until set.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class CompanyToggle implements Serializable {

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    private String isShow;
}
