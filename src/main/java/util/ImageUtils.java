package util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The image helpers of {@link ImageFileUtils} under the names the older web screen uses.
 */
public class ImageUtils extends ImageFileUtils {

    public static File saveQrCode(Bitmap bitmap, Context context) {
        return saveCodeToAlbum(bitmap, context);
    }

    public static File saveToAlbum(Context context, Bitmap bitmap) {
        return saveImageToAlbum(context, bitmap);
    }

    public static int readPictureDegree(String path) {
        return getRotationDegree(path);
    }

    public static Bitmap composeShareImage(Bitmap bitmap, Context context, boolean withIcon) {
        return addWatermark(bitmap, context, withIcon);
    }
}
