package pdfsource;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * A downloaded PDF, named by the URL it came from: the file is kept in the cache directory under
 * the URL's last path segment.
 */
public class PdfSource {
    private final String fileName;

    private PdfSource(String fileName) {
        this.fileName = fileName;
    }

    public static PdfSource fromId(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return new PdfSource(name == null || name.isEmpty() ? "document.pdf" : name);
    }

    public File file(Context context) {
        return new File(context.getCacheDir(), fileName);
    }
}
