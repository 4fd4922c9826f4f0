package app.ui.util;

import android.content.Context;
import android.text.format.Formatter;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * Size and clean-up of the app's cache folders (internal, external and external files "cache").
 */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    /** Total size as text, e.g. "1.21 MB". */
    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : dirs(context)) {
            if (dir != null && dir.exists()) {
                size += FileUtils.getLength(dir);
            }
        }
        return Formatter.formatFileSize(context, size);
    }

    /** Deletes everything inside the cache folders. */
    public static void clean(Context context) {
        for (File dir : dirs(context)) {
            FileUtils.deleteAllInDir(dir);
        }
    }

    public static void clearAll(Context context) {
        clean(context);
    }

    private static File[] dirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir(), context.getExternalFilesDir("cache")};
    }
}
