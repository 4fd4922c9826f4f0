package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * Identity check state of the company: success is 1 when verified.
 */
public class IDCard {
    private int success;

    public int getSuccess() {
        return success;
    }
}
