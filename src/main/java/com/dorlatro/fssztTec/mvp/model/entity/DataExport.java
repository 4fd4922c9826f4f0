package com.dorlatro.fssztTec.mvp.model.entity;

import com.google.gson.JsonElement;

/**
 * An export asked for by the web page: the URL to post to and the JSON body to post.
 */
public class DataExport {
    private String portUrl;
    /**
     * The page may give the body as a JSON text or as a JSON object; both are kept.
     */
    private JsonElement params;

    public String getPortUrl() {
        return portUrl;
    }

    /**
     * The body as JSON text; an empty text when the page gave none.
     */
    public String getParams() {
        if (params == null || params.isJsonNull()) {
            return "";
        }
        return params.isJsonPrimitive() ? params.getAsString() : params.toString();
    }
}
