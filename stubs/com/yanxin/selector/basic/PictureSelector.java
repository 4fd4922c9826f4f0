// Stand-in for PictureSelector's entry point. It has no picker screens of its own: it opens the
// system picker or camera for result through a headless fragment that it adds to the caller's
// fragment, and turns the returned files into LocalMedia.
package com.yanxin.selector.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import com.yanxin.selector.entity.LocalMedia;
import com.yanxin.selector.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(fragment, mimeType, true);
    }

    /** Starts one request and receives its result, then removes itself. */
    @SuppressWarnings("deprecation")
    public static class ResultFragment extends Fragment {
        private static final int REQUEST = 0x5E1;
        private File output;
        private int maxSelectNum;
        private OnResultCallbackListener<LocalMedia> listener;

        static void start(Fragment host, Intent intent, File output, int maxSelectNum,
                          OnResultCallbackListener<LocalMedia> listener) {
            ResultFragment f = new ResultFragment();
            f.output = output;
            f.maxSelectNum = maxSelectNum;
            f.listener = listener;
            host.getChildFragmentManager().beginTransaction().add(f, "picture_selector").commitNowAllowingStateLoss();
            try {
                // The real library opens its own picker screens; this stub sends the intent to
                // whatever app handles it, and when none is installed the listener gets onCancel,
                // as if the user had backed out.
                f.startActivityForResult(intent, REQUEST);
            } catch (ActivityNotFoundException e) {
                f.finish(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST) finish(resultCode, data);
        }

        private void finish(int resultCode, Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) return;
            if (resultCode != Activity.RESULT_OK) {
                listener.onCancel();
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            if (output != null) {
                if (output.length() > 0) result.add(new LocalMedia(Uri.fromFile(output).toString(), output.getPath()));
            } else if (data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
                // The system picker puts no cap on the count, so the extras are dropped here: 12
                // picked with a limit of 9 keeps the first 9.
                for (Uri uri : uris.subList(0, Math.min(uris.size(), maxSelectNum))) {
                    String path = localPath(uri);
                    if (path != null) result.add(new LocalMedia(uri.toString(), path));
                }
            }
            listener.onResult(result);
        }

        /** A file:// URI is used as is; content is copied into the cache folder under its display name. */
        private String localPath(Uri uri) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            String name = uri.getLastPathSegment();
            try (Cursor c = requireContext().getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
            } catch (RuntimeException e) {
                // no name from the provider: keep the URI's
            }
            File dir = new File(requireContext().getCacheDir(), "picture_selector");
            File file = new File(dir, System.currentTimeMillis() + "_" + name);
            dir.mkdirs();
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return file.getPath();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }
}
