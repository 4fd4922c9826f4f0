/*
 * Gates LoginActivity.downloadApk behind the two external storage permissions, using request code
 * 33. With both held, the download runs at once. Otherwise the message waits in a static callback
 * until onStoragePermissionResult receives a code-33 result. That method runs the callback only
 * when every permission was granted and clears it whatever the outcome.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permission.PermissionCallback;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs LoginActivity.downloadApk once the storage permissions are granted.
 */
final class LoginStoragePermissions {

    private static final String[] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * One slot: a second request before the result arrives overwrites the first message.
     */
    private static PermissionCallback pendingCallback;

    static void runWithStoragePermission(@NonNull LoginActivity activity, String message) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.downloadApk(message);
        } else {
            pendingCallback = new LoginPermissionCallback(activity, message);
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 33);
        }
    }

    static void onStoragePermissionResult(@NonNull LoginActivity activity, int requestCode, @NonNull int[] grantResults) {
        if (requestCode == 33) {
            // The null check lets a code-33 result arrive with nothing parked without failing.
            if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
                pendingCallback.grant();
            }
            pendingCallback = null;
        }
    }

    private static final class LoginPermissionCallback implements PermissionCallback {
        /**
         * Weak reference so the static slot does not keep the activity alive; grant does nothing
         * once the activity is collected.
         */
        private final WeakReference<LoginActivity> activityRef;
        private final String message;

        private LoginPermissionCallback(@NonNull LoginActivity activity, String message) {
            activityRef = new WeakReference<>(activity);
            this.message=message;
        }

        @Override
        public void grant() {
            LoginActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.downloadApk(message);
        }
    }
}
