// Stand-in for PdfViewPager's RemotePDFViewPager: a PDF pager for a PDF on the web. Creating it starts
// the download into the cache directory, under the name FileUtil.extractFileNameFromURL gives; the
// listener hears on the main thread when the file is ready (then give the view a PDFPagerAdapter) or
// when it failed.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemotePDFViewPager extends PDFViewPager {
    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        download(context, pdfUrl, listener);
    }

    private static void download(Context context, final String url, final DownloadFile.Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onFailure(e));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    byte[] bytes = body.bytes();
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    }
                    main.post(() -> {
                        listener.onProgressUpdate(bytes.length, bytes.length);
                        listener.onSuccess(url, file.getPath());
                    });
                } catch (IOException e) {
                    main.post(() -> listener.onFailure(e));
                }
            }
        });
    }
}
