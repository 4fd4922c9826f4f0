/*
 * Carries a registration mobile number with optional paging values.
 */
package com.dorlatro.fssztTec.http.request;

public class RegistMobileRequest {

    private String registMobile;
    private int pageIndex;
    private int pageSize;

    public RegistMobileRequest(String registMobile, int pageIndex , int pageSize) {
        this.registMobile = registMobile;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * pageIndex and pageSize are primitive ints, so here they stay 0 rather than null.
     */
    public RegistMobileRequest(String registMobile) {
        this.registMobile=registMobile;
    }
}
