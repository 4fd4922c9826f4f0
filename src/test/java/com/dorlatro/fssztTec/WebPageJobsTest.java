/*
 * Drives MainActivity's web bridge under Robolectric. Before each test, openMainScreen opens the
 * main screen and finds its BridgeWebView. Each test then calls the page's handlers through Jobs
 * and checks the window, toasts, started intents, files or the handler's answer. pageHandlerCalled
 * reads calls going the other way, from the app to the page, out of the last URL the view loaded,
 * so no other loadUrl may come between such a call and its check. MediaRequest stands in for a
 * page's camera or microphone request and records whether it was granted.
 */
package com.dorlatro.fssztTec;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.dorlatro.fssztTec.WebDeviceJobsTest.answerPermissions;
import static com.dorlatro.fssztTec.WebDeviceJobsTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import bus.EventBusHolder;
import event.ActionEvent;
import server.BackendServer;

/** W31-W40: the page's screen, cache and app jobs, the page's file input and media requests, native calls to the page. */
@RunWith(AppTestRunner.class)
public class WebPageJobsTest {
    /**
     * Replaced before every test by openMainScreen, so no screen, activity or view carries over
     * from an earlier test.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private BridgeWebView web;

    @Before
    public void openMainScreen() throws Exception {
        screen = WebDeviceJobsTest.openMain();
        main = screen.get();
        web = main.findViewById(R.id.web_view);
    }

    /** The handler of the page that the app called last. */
    private String pageHandlerCalled() {
        // The pattern takes the word characters after "handlerName":" in the last loaded URL. A
        // URL holding "handlerName":"refreshPage" gives refreshPage, and a URL without it gives
        // null.
        Matcher m = Pattern.compile("\"handlerName\":\"(\\w+)\"").matcher(shadowOf(web).getLastLoadedUrl());
        return m.find() ? m.group(1) : null;
    }

    /** A page's request for a camera or microphone. */
    private static class MediaRequest extends PermissionRequest {
        final String origin;
        final String resource;
        boolean granted;

        MediaRequest(String origin, String resource) {
            this.origin = origin;
            this.resource = resource;
        }

        @Override public Uri getOrigin() {
            return Uri.parse(origin);
        }

        @Override public String[] getResources() {
            return new String[]{resource};
        }

        /**
         * The resources passed in are ignored, so any grant marks the request granted.
         */
        @Override public void grant(String[] resources) {
            granted = true;
        }

        @Override public void deny() {
        }
    }

