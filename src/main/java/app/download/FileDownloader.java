/*
 * Starts an asynchronous HTTP GET through ApiClient and ApiService and streams the response body
 * to a file in the app's external files folder, reporting whole-percent progress as bytes arrive.
 * The output name comes from fileName(), which checks the Content-Disposition header, then the
 * filePath query parameter, then the URL path. onStart is called on the calling thread before the
 * input is checked, so a listener can see onStart followed at once by onError.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dorlatro.fssztTec.mvp.model.entity.DownFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads a file into the app's files folder (Android/data/&lt;package&gt;/files). The listener
 * is called from worker threads: onStart, onProgress (percent), then onSuccess(path) or onError.
 */
public class FileDownloader {
    /**
     * Matches filename= or filename*=, an optional UTF-8'' prefix and an optional opening quote,
     * and captures up to a quote or semicolon; for example, attachment; filename="report.pdf"
     * captures report.pdf.
     */
    private static final Pattern FILENAME = Pattern.compile("filename\\*?=(?:UTF-8'')?\"?([^\";]+)");

    /** file.getFilePath() is an absolute URL or a path on the API host. */
    public void download(Context context, DownFile file, DownloadListener listener) {
        listener.onStart();
        if (file == null || TextUtils.isEmpty(file.getFilePath())) {
            listener.onError("no file to download");
            return;
        }
        // The base URL can be set through a system property and otherwise falls back to the
        // built-in default.
        ApiClient.getInstance().withBaseUrl(System.getProperty("fsszt.api.baseUrl", "https://app.example/"))
                .createService(ApiService.class).downloadFile(file.getFilePath())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        // A non-2xx status or a missing body ends the download before any file is
                        // created.
                        if (!response.isSuccessful() || body == null) {
                            listener.onError("download failed: HTTP " + response.code());
                            return;
                        }
                        // FileOutputStream truncates any existing file with the same name, so a
                        // repeated download replaces the earlier copy.
                        File out = new File(context.getExternalFilesDir(null), fileName(response.raw()));
                        try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                            // contentLength() is -1 when the length is unknown, and then every
                            // progress value is 0.
                            long total = body.contentLength(), done = 0;
                            byte[] buffer = new byte[8192];
                            int n, percent = -1;
                            while ((n = in.read(buffer)) != -1) {
                                os.write(buffer, 0, n);
                                done += n;
                                // The multiplication is done in long, so large files do not
                                // overflow; for example, 8192 of 204800 bytes gives 4.
                                int now = total > 0 ? (int) (done * 100 / total) : 0;
                                // percent starts at -1, so the first chunk always reports, and
                                // later chunks report only when the value changes: at most 101
                                // calls when the length is known.
                                if (now != percent) {
                                    listener.onProgress(percent = now);
                                }
                            }
                        } catch (IOException e) {
                            // Removes the partly written file so a failed download leaves nothing
                            // behind.
                            out.delete();
                            // String.valueOf turns a null exception message into the text "null"
                            // rather than passing null.
                            listener.onError(String.valueOf(e.getMessage()));
                            return;
                        }
                        listener.onSuccess(out.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.onError(String.valueOf(t.getMessage()));
                    }
                });
    }

    /** The name the server gives, else the filePath query's or the URL's last segment. */
    private static String fileName(okhttp3.Response raw) {
        String disposition = raw.header("Content-Disposition");
        // A missing header becomes an empty string so the matcher finds nothing and the lookup
        // falls through.
        Matcher m = FILENAME.matcher(disposition == null ? "" : disposition);
        HttpUrl url = raw.request().url();
        List<String> segments = url.pathSegments();
        // Uri.decode turns percent-escapes from the header into characters, so a%20b.pdf becomes
        // "a b.pdf".
        String name = m.find() ? Uri.decode(m.group(1)) : url.queryParameter("filePath");
        if (TextUtils.isEmpty(name)) {
            // An OkHttp URL always has at least one path segment, although that segment can be
            // empty.
            name = segments.get(segments.size() - 1);
        }
        // Keeps only the text after the last slash, so docs/reports/a.pdf becomes a.pdf and the
        // file lands directly in the files folder.
        name = name.substring(name.lastIndexOf('/') + 1);
        // An empty result, such as from a URL ending in a slash, falls back to the fixed name
        // "download".
        return name.isEmpty() ? "download" : name;
    }
}
