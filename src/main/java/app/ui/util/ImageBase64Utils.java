package app.ui.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image files as Base64 text for the web page.
 */
public final class ImageBase64Utils {
    private ImageBase64Utils() {
    }

    /**
     * The bytes of the file (a path or a content:// uri) as Base64 without line breaks; "" when
     * it cannot be read.
     */
    public static String imageToBase64(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = path.startsWith("content://")
                ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path)) {
            byte[] bytes = ConvertUtils.inputStream2Bytes(in);
            return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
