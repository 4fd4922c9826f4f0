/*
 * Each entry point pairs one device job of the web fragment with its own request code and a
 * permission group, and passes them to PermissionHelper.request. The job is passed as a method
 * reference on BaseWebFragment, so the helper can run it on that fragment once the permission
 * question is settled. The codes used here run from 21 to 32, each used once, and
 * onRequestPermissionsResult sends the answer back through PermissionHelper.onResult, where the
 * code ties the answer to its job. A new job needs a code not yet taken here.
 */
package com.dorlatro.fssztTec.base;

import com.dorlatro.fssztTec.mvp.model.entity.UploadPhoto;

/**
 * Runs the device jobs of BaseWebFragment behind their runtime permissions, as PermissionHelper
 * does for BaseWeFragment (request codes 21 and up).
 */
final class WebPermissions {

    private WebPermissions() {
    }

    /**
     * The fragment forwards its permission results here; the request code and grant results go on
     * unchanged, so the codes used below must not clash with other requests the fragment makes.
     */
    static void onRequestPermissionsResult(BaseWebFragment fragment, int requestCode, int[] grantResults) {
        PermissionHelper.onResult(fragment, requestCode, grantResults);
    }

    /**
     * A file asked for by the page's file input: taken with the camera.
     */
    static void chooseFile(BaseWebFragment fragment) {
        // Code 21 with the camera group; the job is the fragment's takePhotoForFileChooser, not
        // its chooseFile method.
        PermissionHelper.request(fragment, 21, PermissionHelper.CAMERA, BaseWebFragment::takePhotoForFileChooser, null);
    }

    static void openQrScanner(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 22, PermissionHelper.CAMERA, BaseWebFragment::openQrScanner, null);
    }

    static void callPhone(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 23, PermissionHelper.PHONE, BaseWebFragment::showCallPhone, null);
    }

    static void chooseMailList(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 24, PermissionHelper.CONTACTS, BaseWebFragment::chooseMailList, null);
    }

    static void downloadFile(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 25, PermissionHelper.STORAGE, BaseWebFragment::getDownFile, null);
    }

    static void choosePhoto(BaseWebFragment fragment, UploadPhoto uploadPhoto) {
        // A lambda rather than a method reference, because this job needs the page's UploadPhoto;
        // the captured object travels with the job until it runs.
        PermissionHelper.request(fragment, 26, PermissionHelper.CAMERA_STORAGE, f -> f.choosePhoto(uploadPhoto), null);
    }

    static void openIndustrial(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 27, PermissionHelper.CAMERA, BaseWebFragment::goToCameraForIndustrial, null);
    }

    static void openAlbum(BaseWebFragment fragment) {
        // Code 28 needs only storage and runs the fragment's chooseFile.
        PermissionHelper.request(fragment, 28, PermissionHelper.STORAGE, BaseWebFragment::chooseFile, null);
    }

    static void openCamera(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 29, PermissionHelper.CAMERA, BaseWebFragment::takePhotoForUpload, null);
    }

    static void saveImage(BaseWebFragment fragment) {
        // Code 30 needs storage and runs saveBitmap.
        PermissionHelper.request(fragment, 30, PermissionHelper.STORAGE, BaseWebFragment::saveBitmap, null);
    }

    /**
     * Face check by a recorded video.
     */
    static void requestFaceAuth(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 31, PermissionHelper.CAMERA_AUDIO, BaseWebFragment::faceOldAuthPermissions, null);
    }

    /**
     * Face check in the page itself: the camera is granted to the page.
     */
    static void requestCamera(BaseWebFragment fragment) {
        PermissionHelper.request(fragment, 32, PermissionHelper.CAMERA, BaseWebFragment::faceTrtcAuthPermissions, null);
    }
}
