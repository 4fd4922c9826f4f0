/*
 * Runs a phone call for OpinionActivity only once the CALL_PHONE permission is held. If the
 * permission is already granted, requestCallPermission dials at once. Otherwise it stores a
 * PendingCallAction in a static field and asks the system for the permission. The activity must
 * pass its permission result to handlePermissionResult, which runs the stored action on grant or
 * dismisses the dialog on denial. The action holds the activity through a WeakReference, so the
 * helper does not keep a finished activity in memory.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permission.PermissionCallback;
import permissions.dispatcher.PermissionUtils;
import dialog.DialogBuilder;

import java.lang.ref.WeakReference;

final class CallPhonePermissionHelper {
    /**
     * Ties the request to its result: handlePermissionResult ignores any result whose code differs
     * from this one.
     */
    private static final int REQUEST_CALL_PERMISSION = 37;
    private static final String[] callPhonePermissions = new String[]{Manifest.permission.CALL_PHONE};
    private static PermissionCallback pendingAction;

    static void requestCallPermission(@NonNull OpinionActivity activity, DialogBuilder callPhoneAction) {
        if (PermissionUtils.hasSelfPermissions(activity, callPhonePermissions)) {
            activity.dialPhone(callPhoneAction);
            return;
        }
        // Only one call can wait at a time; a second request before the result replaces the first.
        pendingAction = new PendingCallAction(activity, callPhoneAction);
        ActivityCompat.requestPermissions(activity, callPhonePermissions, REQUEST_CALL_PERMISSION);
    }

    static void handlePermissionResult(@NonNull OpinionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (pendingAction != null) {
                    pendingAction.proceed();
                }
            } else {
                activity.dismissDialog();
            }
            // Cleared on both grant and denial, so a later result with this code cannot replay an
            // old call.
            pendingAction = null;
        }
    }

    private static final class PendingCallAction implements PermissionCallback {
        private final WeakReference<OpinionActivity> activityRef;
        private final DialogBuilder callPhoneAction;

        private PendingCallAction(@NonNull OpinionActivity activity, DialogBuilder callPhoneAction) {
            this.activityRef = new WeakReference<>(activity);
            this.callPhoneAction = callPhoneAction;
        }

        @Override
        public void proceed() {
            // Empty when the activity was collected while the system dialog was open; the call is
            // then skipped.
            OpinionActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.dialPhone(this.callPhoneAction);
            }
        }
    }
}