    /**
     * The xxhdpi qualifier sets density 3, so a pixel height must be divided by 3 to match these
     * strings; for example, 72 px answers "24".
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void heightsAreAnsweredInDp() {
        assertEquals("24", Jobs.ask(web, "getStatusBarHeight", null));
        assertEquals("48", Jobs.ask(web, "getSafeAreaHeight", null));
        assertEquals("0", Jobs.ask(web, "getMobileSafetyHeight", null));
    }

    @Test
    public void pageColoursReachTheStatusBar() {
        web.loadUrl("https://h5.example/mine?tab=1");
        Jobs.callHandler(web, "setWebViewConfiguration",
                "[{\"path\":\"/mine\",\"statusBarColor\":\"0c59f3\",\"bottomColor\":\"ffffff\",\"alpha\":1}]");
        // /login is listed but the current path /mine is not, so after a resume the page's
        // configured colour with alpha 1 (opaque 0xFF) is expected.
        Jobs.callHandler(web, "setStatusBarNative", "[\"/login\"]");
        // The status bar colour is checked only after a pause and resume cycle, which is when the
        // stored configuration is expected to take effect.
        screen.pause().resume();
        assertEquals(0xFF0C59F3, main.getWindow().getStatusBarColor());

        // Once /mine itself is listed, the colour falls back to the app's bar_status resource.
        Jobs.callHandler(web, "setStatusBarNative", "[\"/mine\"]");
        screen.pause().resume();
        assertEquals(ContextCompat.getColor(main, R.color.bar_status), main.getWindow().getStatusBarColor());

        // This call takes effect without a resume. Alpha 0.7 gives 0.7 × 255 = 178.5, which rounds
        // to 179 = 0xB3, so the expected colour is 0xB30C59F3.
        Jobs.callHandler(web, "changeNativeAreaColor", "{\"alpha\":0.7,\"statusBarColor\":\"0c59f3\",\"bottomColor\":\"ffffff\"}");
        assertEquals(0xB30C59F3, main.getWindow().getStatusBarColor());
        // The expected colour stays 0xB30C59F3 after this call.
        Jobs.callHandler(web, "changeStatusBarBackgroundColor", "{\"color\":\"000000\"}");
        assertEquals(0xB30C59F3, main.getWindow().getStatusBarColor());
    }

    @Test
    public void imagesAreFetchedAsBase64() {
        String url = Jobs.server().baseUrl() + BackendServer.DOWNLOAD + "?filePath=logo/C1001.png";
        String base64 = Jobs.ask(web, "setImageWithURL", "{\"imageUrl\":\"" + url + "\"}");
        // The decoded answer must equal the served bytes exactly, not just be non-empty.
        assertArrayEquals(Jobs.server().file("logo/C1001.png"), Base64.getDecoder().decode(base64));
        // Both cache handlers are expected to send the page no reply.
        assertFalse(WebDeviceJobsTest.answered(web, Jobs.callHandler(web, "cacheImage", "{\"imageUrl\":\"" + url + "\"}")));
        assertFalse(WebDeviceJobsTest.answered(web, Jobs.callHandler(web, "imageFromCache", "{\"imageUrl\":\"" + url + "\"}")));
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersOnConfirm() throws Exception {
        // A file placed in the cache folder must be gone after the confirm button of the dialog is
        // clicked.
        File cached = new File(main.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        Jobs.callHandler(web, "clearCache", null);
        click(R.id.sure_btn);
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", Jobs.latestToast());
    }

    @Test
    public void openAppIcpOpensTheRecordInTheBrowser() {
        Jobs.callHandler(web, "openAppICP", null);
        click(R.id.sure_btn);
        // The browser intent is read only after the confirm click, so the dialog must be confirmed
        // first.
        Intent browse = Jobs.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", browse.getDataString());
    }

    @Test
    public void getAppVersionAnswersTheVersion() throws Exception {
        // The expected value comes from the installed package rather than a literal.
        String installed = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(installed, Jobs.ask(web, "getAppVersion", null));
    }

    @Test
    public void openAppStoreDownloadsAndInstallsThePackage() {
        // The storage permissions are granted first, so the download is not held up by a
        // permission prompt.
        WebDeviceJobsTest.grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String url = Jobs.server().baseUrl() + BackendServer.DOWNLOAD + "?filePath=apk/fsszt-2.1.22.apk";
        Jobs.callHandler(web, "openAppStore", "{\"appVersion\":\"2.1.22\",\"releasePath\":\"" + url + "\"}");
        // The single-slot array lets the lambda keep the intent it found. The download runs
        // asynchronously, so the test waits until an intent has been started.
        Intent[] install = new Intent[1];
        Jobs.await(() -> (install[0] = Jobs.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(main.getExternalFilesDir(null), "fsszt-2.1.22.apk");
        // Comparing lengths with the served file shows the whole package was written, not just
        // that a file exists.
        assertEquals(Jobs.server().file("apk/fsszt-2.1.22.apk").length, apk.length());
    }

    @Test
    public void isAgreeConfirmStartsTheMapSdkOrLeaves() {
        Jobs.callHandler(web, "isAgreeConfirm", "{\"type\":\"1\"}");
        // The SDKInitializer used here throws unless privacy was agreed first, so isInitialized
        // being true also shows the consent came before initialising.
        assertTrue(SDKInitializer.isInitialized());
        assertTrue(SPUtils.getInstance().getBoolean("isAgreePrivacy"));
        assertFalse(main.isFinishing());
        Jobs.callHandler(web, "isAgreeConfirm", "{\"type\":\"0\"}");
        assertTrue(main.isFinishing());
    }

    @Test
    public void fileInputAndMediaRequestsOfThePageAreServed() throws Exception {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        Uri[][] chosen = new Uri[1][];
        // On an ordinary page, after the permissions are granted the chooser is answered with a
        // file holding the picture taken into the external files folder.
        chrome.onShowFileChooser(web, uris -> chosen[0] = uris, null);
        answerPermissions(main, true);
        WebDeviceJobsTest.takePicture(main, main.getExternalFilesDir(null));
        assertArrayEquals(WebDeviceJobsTest.PNG, Files.readAllBytes(new File(chosen[0][0].getPath()).toPath()));

        // On this page the chooser passes on the Uri from the started activity's result unchanged.
        web.loadUrl("https://kyc.qcloud.com/face?sign=1");
        chrome.onShowFileChooser(web, uris -> chosen[0] = uris, null);
        answerPermissions(main, true);
        Uri video = Uri.parse("content://media/external/video/media/7");
        WebDeviceJobsTest.finishStarted(main, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(video, chosen[0][0]);

        MediaRequest face = new MediaRequest("https://kyc.qcloud.com", PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        // A camera request from this origin is granted at once, with no permission dialog
        // answered.
        chrome.onPermissionRequest(face);
        assertTrue(face.granted);
        MediaRequest microphone = new MediaRequest("https://shop.example", PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        // The microphone request from another origin waits for the runtime permission answer; once
        // that is answered, it is granted.
        chrome.onPermissionRequest(microphone);
        assertFalse(microphone.granted);
        answerPermissions(main, true);
        assertTrue(microphone.granted);
        // The flag is reset so that the next assertion can only pass if the now-held permission
        // lets the second request be granted at once.
        microphone.granted = false;
        chrome.onPermissionRequest(microphone);
        assertTrue(microphone.granted);
    }

    @Test
    public void appEventsCallThePagesHandlers() {
        EventBusHolder.getBus().post(new ActionEvent("sendRefreshPage"));
        assertEquals("refreshPage", pageHandlerCalled());
        EventBusHolder.getBus().post(new ActionEvent("refreshUserInfo"));
        assertEquals("refreshUserInfo", pageHandlerCalled());
        EventBusHolder.getBus().post(new ActionEvent("refreshOrder"));
        // Event names and page handler names differ here: refreshOrder calls toPurchaseOrder.
        assertEquals("toPurchaseOrder", pageHandlerCalled());
        web.loadUrl("https://h5.example/privacySet");
        screen.pause().resume();
        // Resuming while on privacySet is expected to call refreshPage.
        assertEquals("refreshPage", pageHandlerCalled());
        String[][] backs = {{"applicationList", "applicationBack"}, {"companyMsgDetail?id=3", "companyMsgBack"},
                {"commodsDetail?id=9", "commodsDetailBack"}};
        for (String[] back : backs) {
            web.loadUrl("https://h5.example/" + back[0]);
            // On each listed page the back key calls that page's own back handler, and the query
            // strings such as ?id=3 make no difference.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(back[1], pageHandlerCalled());
        }
        web.loadUrl("https://h5.example/buyCar");
        // With history to go back to, the back event on buyCar still calls the page's
        // handleBackBuyCar rather than stepping back in history.
        shadowOf(web).setCanGoBack(true);
        EventBusHolder.getBus().post(new ActionEvent("back"));
        assertEquals("handleBackBuyCar", pageHandlerCalled());
    }

    @Test
    public void badOrMissingPageDataChangesNothing() {
        // The key agree is not type, so the activity must not finish.
        Jobs.callHandler(web, "isAgreeConfirm", "{\"agree\":\"1\"}");
        assertFalse(main.isFinishing());
        // This request has no appVersion and a release path that is not on the test backend, and
        // it is expected to end in the failure toast.
        Jobs.callHandler(web, "openAppStore", "{\"releasePath\":\"https://shop.example/app\"}");
        assertEquals("获取下载地址失败", Jobs.latestToast());
        // Data without imageUrl gets no reply.
        assertFalse(WebDeviceJobsTest.answered(web, Jobs.callHandler(web, "setImageWithURL", "{\"url\":\"a.png\"}")));
        String missing = Jobs.server().baseUrl() + BackendServer.DOWNLOAD + "?filePath=none.png";
        // A URL to a file the backend does not have is answered with an empty string, not left
        // unanswered.
        assertEquals("", Jobs.ask(web, "setImageWithURL", "{\"imageUrl\":\"" + missing + "\"}"));
    }
}
