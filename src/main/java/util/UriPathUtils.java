package util;

import android.content.Context;
import android.net.Uri;

/**
 * {@link PathUtils} under the name the web screen uses.
 */
public class UriPathUtils extends PathUtils {

    public static String resolvePath(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
