package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;

/**
 * Image files of the app: saving, re-encoding for upload, rotation and the share mark.
 */
public class ImageFileUtils {

    /** Saves the image as PNG into the app's files folder (Android/data/&lt;package&gt;/files); null on failure. */
    public static File saveImageToAlbum(Context context, Bitmap bitmap) {
        return save(context, bitmap, "IMG_");
    }

    /** Saves a QR code image like {@link #saveImageToAlbum}. */
    public static File saveCodeToAlbum(Bitmap bitmap, Context context) {
        return save(context, bitmap, "QR_");
    }

    private static File save(Context context, Bitmap bitmap, String prefix) {
        File file = new File(context.getExternalFilesDir(null), prefix + System.currentTimeMillis() + ".png");
        return com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG) ? file : null;
    }

    /** The image as a JPEG file in the cache folder, ready for upload; null on failure. */
    public static File bitmapToFile(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "upload_" + System.currentTimeMillis() + ".jpg");
        return com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 90) ? file : null;
    }

    /** True when the file's header is that of an image. */
    public static boolean isImageFile(String path) {
        return !TextUtils.isEmpty(path) && com.blankj.utilcode.util.ImageUtils.isImage(new File(path));
    }

    /** The rotation the photo's EXIF data asks for (0, 90, 180, 270). */
    public static int getRotationDegree(String path) {
        return Math.max(0, com.blankj.utilcode.util.ImageUtils.getRotateDegree(path));
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        return degree == 0 ? bitmap : com.blankj.utilcode.util.ImageUtils.rotate(bitmap, degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    /**
     * The image with a white band below it carrying the app's name, and its icon when withIcon.
     */
    public static Bitmap addWatermark(Bitmap source, Context context, boolean withIcon) {
        int width = source.getWidth(), top = source.getHeight(), band = Math.max(48, width / 8);
        Bitmap out = Bitmap.createBitmap(width, top + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, 0, 0, null);
        float x = band / 4f;
        if (withIcon) {
            Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            int size = band * 3 / 4;
            icon.setBounds((int) x, top + band / 8, (int) x + size, top + band / 8 + size);
            icon.draw(canvas);
            x += size + band / 4f;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(band / 3f);
        canvas.drawText(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), x, top + band * 0.6f, paint);
        return out;
    }
}
