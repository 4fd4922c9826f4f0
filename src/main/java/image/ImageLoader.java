package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;

/**
 * Loads an image from a URL into an ImageView: fetched and decoded on a worker thread, set on the
 * main thread; the error image when it fails.
 */
public class ImageLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String url;
    private boolean circle;
    private int errorRes;

    /** Starts a request for a screen or fragment; the load is not tied to its lifecycle. */
    public static ImageLoader with(Object owner) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /** Crops the image to a circle. */
    public ImageLoader circleCrop() {
        circle = true;
        return this;
    }

    public ImageLoader error(int resId) {
        errorRes = resId;
        return this;
    }

    public void into(ImageView view) {
        new Thread(() -> {
            Bitmap bitmap;
            try {
                byte[] bytes = ImageUrlLoader.fetch(url);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null && circle) {
                    bitmap = ImageUtils.toRound(bitmap);
                }
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (errorRes != 0) {
                    view.setImageResource(errorRes);
                }
            });
        }).start();
    }
}
