/*
 * Holds one user's session and profile data in a serializable bean with no logic beyond plain
 * field access. It covers auth token values, user and company identity, partner company details,
 * expiry and permission flags, and app release information. Every field is a String except
 * haveAuditPermission, so numbers, times and yes/no flags stay as raw text, and callers must parse
 * and compare them themselves. Nothing is validated or derived: each setter stores its argument as
 * given, and each getter returns the stored value.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

/**
 * Serializable, so each field below, all Strings plus one boolean, is written when an instance is
 * serialized.
 */
public class User implements Serializable {

    /**
     * The first five fields keep underscore names, unlike the camel-case fields after them, and
     * their accessors keep the same spelling.
     */
    private String access_token;
    private String token_type;
    private String refresh_token;
    /**
     * Stored as text, not a number, so no arithmetic or unit conversion is done on it here.
     */
    private String expires_in;
    private String scope;
    private String userId;
    private String userType;
    /**
     * Flag fields such as this one, isIdentification, haveGuarantee, isExpiration and
     * isExpirationWarnLog are Strings, so their meaning rests on the text the caller stores, and
     * the class never checks it.
     */
    private String isBindMobile;
    /**
     * A count kept as a String; reading it as a number is left to the caller.
     */
    private String tenantCount;
    private String mobile;
    private String password;
    private String companyId;
    private String companyName;
    private String userName;
    private String currentVersionCode;
    private String isIdentification;
    /**
     * expirationTime and createTime are Strings, with no date parsing or format check.
     */
    private String expirationTime;
    private String logoUrl;
    private String partnerCompanyShortName;
    private String partnerLogoUrl;
    private String partnerCompanyId;
    private String partnerCompanyName;
    private String haveGuarantee;
    private String isExpiration;
    /**
     * The only primitive field, so it is false rather than null until it is set, and toString
     * prints it without quotes.
     */
    private boolean haveAuditPermission;
    private String userOtherType;
    private String appVersion;
    private String createTime;
    private String appName;
    private String releasePath;
    private String appRemark;
    private String releaseTitle;
    private String releaseContent;
    private String platForm;
    private String releaseSize;
    private String isExpirationWarnLog;
    /**
     * Separate from currentVersionCode above; the class never keeps the two in step.
     */
    private String currentVersion;

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Leaves every String field null and haveAuditPermission false; callers fill fields through
     * the setters.
     */
    public User() {
    }

    public String getAppName() {
        return appName;
    }

    public String getAppRemark() {
        return appRemark;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getCurrentVersionCode() {
        return currentVersionCode;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getExpires_in() {
        return expires_in;
    }

    /**
     * Returns the same field as isHaveAuditPermission, so either name gives the same value.
     */
    public boolean getHaveAuditPermission() {
        return haveAuditPermission;
    }

    public String getHaveGuarantee() {
        return haveGuarantee;
    }

    public String getIsBindMobile() {
        return isBindMobile;
    }

    public String getIsExpiration() {
        return isExpiration;
    }

    public String getIsExpirationWarnLog() {
        return isExpirationWarnLog;
    }

    public String getIsIdentification() {
        return isIdentification;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPartnerCompanyId() {
        return partnerCompanyId;
    }

    public String getPartnerCompanyName() {
        return partnerCompanyName;
    }

    public String getPartnerCompanyShortName() {
        return partnerCompanyShortName;
    }

    public String getPartnerLogoUrl() {
        return partnerLogoUrl;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getRefresh_token() {
        return refresh_token;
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

    public String getScope() {
        return scope;
    }

    public String getTenantCount() {
        return tenantCount;
    }

    public String getToken_type() {
        return token_type;
    }

    /**
     * Reads the trial field, which is declared near the end of the class; in Java, field order has
     * no effect on access.
     */
    public String getTrial() {
        return trial;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserOtherType() {
        return userOtherType;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Boolean-style accessor for the same field that getHaveAuditPermission returns.
     */
    public boolean isHaveAuditPermission() {
        return haveAuditPermission;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setCurrentVersionCode(String currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setHaveAuditPermission(boolean haveAuditPermission) {
        this.haveAuditPermission = haveAuditPermission;
    }

    public void setHaveGuarantee(String haveGuarantee) {
        this.haveGuarantee = haveGuarantee;
    }

    public void setIsBindMobile(String isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public void setIsExpiration(String isExpiration) {
        this.isExpiration = isExpiration;
    }

    public void setIsExpirationWarnLog(String isExpirationWarnLog) {
        this.isExpirationWarnLog = isExpirationWarnLog;
    }

    public void setIsIdentification(String isIdentification) {
        this.isIdentification = isIdentification;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPartnerCompanyId(String partnerCompanyId) {
        this.partnerCompanyId = partnerCompanyId;
    }

    public void setPartnerCompanyName(String partnerCompanyName) {
        this.partnerCompanyName = partnerCompanyName;
    }

    public void setPartnerCompanyShortName(String partnerCompanyShortName) {
        this.partnerCompanyShortName = partnerCompanyShortName;
    }

    public void setPartnerLogoUrl(String partnerLogoUrl) {
        this.partnerLogoUrl = partnerLogoUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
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

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTenantCount(String tenantCount) {
        this.tenantCount = tenantCount;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    /**
     * Only stores the value; trial takes no part in any other method of the class.
     */
    public void setTrial(String trial) {
        this.trial = trial;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserOtherType(String userOtherType) {
        this.userOtherType = userOtherType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Declared after the methods but behaves like any other field: it starts as null and is only
     * read and written through getTrial and setTrial.
     */
    private String trial;

    /**
     * Concatenates fields as name='value' pairs in the order they are declared. A null field
     * prints as the text null, inside the quotes.
     */
    @Override
    public String toString() {
        // isExpirationWarnLog, currentVersion and trial are not in this string, so a change to
        // them does not show in the output.
        return "User{" +
                "access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", scope='" + scope + '\'' +
                ", userId='" + userId + '\'' +
                ", userType='" + userType + '\'' +
                ", isBindMobile='" + isBindMobile + '\'' +
                ", tenantCount='" + tenantCount + '\'' +
                ", mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", userName='" + userName + '\'' +
                ", currentVersionCode='" + currentVersionCode + '\'' +
                ", isIdentification='" + isIdentification + '\'' +
                ", expirationTime='" + expirationTime + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", partnerCompanyShortName='" + partnerCompanyShortName + '\'' +
                ", partnerLogoUrl='" + partnerLogoUrl + '\'' +
                ", partnerCompanyId='" + partnerCompanyId + '\'' +
                ", partnerCompanyName='" + partnerCompanyName + '\'' +
                ", haveGuarantee='" + haveGuarantee + '\'' +
                ", isExpiration='" + isExpiration + '\'' +
                ", haveAuditPermission=" + haveAuditPermission +
                ", userOtherType='" + userOtherType + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", createTime='" + createTime + '\'' +
                ", appName='" + appName + '\'' +
                ", releasePath='" + releasePath + '\'' +
                ", appRemark='" + appRemark + '\'' +
                ", releaseTitle='" + releaseTitle + '\'' +
                ", releaseContent='" + releaseContent + '\'' +
                ", platForm='" + platForm + '\'' +
                ", releaseSize='" + releaseSize + '\'' +
                '}';
    }

    /**
     * Sets only userId; every other field keeps its default of null, or false for
     * haveAuditPermission.
     */
    public User(String userId) {
        this.userId = userId;
    }
}
