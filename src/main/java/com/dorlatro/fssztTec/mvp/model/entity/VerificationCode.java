package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * Answer to an SMS code request: the id the code is checked against later.
 */
public class VerificationCode {
    private String businessId;

    public String getBusinessId() {
        return businessId;
    }
}
