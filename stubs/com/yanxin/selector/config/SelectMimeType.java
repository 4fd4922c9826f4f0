// Stand-in for PictureSelector's SelectMimeType: which media a picker offers.
package com.yanxin.selector.config;

public final class SelectMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
