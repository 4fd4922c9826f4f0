/*
 * Builds an image message from a bitmap and sends it through the SDK handle that
 * WeChatShare.register returns at construction. Each send attaches a thumbnail 120 pixels wide
 * that keeps the image's aspect ratio, and picks either a chat or Moments as the scene.
 */
package share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.ui.util.WeChatShare;

/**
 * Sends images to WeChat through the WeChat SDK.
 */
public class ShareHelper {
    private static final int THUMB_WIDTH = 120;
    private final IWXAPI api;

    protected ShareHelper(Context context) {
        api = WeChatShare.register(context);
    }

    public static ShareHelper create(Context context) {
        return new ShareHelper(context);
    }

    /** Sends the image to a WeChat chat. */
    public void shareImage(Bitmap bitmap) {
        shareImage(bitmap, false);
    }

    /** Sends the image to WeChat Moments when timeline, else to a chat. */
    public void shareImage(Bitmap bitmap, boolean timeline) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // This keeps the aspect ratio. A 1080×1920 image gives 120·1920/1080 = 213 after integer
        // division. Both max(1, …) guards stop a zero width from dividing by zero and keep the
        // height from reaching 0.
        int height = Math.max(1, THUMB_WIDTH * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, height, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
