/*
 * Pairs an app version string with a platform string, both set by its only constructor.
 */
package com.dorlatro.fssztTec.http.request;

public class VersionRequest {


    public VersionRequest(String appVersion, String platForm) {
        this.appVersion = appVersion;
        this.platForm = platForm;
    }

    private String appVersion;

    private String platForm;
}
