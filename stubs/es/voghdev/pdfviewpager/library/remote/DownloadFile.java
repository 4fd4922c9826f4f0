// Stand-in for PdfViewPager's DownloadFile: only its Listener, which hears how a RemotePDFViewPager's
// download ends, on the main thread.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    interface Listener {
        /** The PDF at url is saved at destinationPath. */
        void onSuccess(String url, String destinationPath);

        /** Download progress: bytes received and total bytes, reported once the file is complete. */
        void onProgressUpdate(int progress, int total);

        void onFailure(Exception e);
    }
}
