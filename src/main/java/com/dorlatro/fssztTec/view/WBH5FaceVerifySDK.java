package com.dorlatro.fssztTec.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Helper for the face-verification web page: it recognises that page, records the video the page
 * asks for with the camera app, and hands the recording back to the page's file chooser. The host
 * activity passes its results to receiveH5FaceVerifyResult.
 */
public class WBH5FaceVerifySDK {
    /**
     * Host of the face-verification service's pages.
     */
    private static final String FACE_VERIFY_HOST = "kyc.qcloud.com";
    private static final int VIDEO_REQUEST = 0x11;
    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMessage;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /**
     * The page plays the camera preview without a tap and runs scripts.
     */
    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public boolean isTencentH5FaceVerify(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        return uri != null && uri.getHost() != null && uri.getHost().endsWith(FACE_VERIFY_HOST);
    }

    /**
     * Whether the page shown in webView is the face-verification page.
     */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams params, Object unused) {
        return webView != null && isTencentH5FaceVerify(webView.getUrl());
    }

    /**
     * Starts the front-camera recording; its result goes to callback. False when there is no
     * callback to answer.
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> callback, Activity activity, WebChromeClient.FileChooserParams params) {
        if (callback == null || activity == null) return false;
        filePathCallback = callback;
        startRecording(activity);
        return true;
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> callback, String acceptType, Activity activity) {
        if (callback == null || activity == null) return false;
        uploadMessage = callback;
        startRecording(activity);
        return true;
    }

    private void startRecording(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Gives the recorded video to the waiting chooser callback, or null when recording was
     * cancelled, so the page can ask again. Other request codes are ignored.
     */
    public void receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) return;
        Uri video = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(video == null ? null : new Uri[]{video});
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(video);
        }
        filePathCallback = null;
        uploadMessage = null;
    }
}
