/*
 * Pairs a company id with feedback text, both set by the single constructor and read by no
 * accessor.
 */
package com.dorlatro.fssztTec.http.request;

public class FeedBackRequest {

    /**
     * companyId : string
     * content : string
     */

    private String companyId;
    private String content;

    public FeedBackRequest(String companyId, String content) {
        this.companyId = companyId;
        this.content = content;
    }


}
