/*
 * Callbacks for a download: start, progress, then success with a path or an error.
 */
package app.download;

public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess(String filePath);

    void onError(String errorMsg);

}
