package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * One bank of the bank picker.
 */
public class BankType {
    private String bankId;
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }
}
