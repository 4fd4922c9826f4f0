// Stand-in for PdfViewPager's FileUtil: the cache file name a downloaded PDF is kept under.
package es.voghdev.pdfviewpager.library.util;

import android.net.Uri;

public class FileUtil {
    /** The URL's last path segment, or "document.pdf" when it has none. */
    public static String extractFileNameFromURL(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "document.pdf" : name;
    }
}
