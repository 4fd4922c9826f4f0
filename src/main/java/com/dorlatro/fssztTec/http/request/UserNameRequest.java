package com.dorlatro.fssztTec.http.request;

/**
 * Body naming the user whose account data is asked for.
 */
public class UserNameRequest {
    private String userId;

    public UserNameRequest(String userId) {
        this.userId = userId;
    }
}
