/*
 * Serializable settings record pairing a path with a status bar color, a bottom color and a float
 * alpha, all set and read through plain accessors.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;

public class JsStatusBar  implements Serializable {


    /**
     * alpha : 0.5
     * path : /main
     * statusBarColor : #0c59f3
     * bottomColor : #0
     */

    private float alpha;
    private String path;
    /**
     * Both colors are kept as raw Strings; nothing here parses them or checks their format.
     */
    private String statusBarColor;
    private String bottomColor;

    /**
     * alpha is a primitive float, so an unset value reads 0.0f rather than null, and the setter
     * accepts any value without clamping it to a range.
     */
    public float getAlpha() {
        return alpha;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public String getPath() {
        return path;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }
}
