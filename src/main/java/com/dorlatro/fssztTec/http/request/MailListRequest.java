/*
 * Holds a contact name and mobile number, set only by the constructor.
 */
package com.dorlatro.fssztTec.http.request;

public class MailListRequest {
    public MailListRequest(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    private   String  name;
    private String  mobile;
}
