/*
 * Pairs a path with an apply type as a Serializable value; the one constructor requires both, and
 * setters let either be replaced later.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class ApplyQuota implements Serializable {

    private String path;
    private String applyType;

    public ApplyQuota(String path, String applyType) {
        this.path = path;
        this.applyType = applyType;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getPath() {
        return path;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
