package com.dorlatro.fssztTec.mvp.ui.fragment;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;

import androidx.annotation.NonNull;

/**
 * Handles the CALL_PHONE runtime permission for MineFragment.
 */
final class CallPhonePermissions {
    private static final String[] CALL_PHONE_PERMISSIONS = {
            Manifest.permission.CALL_PHONE
    };

    static void requestCallPhone(@NonNull MineFragment fragment) {
        // If the check passes, the call proceeds at once with no prompt.
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), CALL_PHONE_PERMISSIONS)) {
            fragment.showCallPhone();
        } else {
            // 0x23 is the request code checked again in handlePermissionResult
            fragment.requestPermissions(CALL_PHONE_PERMISSIONS, 0x23);
        }
    }

    static void handlePermissionResult(@NonNull MineFragment fragment,
                                       int requestCode,
                                       int[] grantResults) {
        // Any other request code, or results not accepted by verifyPermissions, does nothing, so a
        // denial is silent.
        if (requestCode == 0x23 && PermissionUtils.verifyPermissions(grantResults)) {
            fragment.showCallPhone();
        }
    }
}
