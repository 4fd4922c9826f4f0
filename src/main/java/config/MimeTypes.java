package config;

import com.yanxin.selector.config.SelectMimeType;

/**
 * Picture selector media kinds for the web fragments.
 */
public class MimeTypes {
    public static int ofImage() {
        return SelectMimeType.ofImage();
    }

    public static int ofVideo() {
        return SelectMimeType.ofVideo();
    }

    public static int ofAll() {
        return SelectMimeType.ofAll();
    }
}
