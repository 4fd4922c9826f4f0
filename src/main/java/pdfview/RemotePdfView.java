package pdfview;

import android.content.Context;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import pdfloader.PdfLoader;

/**
 * A PDF pager for a PDF on the web: creating it starts the download, and the listener is told when
 * the file is ready (then give the view a PdfPagerAdapter) or when it failed.
 */
public class RemotePdfView extends PDFViewPager {
    public RemotePdfView(Context context, String url, PdfLoader.Listener listener) {
        super(context);
        PdfLoader.load(context, url, listener);
    }
}
