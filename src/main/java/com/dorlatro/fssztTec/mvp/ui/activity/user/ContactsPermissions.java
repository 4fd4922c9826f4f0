/*
 * Gates NewAddressActivity.pickContact behind the read-contacts permission, passing along the
 * DialogBuilder it was given. If the permission is already held, the pick runs at once. Otherwise
 * the builder is parked in a static callback and the system is asked with request code 36.
 * onContactsPermissionResult handles only that code: on a full grant it runs the parked callback,
 * on denial it calls dismissContactsDialog on the activity, and in both cases it clears the
 * callback.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permission.PermissionCallback;
import permissions.dispatcher.PermissionUtils;

import dialog.DialogBuilder;

/**
 * Runs NewAddressActivity.pickContact once the contacts permission is granted;
 * dismisses the dialog when it is denied.
 */
final class ContactsPermissions {

    private static final String[] CONTACTS_PERMISSIONS = new String[] {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Holds at most one waiting pick; a newer request replaces it, and it is cleared after each
     * code-36 result.
     */
    private static PermissionCallback pendingCallback;

    static void requestContactsPermission(@NonNull NewAddressActivity activity, DialogBuilder callback) {
        if (PermissionUtils.hasSelfPermissions(activity, CONTACTS_PERMISSIONS)) {
            activity.pickContact(callback);
        } else {
            pendingCallback = new ContactsPermissionCallback(activity, callback);
            ActivityCompat.requestPermissions(activity, CONTACTS_PERMISSIONS, 36);
        }
    }

    static void onContactsPermissionResult(@NonNull NewAddressActivity activity, int requestCode, @NonNull int[] grantResults) {
        if (requestCode == 36) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (pendingCallback != null) {
                    pendingCallback.grant();
                }
            }else {
                // The denial path uses the activity passed in with the result rather than the
                // parked callback, so the dismiss does not depend on that callback being present.
                activity.dismissContactsDialog();
            }
            pendingCallback = null;

        }
    }

    private static final class ContactsPermissionCallback implements PermissionCallback {
        /**
         * Weak so the static field does not pin the activity; grant returns without picking once
         * the activity is collected.
         */
        private final WeakReference<NewAddressActivity> activityRef;
        private final DialogBuilder callback;

        private ContactsPermissionCallback(@NonNull NewAddressActivity activity, DialogBuilder callback) {
            activityRef = new WeakReference<>(activity);
            this.callback=callback;
        }

        @Override
        public void grant() {
            NewAddressActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.pickContact(callback);
        }
    }
}
