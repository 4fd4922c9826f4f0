// Stand-in for the MVPArms framework's RequestInterceptor: only its log levels are used.
package com.jess.arms.http.log;

public class RequestInterceptor {

    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }
}
