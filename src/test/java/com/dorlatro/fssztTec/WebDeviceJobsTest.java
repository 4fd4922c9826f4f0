/*
 * Robolectric tests that call the main screen's bridge handlers for device and outside-app jobs,
 * then act out the system's side through shadows: the permission screen, the camera, pickers,
 * dialogs and outside apps. Each test starts from openMainScreen, which clears the shared WeChat
 * request list, signs in and builds MainActivity. Each then checks what reached the page's
 * callback, the intents started, the toasts shown, the files saved or what the test server holds.
 * Screens started for result are popped in the order the app starts them, so a permission answer
 * must come before the screen it unlocks.
 */
package com.dorlatro.fssztTec;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.camera.view.PreviewView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MapActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.king.zxing.CaptureActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Map;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** W14-W30: the page's device and outside-app jobs, from the bridge handler to the page's callback. */
@RunWith(AppTestRunner.class)
@Config(shadows = WebDeviceJobsTest.WeChat.class)
public class WebDeviceJobsTest {
    /**
     * Extra key under which a runtime permission request carries its names; answerPermissions
     * reads the names from it and sends them back under the same key, with the results.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * Fixed bytes that every fake picture in these tests holds, so an upload, a saved file or a
     * base64 answer can be compared byte for byte against them.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Kept so pauseAndResume can step the same activity through its lifecycle.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    /**
     * The page's view: handlers are called on it, and answers are read from the last URL it
     * loaded.
     */
    private BridgeWebView web;

    /** WeChat as the SDK reaches it: every API the SDK's factory gives keeps the requests sent through it. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
    public static class WeChat {
        /**
         * Static so the shadow and the tests share it; it holds each sendReq argument in arrival
         * order, which is why tests read index 0 and then 1, and why openMainScreen clears it
         * before each test.
         */
        static final List<BaseReq> RECEIVED = new ArrayList<>();

