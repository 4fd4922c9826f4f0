package com.dorlatro.fssztTec.mvp.ui.activity;

import a5.b_2;

import androidx.annotation.NonNull;

final class SplashActivityPermissions {

  /**
   * Static, so it outlives the SplashActivity instance that started the request.
   */
  private static a5.a_2 pendingCallback;

  static void handleStoragePermissionResult(@NonNull SplashActivity activity, int requestCode, int[] grantResults) {
    if (requestCode != 38) {
      return;
    }

    if (b_2.d(grantResults) && pendingCallback != null) {
      pendingCallback.a();
    }

    // Cleared after every code-38 result, so a callback runs at most once per request.
    pendingCallback = null;
  }
}
