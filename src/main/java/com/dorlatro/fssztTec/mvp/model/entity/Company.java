/*
 * Groups a CompanyInfoDTO, a logo URL and a User into one Serializable object. CompanyInfoDTO
 * holds company identity, version, expiry, identification and trial fields together with login and
 * user ids, all as Strings. Neither class has logic: values are only stored and returned, so every
 * field is interpreted by the caller.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class Company implements Serializable {

    private CompanyInfoDTO companyInfo;
    /**
     * Independent of CompanyInfoDTO.logoUrl; setting one never changes the other, so the two can
     * differ.
     */
    private String logoUrl;
    /**
     * Java serialization of a Company succeeds only if the User stored here is itself
     * serializable; otherwise writing it throws NotSerializableException.
     */
    private User userInfo;

    public CompanyInfoDTO getCompanyInfo() {
        return companyInfo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setCompanyInfo(CompanyInfoDTO companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Static, so it can be created on its own without an enclosing Company.
     */
    public static class CompanyInfoDTO implements Serializable {

        private String companyCode;
        private String companyId;
        private String companyName;
        /**
         * Stored as a String, so String.compareTo orders by characters, where "10" sorts before
         * "9".
         */
        private String currentVersionCode;
        /**
         * Text, with no date parsing here.
         */
        private String expirationTime;
        /**
         * This, isIdentification and trial are String flags, not booleans; the class fixes no
         * allowed values, so a caller testing them must match the exact text.
         */
        private String isExpiration;
        private String isIdentification;
        private String loginName;
        private String logoUrl;
        private String partnerCompanyId;
        private String trial;
        private String userId;
        private String userOtherType;

        public String getCompanyCode() {
            return companyCode;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCurrentVersionCode() {
            return currentVersionCode;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public String getIsExpiration() {
            return isExpiration;
        }

        public String getIsIdentification() {
            return isIdentification;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getPartnerCompanyId() {
            return partnerCompanyId;
        }

        public String getTrial() {
            return trial;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserOtherType() {
            return userOtherType;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCurrentVersionCode(String currentVersionCode) {
            this.currentVersionCode = currentVersionCode;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setIsExpiration(String isExpiration) {
            this.isExpiration = isExpiration;
        }

        public void setIsIdentification(String isIdentification) {
            this.isIdentification = isIdentification;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setPartnerCompanyId(String partnerCompanyId) {
            this.partnerCompanyId = partnerCompanyId;
        }

        public void setTrial(String trial) {
            this.trial = trial;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserOtherType(String userOtherType) {
            this.userOtherType = userOtherType;
        }
    }


}
