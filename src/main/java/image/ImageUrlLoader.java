package image;

import android.app.Activity;
import android.util.Base64;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image for the web page and answers with its bytes as Base64 (no line breaks), or ""
 * when it cannot be fetched.
 */
public class ImageUrlLoader {
    private final Activity activity;

    public ImageUrlLoader(Activity activity) {
        this.activity = activity;
    }

    /** Fetches on a worker thread and answers on the main thread. */
    public void loadImage(String url, CallBackFunction callback) {
        new Thread(() -> {
            String base64;
            try {
                base64 = Base64.encodeToString(fetch(url), Base64.NO_WRAP);
            } catch (IOException | RuntimeException e) {
                base64 = "";
            }
            String answer = base64;
            activity.runOnUiThread(() -> callback.onCallBack(answer));
        }).start();
    }

    /** The bytes at the URL. */
    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            byte[] bytes = ConvertUtils.inputStream2Bytes(in);
            if (bytes == null) {
                throw new IOException("no data from " + url);
            }
            return bytes;
        }
    }
}