        @Implementation
        public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // Any call to sendReq stores its request and returns the list's add result (true); any
            // other method whose return type is boolean answers true, and every other method
            // answers null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (api, method, args) -> method.getName().equals("sendReq") ? RECEIVED.add((BaseReq) args[0])
                            : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        }
    }

    /** The device's contacts: one person. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as loaded, so queries reach it.
         */
        @Override public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection and order, so any query answers the same single row; only the
         * columns the caller asked for exist in the cursor, and the row builder drops a named
         * value whose column is not among them.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // The number holds a dash and a space on purpose:
            // openAddressbookAnswersThePickedContact expects "138-0013 8000" to reach the page as
            // the digits 13800138000.
            cursor.newRow().add(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "张三")
                    .add(ContactsContract.CommonDataKinds.Phone.NUMBER, "138-0013 8000");
            return cursor;
        }

        /**
         * The provider only serves reads; type lookups answer null and the write paths change
         * nothing.
         */
        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void openMainScreen() throws Exception {
        // RECEIVED is static and survives between tests, so it is cleared before any request can
        // arrive.
        WeChat.RECEIVED.clear();
        screen = openMain();
        main = screen.get();
        web = main.findViewById(R.id.web_view);
    }

    /** Signs in and opens the main screen, its file provider serving this test's folders. */
    static ActivityController<MainActivity> openMain() throws Exception {
        // FileProvider keeps a static cache of path settings per authority; clearing it through
        // reflection makes the provider read this test's folders again, instead of the folders
        // cached by an earlier test's application.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Signing in comes before the activity is built, so the screen opens with a session in
        // place.
        Jobs.signIn();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void grant(String... permissions) {
        // Grants on the shadow application, so later permission checks pass without any permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void install(String packageName) {
        // A bare package entry with only its name is enough for the app's installed-app checks to
        // find it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Answers the screen's permission request as the user does, through the system's permission screen. */
    static void answerPermissions(Activity screen, boolean grant) {
        // The permission request arrives as an activity started for result; taking it removes it,
        // so the next call gets whatever the app starts after the permission answer.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        // Every requested name gets the same answer; a grant does not leave some names denied.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granted before the result is delivered, so when the app checks again inside its callback
        // it sees them granted; a refusal leaves the permissions as they were.
        if (grant) grant(names);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the main looper so work the app posts after the answer takes place before the test
        // goes on.
        Jobs.idleFor(0);
    }

    /** Plays the screen started for result, answering with data; gives the intent that started it. */
    static Intent finishStarted(Activity screen, int resultCode, Intent data) {
        // Pops rather than peeks, so calls must follow the order in which the app started its
        // screens.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    /** Plays the camera app: writes a picture where the app asked for it (a file in dir), then returns OK. */
    static Intent takePicture(Activity screen, File dir) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written under the output URI's last path segment inside dir, so the
        // caller must pass the folder the app chose: the pictures folder for openCamera, the files
        // root for uploads.
        Files.write(new File(dir, output.getLastPathSegment()).toPath(), PNG);
        // No data intent, matching a camera that delivers the picture only through the output
        // file.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        return started.intent;
    }

    private static File picture(String name) throws Exception {
        // Written in the cache folder, so the picked URI points to a file that really exists with
        // the PNG bytes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), PNG);
        return file;
    }

    /** Whether the page's callback got an answer (after the main looper ran). */
    static boolean answered(WebView web, String callbackId) {
        // Lets posted work run for 100 ms before the check, so a late answer is still seen.
        Jobs.idleFor(100);
        // The id is matched inside double quotes so that, for example, id 1 does not match a URL
        // that only holds "12"; String.valueOf turns a missing URL into "null", which gives false.
        return String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("\"" + callbackId + "\"");
    }

    static void click(int id) {
        // The button id must belong to the most recent dialog, so click has to follow the handler
        // call that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        Jobs.idleFor(0);
    }

    @Test
    public void scanQrCodeAnswersTheScannedText() {
        String id = Jobs.callHandler(web, "toQRCodePage", null);
        answerPermissions(main, true);
        // Peeked, not popped, so finishStarted later takes this same intent and answers it.
        Intent scan = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen is built from the intent only to check its own views and torch; the
        // result the page gets is delivered to main separately, two lines on.
        CaptureActivity screen = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(screen.findViewById(R.id.previewView) instanceof PreviewView);
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.ivFlashlight).performClick();
        assertTrue(screen.getCameraScan().isTorchEnabled());
        finishStarted(main, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://shop.example/g/42"));
        assertEquals("https://shop.example/g/42", Jobs.answer(web, id));
        // Back on the scan screen closes it with RESULT_CANCELED and no scanned text.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void callPhoneDialsTheNumber() {
        Jobs.callHandler(web, "callPhone", "{\"tel\":\"4008201234\"}");
        // The call intent is started only after the permission is granted here.
        answerPermissions(main, true);
        Intent call = Jobs.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008201234", call.getDataString());
    }

    @Test
    public void openAddressbookAnswersThePickedContact() throws Exception {
        // Registers Contacts under the contacts authority, so the app's lookup of the picked
        // person lands in the one-row provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        String id = Jobs.callHandler(web, "openAddressbook", null);
        answerPermissions(main, true);
        // The trailing 7 is only the picked row's id; the provider answers the same row whatever
        // it is.
        Intent pick = finishStarted(main, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        JSONObject answer = new JSONObject(Jobs.answer(web, id));
        assertEquals("张三", answer.getString("name"));
        assertEquals("13800138000", answer.getString("mobile"));
    }

    @Test
    public void permissionStatesAnswerOneForGrantedSets() {
        // Camera, location and contacts are granted while call phone is not, so only
        // getCallPhonePermission answers 0.
        grant(CAMERA, ACCESS_FINE_LOCATION, READ_CONTACTS);
        assertEquals("1", Jobs.ask(web, "getCameraPermission", null));
        assertEquals("1", Jobs.ask(web, "getLocationPermission", null));
        assertEquals("1", Jobs.ask(web, "getAddressBookPermission", null));
        assertEquals("0", Jobs.ask(web, "getCallPhonePermission", null));
        // Storage needs both read and write: read alone still answers 0, and granting write as
        // well turns it to 1.
        grant(READ_EXTERNAL_STORAGE);
        assertEquals("0", Jobs.ask(web, "getStoragePermission", null));
        grant(CALL_PHONE, WRITE_EXTERNAL_STORAGE);
        assertEquals("1", Jobs.ask(web, "getCallPhonePermission", null));
        assertEquals("1", Jobs.ask(web, "getStoragePermission", null));
    }

    @Test
    public void permissionSettingsOpenTheAppsDetailsScreen() {
        for (String handler : new String[]{"toCameraSetting", "toLocationSetting", "toAddressBookSetting",
                "toCallPhoneSetting", "toStorageSetting"}) {
            Jobs.callHandler(web, handler, null);
            Intent settings = Jobs.nextStarted();
            assertEquals(handler, "android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            assertEquals("package:com.dorlatro.fssztTec", settings.getDataString());
        }
    }

    @Test
    public void openCameraAnswersThePhotoAsBase64() throws Exception {
        String id = Jobs.callHandler(web, "openCamera", null);
        answerPermissions(main, true);
        // The camera is asked to write into the external pictures folder, so takePicture writes
        // the bytes there.
        Intent capture = takePicture(main, main.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The answer is the file's bytes as standard base64, with no prefix.
        assertEquals(Base64.getEncoder().encodeToString(PNG), Jobs.answer(web, id));
    }

    @Test
    public void uploadFileSendsAPickedFileOrAPhotoToTheServer() throws Exception {
        // Granted up front so no permission screen appears, and the dialog button opens the picker
        // straight away.
        grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String id = Jobs.callHandler(web, "uploadFile", "{\"accept\":\"\",\"companyId\":\"C1001\",\"fileType\":\"1\"}");
        click(R.id.albums);
        finishStarted(main, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("报价单.png"))));
        JSONObject answer = new JSONObject(Jobs.answer(web, id));
        // The answer's filePath is the server's path for the upload, and the bytes stored there
        // must equal the picked file.
        assertArrayEquals(PNG, Jobs.server().file(answer.getString("filePath")));
        assertEquals(PNG.length, answer.getInt("fileSize"));

        // The same dialog flow through sftpUploadFile, this time taking a photo rather than
        // picking one.
        id = Jobs.callHandler(web, "sftpUploadFile", "{\"accept\":\"image\",\"companyId\":\"C1001\",\"fileType\":\"2\"}");
        click(R.id.takePhoto);
        takePicture(main, main.getExternalFilesDir(null));
        answer = new JSONObject(Jobs.answer(web, id));
        // The stored path starts with the company id the page sent, under upload/.
        assertTrue(answer.getString("filePath").startsWith("upload/C1001/"));
        assertNotNull(Jobs.server().file(answer.getString("filePath")));
    }

    @Test
    public void chooseFileUploadsEveryPickedPicture() throws Exception {
        grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        for (String handler : new String[]{"chooseFile", "sftpChooseFile"}) {
            // maxFileCount is 3 but only two pictures are picked, so the answer must hold two
            // entries.
            String id = Jobs.callHandler(web, handler, "{\"companyId\":\"C1001\",\"fileType\":\"1\",\"maxFileCount\":3}");
            Intent data = new Intent();
            // A multi-pick result carries its URIs as clip data items; the label is left empty.
            data.setClipData(ClipData.newRawUri("", Uri.fromFile(picture("a.png"))));
            data.getClipData().addItem(new ClipData.Item(Uri.fromFile(picture("b.png"))));
            Intent pick = finishStarted(main, Activity.RESULT_OK, data);
            assertEquals("image/*", pick.getType());
            // Uploads finish off the main thread, so the looper is idled before the answer is
            // read.
            Jobs.idleFor(500);
            JSONArray answer = new JSONArray(Jobs.answer(web, id));
            assertEquals(handler, 2, answer.length());
            // The second entry's bytes are checked, so the upload does not stop after the first
            // item.
            assertArrayEquals(PNG, Jobs.server().file(answer.getJSONObject(1).getString("filePath")));
        }
    }

    @Test
    public void downFileToSystemFileSavesTheFile() {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // A download URL on the test server, carrying the server-side path as the filePath query.
        String url = Jobs.server().baseUrl() + BackendServer.DOWNLOAD + "?filePath=manual/help.pdf";
        Jobs.callHandler(web, "downFileToSystemFile", "{\"filePath\":\"" + url + "\",\"fileSize\":0}");
        // The file is expected in the external files root, named after the last part of the server
        // path: manual/help.pdf is saved as help.pdf.
        File file = new File(main.getExternalFilesDir(null), "help.pdf");
        // The download runs in the background, so the test waits for the file and then for the
        // success toast.
        Jobs.await(file::exists);
        Jobs.await(() -> String.valueOf(Jobs.latestToast()).startsWith("文件已下载成功"));
        assertEquals(Jobs.server().file("manual/help.pdf").length, file.length());
    }

    @Test
    public void downFileToSystemFileClosesTheLoadingWhenTheDownloadBreaksOff() throws Exception {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Port 0 takes any free port, and the backlog of 1 is enough for the single connection.
        try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> { // sends part of the file, then the connection drops
                try (Socket s = host.accept()) {
                    // Reads the request once before answering, so the client has finished sending.
                    s.getInputStream().read(new byte[8192]);
                    // Promises 100000 bytes but sends 20000; leaving the try block closes the
                    // socket, so the client's read ends early.
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n" + "%".repeat(20000)).getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            String url = "http://127.0.0.1:" + host.getLocalPort() + "/help.pdf";
            Jobs.callHandler(web, "downFileToSystemFile", "{\"filePath\":\"" + url + "\",\"fileSize\":0}");
            Jobs.await(() -> "获取文件失败".equals(Jobs.latestToast()));
        }
        // After the failure toast, the loading dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exportFileWithDataSavesTheServersFile() throws Exception {
        String url = Jobs.server().baseUrl() + BackendServer.EXPORT;
        // portUrl is the address posted to, and params is the body sent there.
        Jobs.callHandler(web, "exportFileWithData", "{\"portUrl\":\"" + url + "\",\"params\":{\"type\":\"address\"}}");
        // The file is named by what the server sends back, not by the page.
        File file = new File(main.getExternalFilesDir(""), "收货地址.csv");
        Jobs.await(file::exists);
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("addressId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotIsSharedOrSaved() {
        Jobs.callHandler(web, "screenshot", null);
        // This button shares the screenshot with WeChat; the request goes to a chat, not to the
        // timeline.
        click(R.id.wxPay);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChat.RECEIVED.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        // Saving needs storage permission, which the sharing half above did not grant.
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Jobs.callHandler(web, "screenshot", null);
        click(R.id.save_code);
        assertTrue(Jobs.latestToast(), Jobs.latestToast().startsWith("文件已保存成功"));
        // Exactly one IMG_ file after the save, so one save writes one picture.
        assertEquals(1, main.getExternalFilesDir(null).list((d, n) -> n.startsWith("IMG_")).length);
    }

    @Test
    public void shareToWeixinSharesCopiesOrShowsAQrCode() {
        String link = "{\"url\":\"https://shop.example/g/42\",\"title\":\"好货\",\"description\":\"新品\"}";
        Jobs.callHandler(web, "shareToWeixin", link);
        click(R.id.wxShare);
        // The first share is the first request, carrying the page's title and URL.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChat.RECEIVED.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("好货", req.message.title);
        assertEquals("https://shop.example/g/42", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        Jobs.callHandler(web, "shareToWeixin", link);
        click(R.id.wxFriend);
        // The second share, made through the other button, goes to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WeChat.RECEIVED.get(1)).scene);

        Jobs.callHandler(web, "shareToWeixin", link);
        click(R.id.copyShare);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://shop.example/g/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Jobs.callHandler(web, "shareToWeixin", link);
        // Kept so the wait below can tell when a newer dialog replaces it.
        Dialog share = ShadowDialog.getLatestDialog();
        click(R.id.two_code);
        // The QR dialog appears later, so the test waits for a different latest dialog.
        Jobs.await(() -> ShadowDialog.getLatestDialog() != share);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.code_img));
    }

    @Test
    public void weixinMiniProgramIsLaunchedAndAnsweredOnReturn() {
        // With the package installed, the launch goes ahead and the request reaches the shadow
        // API.
        install("com.tencent.mm");
        String id = Jobs.callHandler(web, "launchWeixinMiniProgram", "{\"userName\":\"gh_pay\",\"path\":\"pages/pay?o=1\"}");
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WeChat.RECEIVED.get(0);
        assertEquals("gh_pay", req.userName);
        assertEquals("pages/pay?o=1", req.path);
        // The page gets its "1" only when the screen comes back to the front, as after the outside
        // app.
        pauseAndResume();
        assertEquals("1", Jobs.answer(web, id));
    }

    @Test
    public void aliMiniProgramIsOpenedAndAnsweredOnReturn() {
        // With this package installed, the app opens the URI instead of showing a not-installed
        // toast.
        install("com.eg.android.AlipayGphone");
        String uri = "alipays://platformapi/startapp?appId=2021&page=pay";
        // This handler takes the URI string itself, not JSON.
        String id = Jobs.callHandler(web, "launchAliMiniProgram", uri);
        Intent open = Jobs.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri, open.getDataString());
        pauseAndResume();
        assertEquals("1", Jobs.answer(web, id));
    }

    /**
     * Runs the full leave-and-return lifecycle on the same activity.
     */
    private void pauseAndResume() {
        screen.pause().stop().restart().start().resume(); // the outside app ran in front
    }

    @Test
    public void getUserLocationInfoAnswersTheFix() throws Exception {
        // The answer must echo this "latitude,longitude" pair; the property is cleared in finally,
        // so later tests do not see it.
        System.setProperty("baidu.location", "22.553,114.0625");
        try {
            String id = Jobs.callHandler(web, "getUserLocationInfo", null);
            answerPermissions(main, true);
            JSONObject answer = new JSONObject(Jobs.answer(web, id));
            assertEquals(22.553, answer.getDouble("latitude"), 1e-9);
            assertEquals(114.0625, answer.getDouble("longitude"), 1e-9);
        } finally {
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void toBaiDuMapAnswersThePlacePicked() throws Exception {
        grant(ACCESS_FINE_LOCATION);
        String id = Jobs.callHandler(web, "toBaiDuMap", null);
        MapActivity map = Jobs.started(MapActivity.class);
        RecyclerView list = map.findViewById(R.id.mRecyclerView);
        // The list fills in later, so the test waits until it has rows.
        Jobs.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // Measure and layout create the view holders; without them, position 0 would have none to
        // click.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirming closes the map and answers the page with the picked place's address and
        // detail.
        map.findViewById(R.id.textConfirm).performClick();
        assertTrue(map.isFinishing());
        JSONObject answer = new JSONObject(Jobs.answer(web, id));
        assertEquals("广东省深圳市福田区", answer.getString("address"));
        assertEquals("莲花街道深圳市民中心", answer.getString("addressDtl"));
    }

    @Test
    public void goToNavigationOpensTheChosenMapApp() {
        install("com.baidu.BaiduMap");
        Jobs.callHandler(web, "goToNavigation", "{\"latitude\":22.55,\"longitude\":114.0645,\"name\":\"市民中心\"}");
        // The dialog lists map apps; the second entry names an app that is not installed, so
        // choosing it gives only a toast.
        ListView maps = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(maps).performItemClick(1);
        Jobs.idleFor(0);
        assertEquals("高德地图未安装", Jobs.latestToast());
        Jobs.callHandler(web, "goToNavigation", "{\"latitude\":22.55,\"longitude\":114.0645,\"name\":\"市民中心\"}");
        maps = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first entry is the installed app, opened with a navigation URI built from the
        // coordinates and this app's package.
        shadowOf(maps).performItemClick(0);
        assertEquals("baidumap://map/navi?coord_type=bd09ll&location=22.55,114.0645&src=com.dorlatro.fssztTec",
                Jobs.nextStarted().getDataString());
    }

    @Test
    public void refusedPermissionsAnswerZeroesOrNothing() throws Exception {
        String id = Jobs.callHandler(web, "getUserLocationInfo", null);
        // A refused location still answers, with both coordinates 0.
        answerPermissions(main, false);
        JSONObject at = new JSONObject(Jobs.answer(web, id));
        assertEquals(0, at.getDouble("latitude"), 0);
        assertEquals(0, at.getDouble("longitude"), 0);

        id = Jobs.callHandler(web, "openAddressbook", null);
        // A refused contacts permission opens no picker and leaves the callback unanswered.
        answerPermissions(main, false);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertFalse(answered(web, id));

        id = Jobs.callHandler(web, "chooseFile", "{\"companyId\":\"C1001\",\"fileType\":\"1\",\"maxFileCount\":3}");
        // chooseFile shows a dialog with the reason before the permission screen, and a refusal
        // closes it without opening a picker.
        Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(why.isShowing());
        answerPermissions(main, false);
        assertFalse(why.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void uploadsRefusedByTheServerOrWithoutASessionAnswerNoFile() throws Exception {
        grant(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String id = Jobs.callHandler(web, "uploadFile", "{\"accept\":\"\",\"companyId\":\"C1001\",\"fileType\":\"1\"}");
        click(R.id.albums);
        File empty = new File(main.getCacheDir(), "empty.txt");
        assertTrue(empty.createNewFile());
        // An empty picked file draws a toast and no answer.
        finishStarted(main, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        Jobs.await(() -> "请选择要上传的文件".equals(Jobs.latestToast()));
        assertFalse(answered(web, id));

        // Without a signed-in user, chooseFile still answers, with an empty list.
        AppCacheHelper.clearUser();
        id = Jobs.callHandler(web, "chooseFile", "{\"companyId\":\"C1001\",\"fileType\":\"1\",\"maxFileCount\":3}");
        // No permission screen comes first, since the grants made at the start of this test still
        // hold.
        finishStarted(main, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("a.png"))));
        Jobs.idleFor(500);
        assertEquals("[]", Jobs.answer(web, id));
    }

    @Test
    public void outsideAppsNeedTheirDataAndTheApp() {
        // Empty data gives a toast; valid data without WeChat installed, or an Alipay URI without
        // Alipay installed, gives a not-installed toast.
        Jobs.callHandler(web, "launchWeixinMiniProgram", "");
        assertEquals("获取支付信息失败", Jobs.latestToast());
        Jobs.callHandler(web, "launchWeixinMiniProgram", "{\"userName\":\"gh_pay\",\"path\":\"pages/pay\"}");
        assertEquals("未安装微信", Jobs.latestToast());
        Jobs.callHandler(web, "launchAliMiniProgram", "alipays://platformapi/startapp?appId=2021");
        assertEquals("未安装支付宝", Jobs.latestToast());
        install("com.tencent.mm");
        // With WeChat installed but no path in the data, nothing is sent and nothing is started.
        Jobs.callHandler(web, "launchWeixinMiniProgram", "{\"userName\":\"gh_pay\"}");
        assertTrue(WeChat.RECEIVED.isEmpty());
        assertNull(Jobs.nextStarted());
    }

    @Test
    public void exportsWithoutAFileSaveNothing() {
        // An empty portUrl fails at once with the failure toast.
        Jobs.callHandler(web, "exportFileWithData", "{\"portUrl\":\"\",\"params\":{}}");
        assertEquals("获取文件失败", Jobs.latestToast());
        String url = Jobs.server().baseUrl() + "cykjLog/log/frontlog";
        Jobs.callHandler(web, "exportFileWithData", "{\"portUrl\":\"" + url + "\",\"params\":{\"log\":\"导出\"}}");
        // The toast count covers the whole test, so 2 means the second export has failed too.
        Jobs.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("获取文件失败", Jobs.latestToast());
        // The log endpoint still received the params exactly as sent, but no file was saved.
        assertEquals("{\"log\":\"导出\"}", Jobs.server().frontLogs().get(0));
        assertEquals(0, main.getExternalFilesDir("").list().length);
        // a folder where the file would go: it cannot be written, and the page is not told it was
        assertTrue(new File(main.getExternalFilesDir(""), "收货地址.csv/old").mkdirs());
        url = Jobs.server().baseUrl() + BackendServer.EXPORT;
        Jobs.callHandler(web, "exportFileWithData", "{\"portUrl\":\"" + url + "\",\"params\":{\"type\":\"address\"}}");
        // A folder sitting in the file's place makes the third export fail with the same toast.
        Jobs.await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("获取文件失败", Jobs.latestToast());
    }
}
