package com.dorlatro.fssztTec.base;

import android.Manifest;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.dorlatro.fssztTec.mvp.model.entity.UploadPhoto;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import dialog.DialogBuilder;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs the device jobs of BaseWeFragment behind their runtime permissions: at once when granted,
 * otherwise after the user grants them; a denial runs the fragment's denial handler, if the job
 * has one. Each job has its own request code.
 */
final class PermissionHelper {
    static final String[] CAMERA = {Manifest.permission.CAMERA};
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] CAMERA_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] CAMERA_AUDIO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    static final String[] PHONE = {Manifest.permission.CALL_PHONE};
    static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The job waiting for each request code, with its denial handler (or null). A new request
     * replaces the one waiting under the same code.
     */
    private static final SparseArray<Action<?>[]> PENDING = new SparseArray<>();

    interface Action<F> {
        void run(F fragment);
    }

    private PermissionHelper() {
    }

    static <F extends Fragment> void request(F fragment, int requestCode, String[] permissions, Action<F> granted, Action<F> denied) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), permissions)) {
            granted.run(fragment);
        } else {
            PENDING.put(requestCode, new Action<?>[]{granted, denied});
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Runs the job waiting for requestCode, or its denial handler. The fragment is the one that
     * received the result.
     */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> void onResult(F fragment, int requestCode, int[] grantResults) {
        Action<?>[] pending = PENDING.get(requestCode);
        if (pending == null) return;
        PENDING.remove(requestCode);
        Action<F> action = (Action<F>) pending[PermissionUtils.verifyPermissions(grantResults) ? 0 : 1];
        if (action != null) action.run(fragment);
    }

    static void onPermissionResult(BaseWeFragment fragment, int requestCode, int[] grantResults) {
        onResult(fragment, requestCode, grantResults);
    }

    /**
     * A file asked for by the page's file input: taken with the camera.
     */
    static void openFileChooser(BaseWeFragment fragment) {
        request(fragment, 1, CAMERA, BaseWeFragment::takePhotoForFileChooser, null);
    }

    static void openScanner(BaseWeFragment fragment) {
        request(fragment, 2, CAMERA, BaseWeFragment::openQrScanner, null);
    }

    static void callPhone(BaseWeFragment fragment) {
        request(fragment, 3, PHONE, BaseWeFragment::showCallPhone, null);
    }

    static void chooseMailList(BaseWeFragment fragment) {
        request(fragment, 4, CONTACTS, BaseWeFragment::chooseMailList, null);
    }

    static void downloadFile(BaseWeFragment fragment) {
        request(fragment, 5, STORAGE, BaseWeFragment::getDownFile, null);
    }

    static void choosePhotoFile(BaseWeFragment fragment, UploadPhoto uploadPhoto, DialogBuilder dialog, boolean isSftp) {
        request(fragment, 6, CAMERA_STORAGE, f -> f.choosePhoto(uploadPhoto, dialog, isSftp), BaseWeFragment::applyPermissionDenied);
    }

    static void openNewPage(BaseWeFragment fragment) {
        request(fragment, 7, CAMERA, BaseWeFragment::goToCameraForIndustrial, null);
    }

    static void requestLocation(BaseWeFragment fragment, CallBackFunction callback) {
        request(fragment, 8, LOCATION, f -> f.showLocation(callback), BaseWeFragment::applyLocationPermissionDenied);
    }

    static void openCamera(BaseWeFragment fragment, CallBackFunction callback) {
        request(fragment, 9, CAMERA, f -> f.openCamera(callback), null);
    }

    static void installApk(BaseWeFragment fragment, String apkUrl) {
        request(fragment, 10, STORAGE, f -> f.download(apkUrl), null);
    }

    static void requestCamera(BaseWeFragment fragment, DialogBuilder dialog) {
        request(fragment, 11, CAMERA, f -> f.takePhotoForUpload(dialog), BaseWeFragment::cameraPermissionDenied);
    }

    /**
     * A file from the phone's storage.
     */
    static void requestStorage(BaseWeFragment fragment, DialogBuilder dialog) {
        request(fragment, 12, STORAGE, f -> f.chooseFile(dialog), BaseWeFragment::storagePermissionDenied);
    }

    static void requestSaveStorage(BaseWeFragment fragment) {
        request(fragment, 13, STORAGE, BaseWeFragment::saveBitmap, null);
    }

    /**
     * Face check in the page itself: the camera is granted to the page.
     */
    static void requestCameraForFace(BaseWeFragment fragment, DialogBuilder dialog) {
        request(fragment, 14, CAMERA, f -> f.faceTrtcAuthPermissions(dialog), BaseWeFragment::cameraPermissionDenied);
    }

    /**
     * Face check by a recorded video.
     */
    static void requestCameraAndAudio(BaseWeFragment fragment, DialogBuilder dialog) {
        request(fragment, 15, CAMERA_AUDIO, f -> f.faceOldAuthPermissions(dialog), BaseWeFragment::cameraAndAudioPermissionDenied);
    }
}
