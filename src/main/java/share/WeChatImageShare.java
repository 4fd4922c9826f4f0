package share;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * {@link ShareHelper} under the names the older web screen uses.
 */
public class WeChatImageShare extends ShareHelper {

    private WeChatImageShare(Context context) {
        super(context);
    }

    public static WeChatImageShare from(Context context) {
        return new WeChatImageShare(context);
    }

    /** Sends the image to a WeChat chat. */
    public void sendImage(Bitmap bitmap) {
        shareImage(bitmap);
    }
}
