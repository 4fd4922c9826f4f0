// Stand-in for the Baidu map SDK's SDKInitializer: remembers the privacy consent and refuses to
// initialise without it, as the SDK does.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static boolean initialized;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Throws IllegalStateException when the privacy policy has not been agreed first. */
    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed: call setAgreePrivacy(context, true) first");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
