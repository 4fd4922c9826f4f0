package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * A phone number the web page wants dialled.
 */
public class Tel {
    private String tel;

    public String getTel() {
        return tel;
    }
}
