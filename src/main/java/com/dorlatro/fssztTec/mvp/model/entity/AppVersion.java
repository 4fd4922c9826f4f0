/*
 * Carries release information for an app version: name, remark, version string, creation time,
 * platform, content, download path, size, title and an update field. It is a Serializable bean in
 * which every field is a String and nothing is parsed or compared, so any version ordering or size
 * arithmetic happens in the caller.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class AppVersion implements Serializable {

    private String appName;
    private String appRemark;
    /**
     * Held as text, so comparing two versions with String.compareTo orders them by characters:
     * "10" sorts before "9".
     */
    private String appVersion;
    private String createTime;
    private String platForm;
    private String releaseContent;
    //下载链接
    private String releasePath;
    /**
     * Text as well; a numeric size must be parsed by the caller, and parsing fails on non-numeric
     * content.
     */
    private String releaseSize;
    //更新标题
    private String releaseTitle;
    /**
     * A String, not a boolean, so the caller interprets whatever value marks an update.
     */
    private String update;

    public String getAppName() {
        return appName;
    }

    public String getAppRemark() {
        return appRemark;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getReleaseContent() {
        return releaseContent;
    }

    public String getReleasePath() {
        return releasePath;
    }

    public String getReleaseSize() {
        return releaseSize;
    }

    public String getReleaseTitle() {
        return releaseTitle;
    }

    public String getUpdate() {
        return update;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppRemark(String appRemark) {
        this.appRemark = appRemark;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setReleaseContent(String releaseContent) {
        this.releaseContent = releaseContent;
    }

    public void setReleasePath(String releasePath) {
        this.releasePath = releasePath;
    }

    public void setReleaseSize(String releaseSize) {
        this.releaseSize = releaseSize;
    }

    public void setReleaseTitle(String releaseTitle) {
        this.releaseTitle = releaseTitle;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
