/*
 * Serializable pair of a URL string and a list of route strings, built either empty, leaving both
 * null, or through the two-argument constructor.
 */
package com.dorlatro.fssztTec.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class IndustrialUrl  implements  Serializable{
    private String url;

    public IndustrialUrl() {
    }

    public List<String> getFirstPageRouter() {
        return firstPageRouter;
    }

    public String getUrl() {
        return url;
    }

    public void setFirstPageRouter(List<String> firstPageRouter) {
        this.firstPageRouter = firstPageRouter;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private List<String> firstPageRouter;

    /**
     * Stores the given list reference as is, without copying it.
     */
    public IndustrialUrl(String url, List<String> firstPageRouter) {
        this.url = url;
        this.firstPageRouter = firstPageRouter;
    }
}
