/*
 * Holds a gotoH5Url and a searchCode as a Serializable pair of Strings, both null until set, with
 * no logic or validation.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class Channel implements Serializable {

    private String gotoH5Url;
    private String searchCode;

    public String getGotoH5Url() {
        return gotoH5Url;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public void setGotoH5Url(String gotoH5Url) {
        this.gotoH5Url = gotoH5Url;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }
}
