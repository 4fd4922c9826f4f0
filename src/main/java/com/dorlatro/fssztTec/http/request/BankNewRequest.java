/*
 * Wraps a list of bank accounts to create for one company and merchant. Each AccountListDTO gets
 * its bank, id, name and phone only through a constructor, while isDefault also has a getter and
 * setter. The same nested type is reused by MerChantsNewRequest.
 */
package com.dorlatro.fssztTec.http.request;

import java.util.List;

public class BankNewRequest {
    private String companyId;
    private String merchantsId;

    /**
     * Null until setAccountList is called; the list is held by reference, not copied.
     */
    private List<AccountListDTO> accountList;

    public List<AccountListDTO> getAccountList() {
        return accountList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getMerchantsId() {
        return merchantsId;
    }

    public void setAccountList(List<AccountListDTO> accountList) {
        this.accountList = accountList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMerchantsId(String merchantsId) {
        this.merchantsId = merchantsId;
    }


    public static class AccountListDTO {
        private Integer isDefault;

        public Integer getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(Integer isDefault) {
            this.isDefault = isDefault;
        }

        private String accountBank;
        private String accountName;
        private String accountPhone;
        private String accountId;

        /**
         * Parameters run bank, id, name, phone even though the assignments come in a different
         * order. Callers must pass accountId second, since all four are Strings and a swap still
         * compiles. isDefault stays null.
         */
        public AccountListDTO(String accountBank, String accountId, String accountName, String accountPhone) {
            this.accountBank = accountBank;
            this.accountName = accountName;
            this.accountPhone = accountPhone;
            this.accountId = accountId;
        }

        /**
         * Same as the four-argument form plus isDefault. With no no-argument constructor, an entry
         * can't be created without these values.
         */
        public AccountListDTO(String accountBank, String accountId, String accountName, String accountPhone, Integer isDefault) {
            this.accountBank = accountBank;
            this.accountName = accountName;
            this.accountPhone = accountPhone;
            this.accountId = accountId;
            this.isDefault = isDefault;
        }

    }
}
