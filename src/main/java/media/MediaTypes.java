package media;

import com.yanxin.selector.config.SelectMimeType;

/**
 * Picture selector media kinds for BaseWebFragment.
 */
public class MediaTypes {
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
