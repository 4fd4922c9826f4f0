package app.report;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

import org.acra.config.CoreConfiguration;

/**
 * Supplies URIs for a report; the returned list must never be null.
 */
public interface UriProvider {
    @NonNull
    List<Uri> collectUris(@NonNull Context context, @NonNull CoreConfiguration config);
}
