package com.dorlatro.fssztTec.mvp.model.entity;

/**
 * A link the web page wants shared: its URL, title and description.
 */
public class JsScreenShot {
    private String url;
    private String title;
    private String description;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
