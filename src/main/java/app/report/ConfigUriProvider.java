/*
 * Turns each attachment path string from the ACRA core configuration into an Android Uri for the
 * crash report. Entries that fail to parse are logged through ACRA's logger and left out, so one
 * bad path does not stop the other attachments from being collected.
 */
package app.report;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.acra.attachment.AttachmentUriProvider;
import org.acra.config.CoreConfiguration;

public class ConfigUriProvider implements AttachmentUriProvider {

    @NonNull
    @Override
    public List<Uri> getAttachments(@NonNull Context context, @NonNull CoreConfiguration config) {
        final List<Uri> uris = new ArrayList<>();

        final List<String> toAttach = config.attachmentUris();

        // Output order follows the configured list; an empty list gives an empty, non-null result.
        for (String attachmentPath : toAttach) {
            try {
                final Uri uri = Uri.parse(attachmentPath);
                uris.add(uri);
            } catch (Exception e) {
                ACRA.log.e(ACRA.LOG_TAG, "Failed to parse Uri " + attachmentPath, e);
            }
        }

        return uris;
    }

}
