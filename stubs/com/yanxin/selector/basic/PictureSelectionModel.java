// Stand-in for PictureSelector's selection models (gallery and camera): forResult opens the
// system picker or camera from the fragment, as a device would, and reports what came back.
package com.yanxin.selector.basic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.yanxin.selector.config.SelectMimeType;
import com.yanxin.selector.engine.ImageEngine;
import com.yanxin.selector.entity.LocalMedia;
import com.yanxin.selector.interfaces.OnResultCallbackListener;

import java.io.File;

public class PictureSelectionModel {
    private final Fragment fragment;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;

    PictureSelectionModel(Fragment fragment, int mimeType, boolean camera) {
        this.fragment = fragment;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Camera: MediaStore.ACTION_IMAGE_CAPTURE (ACTION_VIDEO_CAPTURE for video) with EXTRA_OUTPUT a
     * new file in the app's external Pictures folder, shared through the app's FileProvider
     * ("<package>.fileprovider"; a file:// URI without one). Gallery: Intent.ACTION_GET_CONTENT with the
     * mime type (image/*, video/*, or both) and EXTRA_ALLOW_MULTIPLE when more than one may be
     * picked. RESULT_OK delivers the files as LocalMedia, anything else calls onCancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Intent intent;
        File output = null;
        if (camera) {
            Context context = fragment.requireContext();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            boolean video = mimeType == SelectMimeType.ofVideo();
            output = new File(dir != null ? dir : context.getCacheDir(),
                    "CAMERA_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", output);
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(output);
            }
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            if (mimeType == SelectMimeType.ofImage()) {
                intent.setType("image/*");
            } else if (mimeType == SelectMimeType.ofVideo()) {
                intent.setType("video/*");
            } else {
                intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        PictureSelector.ResultFragment.start(fragment, intent, output, maxSelectNum, listener);
    }
}
