/*
 * Handles the fine-location permission for MapActivity. If the permission is already held, it
 * starts locating at once; otherwise it asks with request code 34. handleLocationPermissionResult
 * then starts locating on grant or shows a toast on denial.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

final class MapActivityPermissions {

  private static final String[] LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };

  /**
   * Ignores results for any request code other than 34, the one requestLocationPermission uses.
   */
  static void handleLocationPermissionResult(@NonNull MapActivity activity, int requestCode, int[] grantResults) {
    if (requestCode != 34) {
      return;
    }

    if (PermissionUtils.verifyPermissions(grantResults)) {
      activity.startLocating();
    } else {
      activity.showLocationDisabledToast();
    }
  }

  static void requestLocationPermission(@NonNull MapActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, LOCATION_PERMISSIONS)) {
      activity.startLocating();
    } else {
      ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 34);
    }
  }
}
