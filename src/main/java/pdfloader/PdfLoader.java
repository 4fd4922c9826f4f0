package pdfloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import pdfsource.PdfSource;

/**
 * Downloads a PDF into the file PdfSource.fromId(url) names. The listener hears the outcome on the
 * main thread.
 */
public class PdfLoader {
    public interface Listener {
        /** The PDF of id (the URL asked for) is saved at path. */
        void onPdfData(String id, String path);

        /** Download progress: bytes received and total bytes, reported once the file is complete. */
        void onPageSize(int progress, int total);

        void onError(Exception error);
    }

    public static void load(Context context, final String url, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = PdfSource.fromId(url).file(context);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onError(e));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(e));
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
                        listener.onPageSize(bytes.length, bytes.length);
                        listener.onPdfData(url, file.getPath());
                    });
                } catch (IOException e) {
                    main.post(() -> listener.onError(e));
                }
            }
        });
    }
}
