/*
 * Dispatches storage-permission results for SplashActivity. On request code 38 it calls the
 * pending callback only when every permission was granted, then clears it whether granted or not.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import permission.PermissionCallback;
import permissions.dispatcher.PermissionUtils;

import androidx.annotation.NonNull;

final class SplashActivityPermissions {

  /**
   * Static, so it outlives the activity instance; clearing it after each result keeps a callback
   * from firing twice.
   */
  private static PermissionCallback pendingCallback;

  static void handleStoragePermissionResult(@NonNull SplashActivity activity, int requestCode, int[] grantResults) {
    if (requestCode != 38) {
      return;
    }

    if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
      pendingCallback.grant();
    }

    pendingCallback = null;
  }
}
