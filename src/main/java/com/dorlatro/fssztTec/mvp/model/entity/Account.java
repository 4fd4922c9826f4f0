/*
 * Holds account data grouped under a companyId and a merChantsId: a list of AccountListDTO
 * entries, each with bank, id, name, phone, autoId, a default marker and two ownership flags. Both
 * classes are Serializable beans with no logic beyond toString, so they can be written into
 * Android Bundles or Intents as long as every nested value is serializable too.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class Account implements Serializable {

    /**
     * Null until set, so callers iterating it must check for null first; serializing an Account
     * also needs the List implementation held here to be serializable.
     */
    private List<AccountListDTO> accountList;
    private String companyId;
    private String merChantsId;

    public List<AccountListDTO> getAccountList() {
        return accountList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getMerChantsId() {
        return merChantsId;
    }

    public void setAccountList(List<AccountListDTO> feiDouAccountList) {
        this.accountList = feiDouAccountList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMerChantsId(String merChantsId) {
        this.merChantsId = merChantsId;
    }

    /**
     * Static, so entries exist and can be created on their own without an enclosing Account
     * instance.
     */
    public static class AccountListDTO implements Serializable {

        private String accountBank;
        private String accountId;
        private String accountName;
        private String accountPhone;
        private String autoId;
        /**
         * Integer rather than int, so an unset value stays null instead of 0; callers unboxing it
         * must handle null first.
         */
        private Integer isDefault;
        /**
         * The getter keeps the name isMerChants while the setter is setMerChants; mappers that
         * read fields directly, such as Gson, use the key isMerChants.
         */
        private boolean isMerChants;
        private boolean isUser;

        public String getAccountBank() {
            return accountBank;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountPhone() {
            return accountPhone;
        }

        public String getAutoId() {
            return autoId;
        }

        public Integer getIsDefault() {
            return isDefault;
        }

        public boolean isMerChants() {
            return isMerChants;
        }

        public boolean isUser() {
            return isUser;
        }

        public void setAccountBank(String accountBank) {
            this.accountBank = accountBank;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountPhone(String accountPhone) {
            this.accountPhone = accountPhone;
        }

        public void setAutoId(String autoId) {
            this.autoId = autoId;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }

        public void setMerChants(boolean MerChants) {
            isMerChants = MerChants;
        }

        public void setUser(boolean user) {
            isUser = user;
        }

        @Override
        public String toString() {
            // Lists every field except isDefault; a null field prints as the text null, for
            // example accountName='null'.
            return "AccountListDTO{" +
                    "accountName='" + accountName + '\'' +
                    ", accountBank='" + accountBank + '\'' +
                    ", accountId='" + accountId + '\'' +
                    ", accountPhone='" + accountPhone + '\'' +
                    ", autoId='" + autoId + '\'' +
                    ", isMerChants=" + isMerChants +
                    ", isUser=" + isUser +
                    '}';
        }
    }
}
