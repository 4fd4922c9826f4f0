package com.dorlatro.fssztTec.http.request;

/**
 * Body binding a channel (version) code to a company; type is the binding kind ("1").
 */
public class ChannelRequest {
    private String companyId;
    private String versionCode;
    private String type;

    public ChannelRequest(String companyId, String versionCode, String type) {
        this.companyId = companyId;
        this.versionCode = versionCode;
        this.type = type;
    }
}
