package com.dorlatro.fssztTec.mvp.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One bank of the bank picker.
 */
public class BankType implements IPickerViewData {
    private String bankId;
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    /** The name the bank wheel shows. */
    @Override
    public String getPickerViewText() {
        return bankName;
    }
}
