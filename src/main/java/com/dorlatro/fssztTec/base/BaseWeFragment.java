package com.dorlatro.fssztTec.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.http.request.MailListRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.ApplyQuota;
import com.dorlatro.fssztTec.mvp.model.entity.BaiduAddress;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.DataExport;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.model.entity.IndustrialUrl;
import com.dorlatro.fssztTec.mvp.model.entity.JsScreenShot;
import com.dorlatro.fssztTec.mvp.model.entity.JsStatusBar;
import com.dorlatro.fssztTec.mvp.model.entity.LocationLatLng;
import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.model.entity.Tel;
import com.dorlatro.fssztTec.mvp.model.entity.UploadFile;
import com.dorlatro.fssztTec.mvp.model.entity.UploadPhoto;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.dorlatro.fssztTec.mvp.presenter.BaseWebPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.FdWhiteActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.IndustrialFinanceActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MapActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.BankNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AboutActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AccountManageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChannelActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;
import com.dorlatro.fssztTec.view.WBH5FaceVerifySDK;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.king.zxing.CaptureActivity;
import com.yanxin.selector.basic.PictureSelector;
import com.yanxin.selector.entity.LocalMedia;

import com.yanxin.selector.interfaces.OnResultCallbackListener;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import bridge.JsHandler;

import bus.EventBusHolder;

import navigation.ActivityNavigator;
import navigation.IntentChecks;

import dialog.DialogBuilder;

import event.ActionEvent;
import event.BankDataEvent;
import event.BankDismissEvent;
import event.ColorEvent;
import event.CommandEvent;
import event.DismissEvent;
import event.MapAddressEvent;
import event.SendAddressEvent;
import event.TitleEvent;

import app.contract.UploadView;
import app.di.WebComponentImpl;
import app.di2.WebModule;
import app.download.DownloadListener;
import app.download.FileDownloader;
import image.ImageUrlLoader;
import share.ShareHelper;
import com.king.zxing.util.CodeUtils;
import app.ui.util.CustomToast;
import app.ui.util.ImageBase64Utils;
import util.ImageEngineProvider;
import util.ImageFileUtils;
import util.LocationHelper;
import app.ui.util.StatusBarUtils;
import util.UriPathUtils;
import app.ui.util.WeChatShare;

import app.component.AppComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.yanxin.selector.config.SelectMimeType;

public abstract class BaseWeFragment extends BaseSupportFragment<BaseWebPresenter> implements UploadView {
    /**
     * Starts as an empty object, but initData replaces it with the hosting activity's "data"
     * extra, which can be null, and the openNewPage handler replaces it again.
     * industrialFinanceBack treats null as "exit immediately", and goToCameraForIndustrial
     * forwards the current value to the next activity.
     */
    private IndustrialUrl mIndustrialUrl = new IndustrialUrl();
    /**
     * Set by the downFileToSystemFile handler from the page's JSON and read by downFile once
     * PermissionHelper lets the download proceed; a second request before that overwrites the
     * first.
     */
    private DownFile mDownFile;

    /**
     * Set to true just before a mini program or payment app is opened. The next onResume then
     * answers the stored pay callback with "1" and resets the flag, so the page learns that the
     * user came back, not whether the payment succeeded.
     */
    private boolean isStartPay = false;

    /**
     * Checked before opening the album from the choose-photo dialog; every entry must be granted
     * or the explanatory permission dialog is shown first.
     */
    private String[] albumPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Checked by the chooseFile and sftpChooseFile handlers: only when all three are granted does
     * the picker open directly without the explanation dialog.
     */
    private String[] allPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Used for the take-photo button, for the getCameraPermission query and for the
     * face-verification camera request.
     */
    private String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    /**
     * Required together for the face-verification video path started from onShowFileChooser.
     */
    private String[] cameraAndAudioPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Backs the getLocationPermission query, which answers "1" only when this single permission is
     * granted.
     */
    private String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private String[] phonePermissions = {
            Manifest.permission.CALL_PHONE
    };

    /**
     * Backs the getAddressBookPermission query.
     */
    private String[] contactsPermissions = {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Same entries as albumPermissions in another order; hasAllPermissions checks each entry, so
     * the order has no effect.
     */
    private String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Request codes passed to startActivityForResult and dispatched in onActivityResult. SAVE_CODE
     * is instead used as a Message.what value for the main handler, carrying a generated QR
     * bitmap.
     */
    private static final int CHOOSE_PHOTO = 1003;
    private static final int CHOOSE_FILE = 1004;
    private static final int SCAN_SHOP = 1005;
    private static final int SAVE_CODE = 1006;
    /**
     * Shared by MessageActivity and SettingNewActivity, so returning from either screen triggers
     * refreshPage, whatever the result code.
     */
    private static final int TO_MESSAGE = 1007;
    private static final int FILE_CHOOSER_RESULT_CODE = 1008;

    private static final int CHOOSE_MAIL_LIST = 1009;
    /**
     * Shares the value 1001 with START_DOWN, but the two travel on different channels (permission
     * request codes versus Handler message codes), so they do not collide.
     */
    private static final int REQ_AUDIO_PERMISSION = 1001;
    /**
     * When onActivityResult receives either of these two codes, it reruns the matching
     * face-verification permission request.
     */
    private static final int PERMISSION_QUEST_CAMERA_RECORD_VERIFY = 11;
    private static final int PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12;
    /**
     * hasAudioPermission requires both of these to be granted before the web page's audio-capture
     * request is granted directly.
     */
    String[] audioPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    /**
     * Message codes for the main handler. START_DOWN is also the timeout message that
     * onPageStarted posts to pageLoadTimeoutHandler.
     */
    private static final int FINISH_DOWN = 1002;
    private static final int START_DOWN = 1001;
    /**
     * Shared match-parent parameters used both to place the fullscreen container in the decor view
     * and to place the video view inside that container.
     */
    protected static final LinearLayout.LayoutParams COVER_SCREEN_PARAMS = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while a page-requested fullscreen view is shown; showCustomView and
     * hideCustomView use it as the "already fullscreen" flag.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Callback WebView supplied with the fullscreen view. It must be told via onCustomViewHidden
     * when the view goes away.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;


    /**
     * Views bound from fragment_base_web. The error layout and webview_linLayout are toggled as a
     * pair by showErrorPage and hideErrorPage, so exactly one of them is visible.
     */
    @BindView(R.id.btn_reload)
    TextView mTextReload;

    @BindView(R.id.web_error_view)
    LinearLayout mWebViewErrorLayout;

    @BindView(R.id.webview_linLayout)
    LinearLayout mWebViewLinLayout;

    @BindView(R.id.splash_conl)
    ConstraintLayout mWebViewSplashLayout;

    @BindView(R.id.title_bar_tv)
    TextView mTextTitle;

    @BindView(R.id.back_img)
    ImageView mImgBack;

    @BindView(R.id.web_view)
    BridgeWebView mWebView;

    /**
     * Builds the injection component with a WebModule that receives this fragment, and injects the
     * fragment; the presenter calls made throughout the handlers depend on this having run.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        WebComponentImpl.builder()
                .appComponent(appComponent)
                .webModule(new WebModule(this))
                .build()
                .inject(this);
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_base_web, container, false);
    }

    /**
     * Address loaded first by initWeb. goBack and setStatusBarColor also compare the current page
     * against it, case-insensitively, to detect the start page.
     */
    public abstract String getUrl();

    public abstract List<String> getMainUrl();


    public abstract boolean isShowBar();

    //是否显示启动引导页
    public abstract boolean isShowSplash();

    public abstract int getBarColor();

    public void uploadMaxSize(int size) {
    }

    /**
     * Reacts only to "industrialFinanceBack" while this fragment is visible and resumed and back
     * gestures are allowed. It also skips pages whose lowercased URL contains any of the listed
     * markers. For example, a URL containing "payInfo?id=3" lowercases to contain "payinfo", so
     * the event is ignored there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final CommandEvent event) {
        if (mAllowBackGesture == 0) return;
        if (TextUtils.equals(event.getAction(), "industrialFinanceBack")&&!isFragmentHidden && isResume
                && !mWebView.getUrl().toLowerCase().contains("bindCard".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("agreement".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("AgreeOn".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("payInfo".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("myBill".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("paymentStatusSuccess".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("transfer".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("isGestureInterception=true".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("addCard".toLowerCase())
        ) {
            industrialFinanceBack();
        }
    }

    /**
     * Chooses between leaving the flow and stepping back in web history. It posts "industrialExit"
     * when no IndustrialUrl is set, when there is no history, or when the current URL matches one
     * of the first-page routes.
     */
    private void industrialFinanceBack() {
        if (mAllowBackGesture == 0) return;
        LogUtils.e(mWebView.getUrl() + "=========industrialFinanceBack=======");
        if (mIndustrialUrl == null) {
            EventBusHolder.getBus().post(new ActionEvent("industrialExit"));
            return;
        }
        // Example: with first-page routes ["/loanHome"] and a current URL containing "/loanhome",
        // an available history still leads to "industrialExit", because the page counts as the
        // flow's first page.
        if (mIndustrialUrl.getFirstPageRouter() != null) {
            boolean isContains = false;
            for (String str : mIndustrialUrl.getFirstPageRouter()) {
                if (mWebView.getUrl().toLowerCase().contains(str.toLowerCase())) {
                    isContains = true;
                    break;
                }
            }
            if (mWebView.canGoBack()) {
                if (isContains) {
                    EventBusHolder.getBus().post(new ActionEvent("industrialExit"));
                } else {
                    mWebView.goBack();
                }
            } else {
                EventBusHolder.getBus().post(new ActionEvent("industrialExit"));
            }

        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                EventBusHolder.getBus().post(new ActionEvent("industrialExit"));
            }
        }

    }

    /**
     * Kept in step with onHiddenChanged. The EventBus subscribers check it so that only the
     * visible fragment reacts to shared back and refresh events.
     */
    private boolean isFragmentHidden = false;

    public class JsAndroidBridge {
        @JavascriptInterface
        public void goOutPreApply() {
            BaseWeFragment.this.getActivity().finish();
        }
    }

    /**
     * Shows the loading dialog first, so initDialog must already have created it. Applies the
     * face-verification SDK's web settings, and the settings after that call are applied on top of
     * whatever it sets. Installs both clients and loads getUrl last, so every callback is in place
     * for the first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        showLoading();
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getActivity().getApplicationContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A fixed 100 percent text zoom keeps page layout independent of the system font-size
        // setting.
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.addJavascriptInterface(new JsAndroidBridge(), "android");

        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {

            // Requests whose URL contains this path segment are served from the app's assets
            // instead of the network. For example, ".../android_asset_font/fonts/a.ttf" is
            // answered with the asset "fonts/a.ttf".
            String assetFontPrefix = "/android_asset_font/";

            // Hides the loading dialog only if it is showing, and cancels all pending timeout
            // messages. It then shows the error layout if any failure was flagged during the load.
            // Otherwise hideErrorPage restores the content and clears the flag for the next load.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mDialog != null && mDialog.isShowing()) {
                    hideLoading();
                }
                LogUtils.e(view.getUrl() + "=============onPageFinished=========");
                pageLoadTimeoutHandler.removeCallbacksAndMessages(null);
                if (mIsErrorPage) {
                    LogUtils.e("执行了showErrorPage=========onPageFinished===============");
                    showErrorPage();
                } else {
                    hideErrorPage();
                }
            }

            // Posts a ten-second timeout for each started page. If onPageFinished does not arrive
            // first to clear the queue, pageLoadTimeoutHandler flags the page as failed and shows
            // the error layout.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.e(view.getUrl() + "=============onPageStarted=========");
                pageLoadTimeoutHandler.sendEmptyMessageDelayed(START_DOWN, 10000);
            }

            // Deprecated overload. On API 23 and above, errors are handled by the request-based
            // overload below, whose super call can also reach this method for main-frame errors,
            // so the early return keeps the flag from being set twice.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
                LogUtils.e("============onReceivedError======="+errorCode);
                mIsErrorPage = true;
            }

            // Cancels the load on any certificate error, so the page never proceeds over an
            // invalid certificate. The resulting failure then goes through the normal error path.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e(TAG, "webview访问网址ssl证书无效！询问客户");
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The substring after the prefix becomes the asset path. If the asset cannot be
                // opened, the exception is only logged and the request falls through to the bridge
                // client's default handling.
                String urlString = request.getUrl().toString();
                // 检查并拦截字体文件请求
                if (urlString != null && urlString.contains(assetFontPrefix)) {
                    try {
                        String relativePath = urlString.substring(urlString.indexOf(assetFontPrefix) + assetFontPrefix.length(), urlString.length());
                        InputStream fontStream = getActivity().getAssets().open(relativePath);
                        return new WebResourceResponse("application/octet-stream", "UTF-8", fontStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, urlString);
            }

            // Only main-frame failures flag the error page, so a failing image or script inside a
            // page that otherwise loaded does not replace the content with the error layout.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        LogUtils.e("=====onReceivedError=======onReceivedError======="+error.getErrorCode());
                    }
                    mIsErrorPage = true;
                }

            }
        });
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.loadUrl(getUrl());
    }

    /**
     * Set by the error callbacks, the load timeout and handlerToJs, and cleared by hideErrorPage
     * and the reload button. onPageFinished reads it to decide which layout to show.
     */
    boolean mIsErrorPage;

    /**
     * Chrome client that handles fullscreen video, titles, file choosers and page permission
     * requests; initWeb installs it on the web view.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Pages such as fullscreen video players trigger this; the view is moved into a black
        // overlay on the activity's decor view.
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        // At 100 percent, the status bar colours are re-applied when the fragment is resumed.
        // Reaching the homes page also clears history and the cache, including disk files, so back
        // navigation cannot return from home into earlier pages.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (newProgress == 100) {
                if (isResume) {
                    applyNativeStatusBar();
                }
                if (view.getUrl().toLowerCase().contains("https://h5.example/homes".toLowerCase())) {
                    mWebView.clearHistory();
                    mWebView.clearCache(true);
                }


            }
        }

        // An empty title leaves the title bar unchanged, but the TitleEvent is posted either way,
        // so listeners also receive empty or null titles.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                if (mTextTitle != null) {
                    mTextTitle.setText(title);
                }
            }
            EventBusHolder.getBus().post(new TitleEvent("industrialFinanceTitle", title));
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        // Supplies an empty full-size frame as the view WebView shows while a video is loading.
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        // Returning true promises WebView that the stored callback will be answered.
        // clearUploadMessage or onActivityResult must eventually deliver a value, or the page
        // cannot open another chooser. Face-verification choosers keep their callback and params
        // for enterOldModeFaceVerify, and other choosers go to mUploadCallBackAboveL.
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The face-verification branch first requests camera and audio permissions. The stored
            // callback is consumed later by enterOldModeFaceVerify, not by onActivityResult.
            if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)) {
                BaseWeFragment.this.filePathCallback = filePathCallback;
                BaseWeFragment.this.fileChooserParams = fileChooserParams;
                requestCameraAndSomePermissions(false);
            } else {
                mUploadCallBackAboveL = filePathCallback;
                PermissionHelper.openFileChooser(BaseWeFragment.this);
            }

            return true;
        }

        // An audio-capture request is granted in full if audio permissions are already held, or
        // after they are requested. The method returns at the first audio resource found. Other
        // requests are stored only when their origin passes the face-verification check, and are
        // granted later by enterTrtcFaceVerify.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            LogUtils.e(request + "===================");
            String[] resources = request.getResources();
            for (String resource : resources) {
                if (resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    if (hasAudioPermission()) {
                        request.grant(request.getResources());
                    } else {
                        requestAudioPermission(request);
                    }
                    return;
                }
            }
            // A request that is neither audio nor from a face-verification origin is neither
            // granted nor denied here.
            if (request.getOrigin() != null && WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request.getOrigin().toString())) {
                mRequest = request;
                if (BaseWeFragment.this.getActivity() != null) {
                    requestCameraPermission();
                }
            }
        }

    };
    /**
     * Chooser callback and parameters kept from onShowFileChooser for the face-verification video
     * path; enterOldModeFaceVerify passes them to the SDK.
     */
    private WebChromeClient.FileChooserParams fileChooserParams;
    private ValueCallback<android.net.Uri> uploadMsg;
    private ValueCallback<android.net.Uri[]> filePathCallback;
    private String acceptType;

    /**
     * The dialog argument is the explanatory permission dialog, dismissed before the system picker
     * opens. Any MIME type is accepted, and CATEGORY_OPENABLE limits results to content that can
     * be opened as a stream. The result arrives as CHOOSE_FILE.
     */
    @SuppressLint("MissingPermission")
    void chooseFile(DialogBuilder dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
        intentFile.setType("*/*");
        intentFile.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intentFile, CHOOSE_FILE);
    }

    /**
     * Opens the library camera for a single image. The first result's real path is converted to
     * Base64 and sent to the page's callback, and a cancel or empty result only shows a toast
     * without answering the page.
     */
    @SuppressLint("MissingPermission")
    void openCamera(CallBackFunction callback) {
        isTakingPhoto = true;
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            String path = result.get(0).getRealPath();
                            convertToBase64(path, callback);
                        } else {
                            ToastUtils.showShort("没有选择图片");
                        }
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("用户取消拍照");
                    }
                });

    }

    // 在子线程中把图片转换为Base64，再在主线程回调给H5
    private void convertToBase64(String path, CallBackFunction callback) {
        // A null or empty Base64 string is reported as "", so the page still receives a reply when
        // conversion yields nothing.
        new Thread(() -> {
            try {
                String base64 = ImageBase64Utils.imageToBase64(getActivity(), path);
                LogUtils.e("获取到的base64：" + base64);
                getActivity().runOnUiThread(() -> {
                    if (base64 != null && !base64.isEmpty()) {
                        callback.onCallBack(base64);
                    } else {
                        callback.onCallBack("");
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "转换为Base64失败", e);
                callback.onCallBack("");
            }
        }).start();
    }

    /**
     * Appends the current time in milliseconds to the type, or uses the time alone for null. For
     * example, "img" at 1700000000000 ms gives "img1700000000000".
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Undoes showCustomView in reverse order: status bar back, overlay removed, state cleared,
     * WebView notified, web view shown. It does nothing when no fullscreen view is active.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();

        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * A second request while a view is already fullscreen is refused at once through its callback,
     * so only one overlay ever exists. Otherwise the view is wrapped in a black container added on
     * top of the whole decor view.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {

            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Black full-screen wrapper for page-requested fullscreen views. Its onTouchEvent returns
     * true, so touches it receives are not passed on to the views underneath.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask changes only that bit: value 0 clears it and shows
     * the status bar, value FLAG_FULLSCREEN sets it and hides the status bar.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;

        getActivity().getWindow().setFlags(flag,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Both RECORD_AUDIO and MODIFY_AUDIO_SETTINGS must be granted; if either is missing, the page
     * request goes through requestAudioPermission instead.
     */
    private boolean hasAudioPermission() {
        Context ctx = requireContext();
        return ContextCompat.checkSelfPermission(ctx,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(ctx,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * On success, grants every resource the page asked for, not only audio; on refusal, denies the
     * whole request.
     */
    private void requestAudioPermission(PermissionRequest request) {
        PermissionHelper.request(this, REQ_AUDIO_PERMISSION, audioPermissions, f -> request.grant(request.getResources()), f -> request.deny());
    }

    /**
     * Forwards every permission result to PermissionHelper, which matches it against the request
     * codes it used.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Handles only message 1004 by flagging the page as failed and showing the error layout; other
     * message codes are ignored.
     */
    private Handler handlerToJs = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    LogUtils.e("=======执行了handlerToJs==============");
                    mIsErrorPage = true;
                    LogUtils.e("执行了showErrorPage=========handlerToJs===============");
                    showErrorPage();
                    break;
            }
        }
    };


    /**
     * Receives the START_DOWN timeout posted by onPageStarted. Reaching it means the page did not
     * finish within ten seconds, so the page is treated as failed.
     */
    private Handler pageLoadTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_DOWN:
                    mIsErrorPage = true;
                    showErrorPage();
                    break;
            }
        }
    };

    /**
     * Created on the main thread with the fragment, so download and QR callbacks from other
     * threads can post here to touch the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // START_DOWN arrives once per download progress update, so showLoading may be
                // called many times during one download.
                case START_DOWN:
                    showLoading();
                    break;
                case FINISH_DOWN:
                    hideLoading();
                    showToastLong("文件已下载成功请在Android/data/com.dorlatro.fssztTec/file文件夹下查看", 1);
                    break;
                // Carries the QR bitmap built on a worker thread in showWXDialog.
                case SAVE_CODE:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    showCodeDialog(bitmap);
                    break;
            }
        }
    };

    /**
     * Hides the back arrow on home-type pages ("isHome=home" or "shopHome" in the URL) and shows
     * it elsewhere. When the URL is empty, the arrow keeps its previous visibility. This method
     * does not change mIsErrorPage.
     */
    protected void showErrorPage() {
        LogUtils.e("执行了showErrorPage");
        if (!TextUtils.isEmpty(mWebView.getUrl())) {
            if (mWebView.getUrl().contains("isHome=home")||mWebView.getUrl().contains("shopHome")) {
                mImgBack.setVisibility(View.GONE);
            } else {
                mImgBack.setVisibility(View.VISIBLE);
            }
        }

        mWebViewErrorLayout.setVisibility(View.VISIBLE);
        mWebViewLinLayout.setVisibility(View.GONE);
    }

    /**
     * Also clears mIsErrorPage, so the next load starts without an inherited failure.
     */
    protected void hideErrorPage() {
        mWebViewErrorLayout.setVisibility(View.GONE);
        mWebViewLinLayout.setVisibility(View.VISIBLE);
        mIsErrorPage = false;
    }

    /**
     * initDialog must run before initWeb, because initWeb shows the loading dialog. Any
     * IndustrialUrl set by the page before the intent extra is read is overwritten by that extra.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initDialog();
        initWeb();
        initJsCallAndroid();
        mIndustrialUrl = (IndustrialUrl) getActivity().getIntent().getSerializableExtra("data");
        // Clears the error flag before reloading, so the new load shows content unless it fails
        // again.
        mTextReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsErrorPage = false;
                mWebView.reload();
            }
        });


    }

    @SuppressLint("MissingPermission")
    void setImageWithURLPermissions(final String imageUrl, final CallBackFunction callback) {

    }

    /**
     * Runs only after PermissionHelper has allowed the download; it uses the DownFile stored by
     * the page handler.
     */
    @SuppressLint("MissingPermission")
    void getDownFile() {
        downFile();
    }

    /**
     * The scanned text returns as the "SCAN_RESULT" extra under SCAN_SHOP and is passed to
     * mScanCall.
     */
    @SuppressLint("MissingPermission")
    void openQrScanner() {
        Intent scanIntent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(scanIntent, SCAN_SHOP);
    }

    /**
     * Picking from phone-number rows returns a URI of a single phone data row; onActivityResult
     * queries the name and number from it.
     */
    @SuppressLint("MissingPermission")
    void chooseMailList() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, CHOOSE_MAIL_LIST);
    }

    /**
     * Progress updates show the loading dialog, and success hides it with a long toast. The error
     * callback posts back to the handler so hideLoading runs on the main thread.
     */
    protected void downFile() {

        new FileDownloader().download(getActivity(), mDownFile, new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                handler.sendEmptyMessage(START_DOWN);
            }

            @Override
            public void onSuccess(String filePath) {
                handler.sendEmptyMessage(FINISH_DOWN);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(error + "========onFailure=======");
                handler.post(() -> {
                    hideLoading();
                    showMessage("获取文件失败");
                });
            }
        });

    }


    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * mDialog is created by initDialog, so showing or hiding it before initData has run would
     * fail.
     */
    @Override
    public void showLoading() {
        mDialog.show();
    }


    @Override
    public void hideLoading() {
        mDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        CustomToast.makeInfoToast(getActivity(), message).show();
    }

    @Override
    public void killMyself() {

    }

    private UploadFile mUploadFile;
    private boolean isTakingPhoto = false;

    /**
     * Registers every page-callable handler by name. Handlers that answer later keep their
     * CallBackFunction in a field, and a second call of the same handler replaces the earlier
     * pending callback.
     */
    protected void initJsCallAndroid() {
        mWebView.registerHandler("getUserInfo", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // With no cached user, only a toast is shown and the page callback is never
                // answered. Otherwise the company id and name from the cache are added before the
                // user is sent as JSON.
                User user = UserCache.getUser();
                if (user == null) {
                    ToastUtils.showShort("获取用户信息失败！");
                    return;
                }
                user.setCompanyId(UserCache.getCompanyId());
                user.setCompanyName(UserCache.getCompanyName());
                function.onCallBack(GsonUtils.toJson(user));
            }
        });
        // Clears company data and saves the login data back before parsing, so a parse failure
        // still leaves the company data cleared. On success, posts "quit" and "finishLogin",
        // stores the new company, user and ids, and restarts at MainActivity.
        mWebView.registerHandler("enterCompany", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "================enterCompany");
                UserCache.clearCompanyData();
                UserCache.saveLoginData(UserCache.getLoginData());
                Company company = GsonUtils.fromJson(data, Company.class);
                if (company == null) {
                    showMessage("用户获取数据失败");
                    return;
                }
                EventBusHolder.getBus().post(new ActionEvent("quit"));
                EventBusHolder.getBus().post(new ActionEvent("finishLogin"));
                User user = company.getUserInfo();
                UserCache.saveCompanyInfo(GsonUtils.toJson(company.getCompanyInfo()), company.getLogoUrl());
                UserCache.saveMobileAndCompanyId(user.getMobile(), company.getCompanyInfo().getCompanyId());
                UserCache.saveValue("CacheCompanyUserId", company.getCompanyInfo().getUserId());
                UserCache.saveUser(GsonUtils.toJson(user));
                ActivityNavigator.start(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();

            }
        });
        // Expects {"userType": ...}. The value is written into the cached user before settings
        // open, and malformed JSON is only logged, so nothing opens.
        mWebView.registerHandler("toAccountSetting", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String userType = jsonObject.getString("userType");
                    User user = UserCache.getUser();
                    user.setUserType(userType);
                    UserCache.saveUser(GsonUtils.toJson(user));
                    ActivityNavigator.start(new Intent(getActivity(), SettingNewActivity.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        // The callback waits for the SCAN_SHOP result; PermissionHelper decides whether the
        // scanner opens.
        mWebView.registerHandler("toQRCodePage", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mScanCall = function;
                PermissionHelper.openScanner(BaseWeFragment.this);
            }
        });
        // Uses TO_MESSAGE, so coming back triggers refreshPage in onActivityResult even when the
        // result is a cancel.
        mWebView.registerHandler("goToMessage", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                startActivityForResult(new Intent(getActivity(), MessageActivity.class), TO_MESSAGE);
            }
        });

        mWebView.registerHandler("goToFeedback", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                startActivity(new Intent(getActivity(), OpinionActivity.class));
            }
        });
        mWebView.registerHandler("goToSet", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                startActivityForResult(new Intent(getActivity(), SettingNewActivity.class), TO_MESSAGE);
            }
        });

        // Stores the parsed number for showCallPhone, which dials once PermissionHelper allows the
        // call.
        mWebView.registerHandler("callPhone", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                tel = GsonUtils.fromJson(data, Tel.class);
                PermissionHelper.callPhone(BaseWeFragment.this);
            }
        });

        // The callback is answered in onActivityResult with a MailListRequest JSON holding the
        // picked name and number.
        mWebView.registerHandler("openAddressbook", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mChooseMailList = function;
                PermissionHelper.chooseMailList(BaseWeFragment.this);
            }
        });

        mWebView.registerHandler("toCustomerManage", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                EventBusHolder.getBus().post(new ActionEvent("toCustomerManage"));
            }
        });

        mWebView.registerHandler("downFileToSystemFile", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mDownFile = GsonUtils.fromJson(data, DownFile.class);
                PermissionHelper.downloadFile(BaseWeFragment.this);

            }
        });

        // An export with an empty port URL is rejected with a message; otherwise the presenter
        // performs the export.
        mWebView.registerHandler("exportFileWithData", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                DataExport dataExport = GsonUtils.fromJson(data, DataExport.class);
                if (dataExport.getPortUrl().isEmpty()) {
                    showMessage("获取文件失败");
                    return;
                }
                writeFile(dataExport);
            }
        });

        mWebView.registerHandler("toOrderReturn", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                EventBusHolder.getBus().post(new ActionEvent("orderReturn"));
            }
        });

        // Password and mobile are taken from the cached user and copied onto the incoming user
        // before the company and user are stored. Then MainActivity starts and this activity
        // finishes.
        mWebView.registerHandler("chooseUser", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                Company company = GsonUtils.fromJson(s, Company.class);
                if (company == null) {
                    showMessage("用户获取数据失败");
                    return;
                }
                User cachedUser = UserCache.getUser();
                User user = company.getUserInfo();
                user.setPassword(cachedUser.getPassword());
                user.setMobile(cachedUser.getMobile());
                UserCache.saveCompanyInfo(GsonUtils.toJson(company.getCompanyInfo()), company.getCompanyInfo().getLogoUrl());
                UserCache.saveUser(GsonUtils.toJson(company.getUserInfo()));
                ActivityNavigator.start(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();

            }
        });
        // mBankCall is answered later by the BankDataEvent subscriber. The "getData" extra of 1001
        // is passed to the bank screen together with the merchant data.
        mWebView.registerHandler("enterSelectAccountInfo", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mBankCall = function;
                MerChantsId merChantsId = GsonUtils.fromJson(data, MerChantsId.class);
                startActivity(new Intent(getActivity(), BankNewActivity.class).putExtra("getData", 1001).putExtra("isShowTemporary", merChantsId.getData()));
            }
        });
        // mAddressCall is answered later by the SendAddressEvent subscriber with the chosen
        // Address as JSON.
        mWebView.registerHandler("enterSelectAddress", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                MerChantsId merChantsId = GsonUtils.fromJson(data, MerChantsId.class);
                LogUtils.e(data + "======enterSelectAddress======" + merChantsId.getData().getCustomerId());
                mAddressCall = function;
                startActivity(new Intent(getActivity(), AddressNewActivity.class).putExtra("isShowTemporary", merChantsId.getData()).putExtra("getData", 1001));
            }
        });
        // Two separate screenshots are taken: one kept in mSaveBitmap for saving, one shown in the
        // share dialog. Recycling the shown copy on cancel therefore leaves the saved copy intact.
        mWebView.registerHandler("screenshot", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mSaveBitmap = ScreenUtils.screenShot(getActivity());
                showDialog(ScreenUtils.screenShot(getActivity()));
            }
        });
        // The current screen is stored for later saving, and the page's title, description and URL
        // drive the share dialog.
        mWebView.registerHandler("shareToWeixin", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                JsScreenShot jsScreen = GsonUtils.fromJson(data, JsScreenShot.class);
                mSaveBitmap = ScreenUtils.screenShot(getActivity());
                showWXDialog(jsScreen);

            }
        });
        // isSftp chooses which presenter upload method onActivityResult calls. mUploadFile
        // supplies the accept type, file type and company id, and the callback receives the upload
        // result.
        mWebView.registerHandler("uploadFile", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("=============执行了uploadFile======");
                isSftp = false;
                mUploadFileCall = function;
                mUploadFile = GsonUtils.fromJson(data, UploadFile.class);
                showChoosePhotoDialog();
            }
        });

        // Same flow as uploadFile, but with isSftp set so the presenter's uploadFile variant is
        // used.
        mWebView.registerHandler("sftpUploadFile", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("=============执行了sftpUploadFile======");
                isSftp = true;
                mUploadFileCall = function;
                mUploadFile = GsonUtils.fromJson(data, UploadFile.class);
                showChoosePhotoDialog();
            }
        });
        // When all three permissions are already granted, the picker opens with no dialog;
        // otherwise the explanation dialog is shown and passed along so it can be dismissed later.
        // The last argument false selects the non-sftp upload path in choosePhoto.
        mWebView.registerHandler("chooseFile", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("=============执行了chooseFile======");
                mUploadFileCall = function;
                UploadPhoto uploadPhoto = GsonUtils.fromJson(data, UploadPhoto.class);
                if (hasAllPermissions(allPermissions)) {
                    PermissionHelper.choosePhotoFile(BaseWeFragment.this, uploadPhoto, null, false);
                } else {
                    showPermissionDialog(uploadPhoto, false);
                }

            }
        });
        mWebView.registerHandler("sftpChooseFile", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("=============执行了sftpChooseFile======");
                mUploadFileCall = function;
                UploadPhoto uploadPhoto = GsonUtils.fromJson(data, UploadPhoto.class);
                if (hasAllPermissions(allPermissions)) {
                    PermissionHelper.choosePhotoFile(BaseWeFragment.this, uploadPhoto, null, true);
                } else {
                    showPermissionDialog(uploadPhoto, true);
                }
            }
        });

        // Opens phone binding with the quota data from the page and "customer" as the source.
        mWebView.registerHandler("toBindMobile", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                ApplyQuota applyQuotaData = GsonUtils.fromJson(data, ApplyQuota.class);
                ActivityNavigator.start(new Intent(getActivity(), BindPhoneActivity.class).putExtra("from", "customer").putExtra("applyQuotaData", applyQuotaData));
            }
        });
        // Replaces mIndustrialUrl, which goToCameraForIndustrial later forwards and
        // industrialFinanceBack uses for its first-page routes.
        mWebView.registerHandler("openNewPage", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mIndustrialUrl = GsonUtils.fromJson(data, IndustrialUrl.class);
                PermissionHelper.openNewPage(BaseWeFragment.this);
            }
        });
        mWebView.registerHandler("openFDWhitePage", new JsHandler() {
            @Override
            public void handle(String data,CallBackFunction function) {
                LogUtils.e(data+"============openFDWhitePage============");
                IndustrialUrl fdData = GsonUtils.fromJson(data, IndustrialUrl.class);
                ActivityNavigator.start(new Intent(getActivity(), FdWhiteActivity.class).putExtra("data",fdData));
            }
        });
        // Converts pixels to dp by dividing by the display density and truncating. For example, 75
        // px at density 2.75 gives 27.27, which is sent as "27".
        mWebView.registerHandler("getStatusBarHeight", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                int height = BarUtils.getStatusBarHeight();
                float density = getResources().getDisplayMetrics().density;
                int realHeight = (int) (height / density);
                LogUtils.e(data+"========================"+height+"=============="+realHeight);
                function.onCallBack(String.valueOf(realHeight));
            }
        });

        // The back/forward list is ordered from oldest (index 0) upward. canGoBack being true
        // means the list holds at least two entries, so index 1 exists. loadUrl adds a new history
        // entry rather than popping back to it.
        mWebView.registerHandler("webViewGoBack", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                WebBackForwardList list = mWebView.copyBackForwardList();
                if (mWebView.canGoBack()) {
                    // Example: if the second-oldest entry is the applicationList page, that page
                    // is loaded; otherwise the oldest entry is loaded again.
                    if (list.getItemAtIndex(1).getOriginalUrl().toLowerCase().equals("https://h5.example/" + "applicationList".toLowerCase())) {
                        mWebView.loadUrl(list.getItemAtIndex(1).getOriginalUrl());
                    } else {
                        mWebView.loadUrl(list.getItemAtIndex(0).getOriginalUrl());
                    }
                } else {
                    getActivity().finish();
                }
            }
        });
        // An optional "msg" is shown before logging out. Data that is present but not valid JSON
        // throws before the logout steps, so the user stays logged in. Empty data skips parsing
        // and logs out directly.
        mWebView.registerHandler("logout", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "====logout=====");
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) showMessage(msg);
                    }
                    StatusBarUtils.onLogout(getActivity());
                    EventBusHolder.getBus().post(new ActionEvent("quit"));
                    UserCache.clearAll();
                    ActivityNavigator.start(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Finishes only while resumed, so a hidden or paused fragment cannot close the activity.
        mWebView.registerHandler("backToBefore", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("==========执行了backToBefore==========");
                if (isResume) {
                    getActivity().finish();
                }
            }
        });
        // Keeps a string map as one JSON string under "sessionItem" and updates it by read,
        // modify, write. For example, a stored {"a":"1"} with data {"key":"b","value":"2"} becomes
        // {"a":"1","b":"2"}; an existing key is overwritten.
        mWebView.registerHandler("setSessionItem", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                String oldItem = "";
                try {
                    oldItem = SPUtils.getInstance().getString("sessionItem");
                    Map<String, String> map;
                    if (TextUtils.isEmpty(oldItem)) {
                        map = new HashMap<>();
                    } else {
                        JSONObject newItem = new JSONObject(oldItem);
                        map = StatusBarUtils.jsonToMap(newItem);
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    String key = jsonObject.getString("key");
                    String value = jsonObject.getString("value");
                    map.put(key, value);
                    String str = GsonUtils.toJson(map);
                    SPUtils.getInstance().put("sessionItem", str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // A key that is missing from the stored map sends null to the page. Malformed request JSON
        // sends nothing at all.
        mWebView.registerHandler("getSessionItem", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                String oldItem = "";
                String value = "";
                try {
                    oldItem = SPUtils.getInstance().getString("sessionItem");
                    Map<String, String> map;
                    if (TextUtils.isEmpty(oldItem)) {
                        map = new HashMap<>();
                    } else {
                        JSONObject newItem = new JSONObject(oldItem);
                        map = StatusBarUtils.jsonToMap(newItem);
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    String key = jsonObject.getString("key");
                    value = map.get(key);
                    function.onCallBack(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.registerHandler("entryChannel", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                ActivityNavigator.start(ChannelActivity.class);
            }
        });

        mWebView.registerHandler("backApprovePage", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                getActivity().finish();
            }
        });

        // "1" shows the loading dialog only if it is not already visible, and "0" hides it only if
        // it is visible. Any other value is ignored, and a missing "show" key throws and is only
        // logged.
        mWebView.registerHandler("showLoadingAnimation", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String show = jsonObject.getString("show");
                    if (TextUtils.equals(show, "1")) {
                        if (getActivity() != null && mDialog != null && !mDialog.isShowing()) {
                            showLoading();
                        }
                    } else if (TextUtils.equals(show, "0")) {
                        if (getActivity() != null && mDialog != null && mDialog.isShowing()) {
                            hideLoading();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.e(data + "======showLoadingAnimation======");
            }
        });

        // Posts "exitHome" first and starts HomeActivity one second later, then finishes this
        // activity. That delay gives subscribers time to react before the new screen appears.
        mWebView.registerHandler("backHomes", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "====backHomes=============");
                EventBusHolder.getBus().post(new ActionEvent("exitHome"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.start(new Intent(getActivity(), com.dorlatro.fssztTec.mvp.ui.activity.HomeActivity.class).putExtra("backHomes", "backHomes"));
                        getActivity().finish();
                    }
                }, 1000);

            }
        });

        // Every listed key must be present: the first missing one throws, so nothing is saved and
        // the page gets no reply. The current version and the version code both take
        // "currentVersionCode".
        mWebView.registerHandler("updateUserInfo", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    User user = UserCache.getUser();
                    JSONObject jsonObject = new JSONObject(data);
                    user.setPartnerLogoUrl(jsonObject.getString("partnerLogoUrl"));
                    user.setPartnerCompanyId(jsonObject.getString("partnerCompanyId"));
                    user.setPartnerCompanyName(jsonObject.getString("partnerCompanyName"));
                    user.setCurrentVersion(jsonObject.getString("currentVersionCode"));
                    user.setCurrentVersionCode(jsonObject.getString("currentVersionCode"));
                    user.setPartnerCompanyShortName(jsonObject.getString("partnerCompanyShortName"));
                    UserCache.saveUser(GsonUtils.toJson(user));
                    function.onCallBack("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        // Records the new userOtherType on both the cached user and the company info and marks the
        // company as identified with "1". The logo URL is saved back unchanged.
        mWebView.registerHandler("updateApproveInfo", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int userOtherType = jsonObject.getInt("userOtherType");
                    Company.CompanyInfoDTO companyInfo = UserCache.getCompanyInfo();
                    User user = UserCache.getUser();
                    user.setUserOtherType(String.valueOf(userOtherType));
                    companyInfo.setIsIdentification("1");
                    companyInfo.setUserOtherType(String.valueOf(userOtherType));
                    UserCache.saveUser(GsonUtils.toJson(user));
                    UserCache.saveCompanyInfo(GsonUtils.toJson(companyInfo), UserCache.getLogoUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        mWebView.registerHandler("setExpirationWarnLog", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String isExpirationWarnLog = jsonObject.getString("isExpirationWarnLog");
                    User user = UserCache.getUser();
                    user.setIsExpirationWarnLog(isExpirationWarnLog);
                    UserCache.saveUser(GsonUtils.toJson(user));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        // Empty data or a missing WeChat app stops with a toast and no reply. isStartPay and the
        // callback are set before parsing, so onResume answers "1" when the user returns, even if
        // the JSON turned out to be malformed.
        mWebView.registerHandler("launchWeixinMiniProgram", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "===========launchWeixinMiniProgram=========");
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.showShort("获取支付信息失败");
                    return;
                }
                boolean isInstalledWechat = StatusBarUtils.isWeChatInstalled(getActivity());
                if (!isInstalledWechat) {
                    ToastUtils.showShort("未安装微信");
                    return;
                }
                isStartPay = true;
                mWechatPayCall = function;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String userName = jsonObject.getString("userName");
                    String path = jsonObject.getString("path");
                    WeChatShare weChatShare = new WeChatShare();
                    weChatShare.registerWeChat(getActivity());
                    weChatShare.launchMiniProgram(userName, path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        // The page data itself is parsed as the URI and opened with ACTION_VIEW. The callback is
        // answered by onResume once the user comes back.
        mWebView.registerHandler("launchAliMiniProgram", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "===========launchAliMiniProgram=========");
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.showShort("获取支付信息失败");
                    return;
                }
                boolean isInstalledAlipay = StatusBarUtils.isAliPayInstalled(getActivity());
                if (!isInstalledAlipay) {
                    ToastUtils.showShort("未安装支付宝");
                    return;
                }
                isStartPay = true;
                mAliPayCall = function;
                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // The ImageUrlLoader receives the page callback directly and answers it after loading the
        // image.
        mWebView.registerHandler("setImageWithURL", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mSetImageWithUrlCall = function;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String imageUrl = jsonObject.getString("imageUrl");
                    ImageUrlLoader imageUrlLoader = new ImageUrlLoader(getActivity());
                    imageUrlLoader.loadImage(imageUrl, function);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        mWebView.registerHandler("cacheImage", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
            }
        });

        mWebView.registerHandler("imageFromCache", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
            }
        });
        mWebView.registerHandler("getMobileSafetyHeight", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                StatusBarUtils.getStatusBarHeight(getActivity());
                StatusBarUtils.getNavigationBarHeight(getActivity());
                function.onCallBack(String.valueOf(0));
            }
        });


        mWebView.registerHandler("changeStatusBarBackgroundColor", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
            }
        });

        // Stores the raw JSON under "jsStatusBarColor"; applyNativeStatusBar later reads it as an
        // array of JsStatusBar entries keyed by path.
        mWebView.registerHandler("setWebViewConfiguration", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                if (data != null) {
                    SPUtils.getInstance().put("jsStatusBarColor", data);
                }
            }
        });

        // Stores the raw JSON under "setStatusBarNative"; applyNativeStatusBar reads it as an
        // array of path segments that keep the activity's own bar.
        mWebView.registerHandler("setStatusBarNative", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                if (data != null) {
                    LogUtils.e(data + "==========setStatusBarNative===========");
                    SPUtils.getInstance().put("setStatusBarNative", data);
                }
            }
        });

        // When alpha parses to exactly 0.7f, fixed prefixes are placed in front of the bottom and
        // status bar colours. Any other alpha forwards the colours unchanged. The alpha is sent on
        // in the ColorEvent either way.
        mWebView.registerHandler("changeNativeAreaColor", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "=========changeNativeAreaColor=====");
                if (data != null) {
                    JsStatusBar statusBar = GsonUtils.fromJson(data, JsStatusBar.class);
                    ColorEvent colorEvent = new ColorEvent();
                    colorEvent.setType("changeNativeAreaColor");
                    if (statusBar.getAlpha() == 0.7f) {
                        colorEvent.setBottomColor("4D" + statusBar.getBottomColor());
                        colorEvent.setStatusBarColor("B3" + statusBar.getStatusBarColor());
                    } else {
                        colorEvent.setBottomColor(statusBar.getBottomColor());
                        colorEvent.setStatusBarColor(statusBar.getStatusBarColor());
                    }

                    colorEvent.setAlpha(statusBar.getAlpha());
                    EventBusHolder.getBus().post(colorEvent);
                }
            }
        });
        // mLocationFun is kept so that applyLocationPermissionDenied can answer with zero
        // coordinates if permission is refused. The same callback is also handed to
        // PermissionHelper for the granted path.
        mWebView.registerHandler("getUserLocationInfo", new JsHandler() {
            @Override
            public void handle(String data, final CallBackFunction function) {
                LogUtils.e("执行了getUserLocationInfo========");
                mLocationFun = function;
                PermissionHelper.requestLocation(BaseWeFragment.this,function);
            }
        });

        // The presenter shows the map-app chooser for the coordinates the page sent.
        mWebView.registerHandler("goToNavigation", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "================");
                LocationLatLng locationLatLng = GsonUtils.fromJson(data, LocationLatLng.class);
                mPresenter.showMapChooser(getActivity(), locationLatLng);
            }
        });

        // The presenter answers through getNewTokenSuccess, which passes the new token to this
        // callback.
        mWebView.registerHandler("getAccessToken", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                mPresenter.refreshUserToken(function);
            }
        });

        // Replies "1" when every camera permission is granted, otherwise "0"; below API 23
        // hasAllPermissions always reports "1".
        mWebView.registerHandler("getCameraPermission", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                if (hasAllPermissions(cameraPermissions)) {
                    function.onCallBack("1");
                } else {
                    function.onCallBack("0");
                }
            }
        });
        // Opens this app's settings page, where the user can change the permission.
        mWebView.registerHandler("toCameraSetting", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                goToAppPermissionSettings(getActivity());
            }
        });

        mWebView.registerHandler("getLocationPermission", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                if (hasAllPermissions(locationPermissions)) {
                    function.onCallBack("1");
                } else {
                    function.onCallBack("0");
                }
            }
        });
        mWebView.registerHandler("toLocationSetting", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                goToAppPermissionSettings(getActivity());
            }
        });

        mWebView.registerHandler("getAddressBookPermission", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                if (hasAllPermissions(contactsPermissions)) {
                    function.onCallBack("1");
                } else {
                    function.onCallBack("0");
                }
            }
        });
        mWebView.registerHandler("toAddressBookSetting", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                goToAppPermissionSettings(getActivity());
            }
        });

        mWebView.registerHandler("getCallPhonePermission", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                if (hasAllPermissions(phonePermissions)) {
                    function.onCallBack("1");
                } else {
                    function.onCallBack("0");
                }
            }
        });
        mWebView.registerHandler("toCallPhoneSetting", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                goToAppPermissionSettings(getActivity());
            }
        });

        mWebView.registerHandler("getStoragePermission", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                if (hasAllPermissions(storagePermissions)) {
                    function.onCallBack("1");
                } else {
                    function.onCallBack("0");
                }
            }
        });
        mWebView.registerHandler("toStorageSetting", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                goToAppPermissionSettings(getActivity());
            }
        });

        mWebView.registerHandler("toCompany", new JsHandler() {
            @Override
            public void handle(String s, CallBackFunction function) {
                Intent intent = new Intent(getActivity(), InformationActivity.class);
                startActivity(intent);
            }
        });

        mWebView.registerHandler("toAddress", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                Intent intent = new Intent(getActivity(), AddressNewActivity.class);
                startActivity(intent);
            }
        });

        mWebView.registerHandler("toAboutUS", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });

        mWebView.registerHandler("toPassword", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                // Passes the cached user's mobile number to the account screen.
                Intent intent = new Intent(getActivity(), AccountManageActivity.class).putExtra("phone", UserCache.getUser().getMobile());
                startActivity(intent);
            }
        });

        // mBaiduMapFun is answered after MapActivity posts a MapAddressEvent and getGeoAddress has
        // reverse-geocoded it.
        mWebView.registerHandler("toBaiDuMap", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("执行了toBaiduMap方法");
                mBaiduMapFun = function;
                ActivityNavigator.start(MapActivity.class);
            }
        });

        // PermissionHelper checks the camera permission; the callback is later handed to
        // openCamera, which replies with Base64 image data.
        mWebView.registerHandler("openCamera", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("执行了openCamera方法");
                PermissionHelper.openCamera(BaseWeFragment.this, function);

            }
        });

        // Same pixel-to-dp conversion as getStatusBarHeight, applied to the navigation bar height.
        mWebView.registerHandler("getSafeAreaHeight", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                int safeAreaHeight = BarUtils.getNavBarHeight();
                float density = getResources().getDisplayMetrics().density;
                int realHeight = (int) (safeAreaHeight / density);
                LogUtils.e(data + "=========getSafeAreaHeight===============" + safeAreaHeight + "==============" + realHeight);
                function.onCallBack(String.valueOf(realHeight));
            }
        });
        // An "allow" value of 0 disables every back path that checks mAllowBackGesture; any other
        // integer enables them. Malformed JSON leaves the previous value in place.
        mWebView.registerHandler("setAllowsBackGesture", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    mAllowBackGesture = jsonObject.getInt("allow");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.e("执行了setAllowsBackGesture方法" + GsonUtils.toJson(data));
            }
        });

        mWebView.registerHandler("clearCache", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mPresenter.showClearCacheDialog(getActivity());
            }
        });
        mWebView.registerHandler("openAppICP", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                mPresenter.showIcpRecordDialog(getActivity());

            }
        });
        // Replies with a fixed version string, not one read from the package.
        mWebView.registerHandler("getAppVersion", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                function.onCallBack("2.1.21");
            }
        });

        // Only release paths containing ".apk" go on to installation through PermissionHelper;
        // anything else shows a message.
        mWebView.registerHandler("openAppStore", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e("执行了openAppStore方法" + data);
                AppVersion appVersion = GsonUtils.fromJson(data, AppVersion.class);
                LogUtils.e(appVersion.getReleasePath() + "=========");
                if (appVersion.getReleasePath().contains(".apk")) {
                    PermissionHelper.installApk(BaseWeFragment.this, appVersion.getReleasePath());
                } else {
                    showMessage("获取下载地址失败");
                }


            }
        });
        // Type "1" records the privacy agreement with the map SDK before initialising it and saves
        // "isAgreePrivacy". Any other type closes the activity.
        mWebView.registerHandler("isAgreeConfirm", new JsHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                LogUtils.e(data + "=========isAgreeConfirm======");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean isAgree = TextUtils.equals(jsonObject.getString("type"), "1");
                    if (isAgree) {
                        SDKInitializer.setAgreePrivacy(getActivity().getApplicationContext(), true);
                        SDKInitializer.initialize(getActivity().getApplicationContext());
                        SPUtils.getInstance().put("isAgreePrivacy", true);
                    } else {
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Pending WebView chooser callback. It must receive exactly one value, a URI array or null,
     * before WebView lets the page open another chooser.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Output URI for the camera shot. Both take-photo methods set it and onActivityResult resolves
     * it back to a path.
     */
    private Uri mCameraUri;
    private String savePath = "";
    /**
     * Delivering null tells WebView the chooser produced nothing. Clearing the fields afterwards
     * stops a later result from answering an already-finished request.
     */
    private void clearUploadMessage() {
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }


    @SuppressLint("MissingPermission")
    void takePhotoForUpload(DialogBuilder dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        savePath = getActivity().getExternalFilesDir(null) + "/shop.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(savePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCameraUri = FileProvider.getUriForFile(mContext, "com.dorlatro.fssztTec.fileprovider", file);
        } else {
            mCameraUri = Uri.fromFile(file);
        }
        // 指定拍摄照片的保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }


    /**
     * Both result lists are cleared first so that uploadPhotoSuccess counts only this batch. File
     * type 1 maps to images, 2 to videos and 3 to all media; any other number leaves the type at
     * 0, and non-numeric text throws from parseInt.
     */
    @SuppressLint("MissingPermission")
    void choosePhoto(final UploadPhoto uploadPhoto, DialogBuilder dialog, boolean isSftp) {
        if (dialog != null) {
            dialog.dismiss();
        }
        downFiles.clear();
        uploadFailList.clear();
        int maxCount = uploadPhoto.getMaxFileCount();
        int type = 0;
        int fileType = Integer.parseInt(uploadPhoto.getFileType());
        switch (fileType) {
            case 1:
                type = SelectMimeType.ofImage();
                break;
            case 2:
                type = SelectMimeType.ofVideo();
                break;
            case 3:
                type = SelectMimeType.ofAll();
                break;
        }
        PictureSelector.create(this)
                .openGallery(type)
                .setMaxSelectNum(maxCount).setImageEngine(ImageEngineProvider.get())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Sends one presenter upload per file, each carrying the batch size, so
                    // uploadPhotoSuccess knows when every file has reported. The loading dialog
                    // shown here is hidden only when that count is reached.
                    private void uploadSelected(List<File> files, boolean isSftp, UploadPhoto uploadPhoto) {
                        showLoading();
                        for (int i = 0; i < files.size(); i++) {
                            LogUtils.e(isSftp + "============isSftp===========");
                            if (isSftp) {
                                mPresenter.uploadPhoto(files.get(i), Integer.parseInt(uploadPhoto.getFileType()), uploadPhoto.getCompanyId(), files.size());
                            } else {
                                mPresenter.uploadPhotoToServer(files.get(i), Integer.parseInt(uploadPhoto.getFileType()), uploadPhoto.getCompanyId(), files.size());
                            }
                        }
                    }

                    // Builds files from each item's available path and starts the upload after a
                    // 500 ms delay on a new main-thread Handler.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        final List<File> files = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            File file = new File(localMedia.getAvailablePath());
                            files.add(file);
                        }
                        new Handler().postDelayed(()
                                -> uploadSelected(files, isSftp, uploadPhoto), 500);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    //    拍照
    @SuppressLint("MissingPermission")
    void takePhotoForFileChooser() {
        // Same fixed output file as takePhotoForUpload, but the result code
        // FILE_CHOOSER_RESULT_CODE sends the shot to the WebView chooser instead of the presenter
        // upload.
        savePath = getActivity().getExternalFilesDir(null) + "/shop.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(savePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCameraUri = FileProvider.getUriForFile(mContext, "com.dorlatro.fssztTec.fileprovider", file);
        } else {
            mCameraUri = Uri.fromFile(file);
        }
        // 指定拍摄照片的保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * The user-agreement page posts "webExit". Pages matching the protected markers ignore back
     * entirely. Otherwise the first matching rule wins: home exits the main activity, some pages
     * delegate to a page handler, form pages go back or finish, and the rest go back in history or
     * post "webExit".
     */
    protected void activityBack() {
        if (mAllowBackGesture == 0) return;

        if (mWebView.getUrl().toLowerCase().equals("https://h5.example/useragreement")) {
            EventBusHolder.getBus().post(new ActionEvent("webExit"));
        } else if (!mWebView.getUrl().toLowerCase().contains("bindCard".toLowerCase()) && (!mWebView.getUrl().toLowerCase().contains("agreement".toLowerCase())) && (!mWebView.getUrl().toLowerCase().contains("AgreeOn".toLowerCase())) && !mWebView.getUrl().toLowerCase().contains("payInfo".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("myBill".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("transfer".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("paymentStatusSuccess".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("isGestureInterception=true".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("addCard".toLowerCase())) {
            // Example: a URL containing "companyInfoForm?formPage=h5" steps back in history, while
            // "companyInfoForm" without "formPage=h5" finishes the activity.
            if (mWebView.getUrl().toLowerCase().contains("isHome=home".toLowerCase())) {
                EventBusHolder.getBus().post(new ActionEvent("mainActivityExit"));
            } else if (mWebView.getUrl().toLowerCase().contains("companyMsgDetail".toLowerCase()) || mWebView.getUrl().toLowerCase().contains("addCommodity".toLowerCase())) {
                companyMsgBack();
            } else if (mWebView.getUrl().toLowerCase().contains("applicationList".toLowerCase())) {
                applicationBack();
            } else if (mWebView.getUrl().toLowerCase().contains("commodsDetail".toLowerCase())) {
                commodsDetailBack();
            } else if (mWebView.getUrl().toLowerCase().contains("companyInfoForm".toLowerCase()) || mWebView.getUrl().toLowerCase().contains("userInfoForm".toLowerCase()) || mWebView.getUrl().toLowerCase().contains("companyApproveFinish".toLowerCase())) {
                if (mWebView.getUrl().toLowerCase().contains("formPage=h5".toLowerCase())) {
                    mWebView.goBack();
                } else {
                    getActivity().finish();
                }
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    EventBusHolder.getBus().post(new ActionEvent("webExit"));
                }
            }

        }
    }

    /**
     * Lets the page handle back itself; the reply from the page is ignored. The same pattern is
     * used by companyMsgBack and commodsDetailBack.
     */
    protected void applicationBack() {
        mWebView.callHandler("applicationBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    protected void companyMsgBack() {
        mWebView.callHandler("companyMsgBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    protected void commodsDetailBack() {
        mWebView.callHandler("commodsDetailBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }


    /**
     * The explanation dialog is shown before the permission request and passed to
     * PermissionHelper, so applyPermissionDenied or the granted path can dismiss it.
     */
    private void showPermissionDialog(final UploadPhoto uploadPhoto, boolean isSftp) {
        dialogApplyPhoto = DialogBuilder.create(getActivity(), R.layout.dialog_apply_photo)
                .widthRatio(1.0).heightRatio(1.0)
                .gravity(Gravity.CENTER);
        dialogApplyPhoto.setText(R.id.title, String.format(getString(R.string.permission_common_title), "储存"))
                .setText(R.id.subTitle, String.format(getString(R.string.permission_common_subTitle_save),
                        "上传商品图片"))
        ;
        dialogApplyPhoto.show();
        PermissionHelper.choosePhotoFile(BaseWeFragment.this, uploadPhoto, dialogApplyPhoto, isSftp);

    }

    /**
     * Explanation dialogs kept so the denial callbacks can dismiss whichever one is showing.
     */
    private DialogBuilder dialogApplyPhoto;
    private DialogBuilder dialogChoosePhotoPermission;
    /**
     * Download progress dialog. updateHandler cancels and replaces it at each download start.
     */
    private DialogBuilder dialog;
    private ProgressBar progressBar;

    /**
     * Dismisses the album explanation dialog if it is showing; otherwise it dismisses the
     * choose-photo one. At most one of them is dismissed per call.
     */
    public void applyPermissionDenied() {

        if (dialogApplyPhoto != null && dialogApplyPhoto.isShowing()) {
            dialogApplyPhoto.dismiss();
        } else if (dialogChoosePhotoPermission != null && dialogChoosePhotoPermission.isShowing()) {
            dialogChoosePhotoPermission.dismiss();
        }
    }

    /**
     * Bottom sheet with three choices. Camera and album each go straight to PermissionHelper when
     * their permissions are held, and otherwise through the explanation dialog with choice 1 or 2.
     */
    private void showChoosePhotoDialog() {
        DialogBuilder chooseDialog = DialogBuilder.create(getActivity(), R.layout.dialog_choose_photo)
                .widthRatio(1.0)
                .gravity(Gravity.BOTTOM);
        chooseDialog.setButtonListener(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onButtonClick(View v, DialogBuilder dialog) {
                switch (v.getId()) {
                    case R.id.takePhoto:
                        chooseDialog.dismiss();
                        if (hasAllPermissions(cameraPermissions)) {
                            PermissionHelper.requestCamera(BaseWeFragment.this, null);
                        } else {
                            showChoosePhotoPermissionDialog(1);
                        }
                        break;
                    case R.id.albums:
                        chooseDialog.dismiss();
                        if (hasAllPermissions(albumPermissions)) {
                            PermissionHelper.requestStorage(BaseWeFragment.this, null);
                        } else {
                            showChoosePhotoPermissionDialog(2);
                        }
                        break;
                    case R.id.cancel:
                        chooseDialog.dismiss();
                        break;

                }
            }
        }, R.id.takePhoto, R.id.albums, R.id.cancel)
                .show();
    }

    /**
     * choose 1 selects the camera texts and request, choose 2 the storage ones. Any other value
     * shows storage texts but starts no request.
     */
    private void showChoosePhotoPermissionDialog(final int choose) {
        dialogChoosePhotoPermission = DialogBuilder.create(getActivity(), R.layout.dialog_apply_photo)
                .widthRatio(1.0).heightRatio(1.0)
                .gravity(Gravity.CENTER);
        dialogChoosePhotoPermission.setText(R.id.title, String.format(getString(R.string.permission_common_title), choose == 1 ? "相机" : "储存"))
                .setText(R.id.subTitle, String.format(getString(choose == 1 ? R.string.permission_common_subTitle_camera :
                                R.string.permission_common_subTitle_save),
                        choose == 1 ? "拍摄相关证件照" : "上传相关证件照"))
        ;
        dialogChoosePhotoPermission.show();

        if (choose == 1) {
            PermissionHelper.requestCamera(BaseWeFragment.this, dialogChoosePhotoPermission);
        } else if (choose == 2) {
            PermissionHelper.requestStorage(BaseWeFragment.this, dialogChoosePhotoPermission);
        }

    }

    /**
     * 1 by default. The setAllowsBackGesture handler sets it to 0 to make every back handler
     * return early.
     */
    private int mAllowBackGesture = 1;

    /**
     * Reports start, progress, success and error to updateHandler as codes 1001 to 1004, so the
     * progress dialog and installation run on the main thread.
     */
    public void download(String downloadPath) {
        final DownFile downFile = new DownFile();
        downFile.setFilePath(downloadPath);
        new FileDownloader().download(getActivity(), downFile, new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                Message message = Message.obtain();
                message.obj = progress;
                message.what = 1002;
                updateHandler.sendMessage(message);
            }

            @Override
            public void onSuccess(String filePath) {
                Message message = Message.obtain();
                message.obj = filePath;
                message.what = 1003;
                updateHandler.sendMessage(message);

            }

            @Override
            public void onError(String errorInfo) {
                LogUtils.e(errorInfo + "========onFailure=======");
                Message message = Message.obtain();
                message.what = 1004;
                updateHandler.sendMessage(message);
            }

            @Override
            public void onStart() {
                Message message = Message.obtain();
                message.what = 1001;
                updateHandler.sendMessage(message);
            }
        });

    }

    private MapAddress newMapAddress = new MapAddress();

    /**
     * 1001 replaces any earlier progress dialog with a fresh one that cannot be dismissed by
     * touching outside. 1002 expects an int progress, and 1002 arriving before 1001 would find no
     * progress bar. 1003 installs the downloaded file; 1004 only closes the dialog.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    if (dialog != null) {
                        dialog.cancel();
                        dialog = null;
                    }
                    dialog = DialogBuilder.create(getActivity(), R.layout.dialog_down_file).gravity(Gravity.CENTER);
                    dialog.setCanceledOnTouchOutside(false);
                    progressBar = dialog.findViewById(R.id.progressBar);
                    progressBar.setProgress(0);
                    dialog.show();
                    break;
                case 1002:
                    int progress = (int) msg.obj;
                    progressBar.setProgress(progress);
                    break;
                case 1003:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    String path = (String) msg.obj;
                    installApk(getActivity(), path);

                    break;
                case 1004:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;

            }
        }
    };

    /**
     * The key is the last path segment with its leading slash. For a URL ending "/a/shop?x=1",
     * splitting at "?" and cutting from the last "/" gives "/shop". A listed native path posts
     * "setActivityBar". Otherwise the first JsStatusBar with that path yields "updateColor", and
     * no match yields "notUpdateColor" with white. Nothing is posted when either stored value is
     * empty.
     */
    private void applyNativeStatusBar() {
        String statusBarNative = SPUtils.getInstance().getString("setStatusBarNative");
        if (!TextUtils.isEmpty(statusBarNative)) {
            String[] strs = GsonUtils.fromJson(statusBarNative, String[].class);
            List<String> strList = Arrays.asList(strs);
            boolean contain = false;
            for (String str : strList) {
                String[] locations = mWebView.getUrl().split("\\?");
                String location = locations[0].substring(locations[0].lastIndexOf("/"), locations[0].length());
                if (TextUtils.equals(location, str)) {
                    contain = true;
                    break;
                }
            }
            if (contain) {
                EventBusHolder.getBus().post(new ActionEvent("setActivityBar"));
                return;
            }

            ColorEvent colorEvent = null;
            String rsp = SPUtils.getInstance().getString("jsStatusBarColor");
            if (TextUtils.isEmpty(rsp)) {
                return;
            }
            JsStatusBar[] jsStatusBars = GsonUtils.fromJson(rsp, JsStatusBar[].class);
            List<JsStatusBar> queryList = Arrays.asList(jsStatusBars);
            for (JsStatusBar status : queryList) {
                String[] locations = mWebView.getUrl().split("\\?");
                String location = locations[0].substring(locations[0].lastIndexOf("/"), locations[0].length());
                if (TextUtils.equals(location, status.getPath())) {
                    colorEvent = new ColorEvent("updateColor", status.getStatusBarColor(), status.getBottomColor());
                    break;
                }
            }

            if (colorEvent == null) {
                colorEvent = new ColorEvent("notUpdateColor", "FFFFFF", null);
            }
            EventBusHolder.getBus().post(colorEvent);
        }

    }

    /**
     * On API 24 and above, a content URI with a temporary read grant lets the installer open the
     * file. Older versions use a plain file URI. NEW_TASK allows starting from a context that is
     * not an activity.
     */
    public void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(filePath); // 获取apk文件路径
        //7.0以上的权限的处理方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = UriUtils.file2Uri(apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    /**
     * Rejects a null intent via IntentChecks before navigating.
     */
    public void launchActivity(@NonNull Intent intent) {
        IntentChecks.checkNotNull(intent);
        ActivityNavigator.start(intent);
    }

    /**
     * Asks the page to reload its data through its "refreshPage" handler; the reply is ignored.
     * refreshUserInfo and refreshOrder follow the same pattern with other handler names.
     */
    protected void refreshPage() {
        LogUtils.e("======refreshPage========");
        mWebView.callHandler("refreshPage", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    protected void refreshUserInfo() {
        mWebView.callHandler("refreshUserInfo", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    protected void refreshOrder() {
        mWebView.callHandler("toPurchaseOrder", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    /**
     * Bitmap that saveBitmap and saveCodeBitmap write out. The screenshot, shareToWeixin and QR
     * dialog paths set it.
     */
    private Bitmap mSaveBitmap;

    @SuppressLint("MissingPermission")
    void saveBitmap() {
        ImageFileUtils.saveImageToAlbum(getActivity(), mSaveBitmap);
        showToastLong("文件已保存成功请在Android/data/com.dorlatro.fssztTec/file文件夹下查看", 1);
    }

    @SuppressLint("MissingPermission")
    void saveCodeBitmap() {
        ImageFileUtils.saveCodeToAlbum(mSaveBitmap, getActivity());
        showToastLong("文件已保存成功请在Android/data/com.dorlatro.fssztTec/file文件夹下查看", 1);
    }

    /**
     * Shows the screenshot with share options. The friend option shares a watermarked copy, and
     * cancel recycles the shown bitmap, which cannot be drawn afterwards. The save option relies
     * on mSaveBitmap, which was captured separately.
     */
    private void showDialog(Bitmap bitmap) {
        DialogBuilder dialog = DialogBuilder.create(getActivity(), R.layout.dialog_share_shop)
                .widthRatio(1.0)
                .gravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageView = dialog.findViewById(R.id.share_shop_img);
        imageView.setImageBitmap(bitmap);
        ShareHelper shareHelper = ShareHelper.create(getActivity());

        dialog.setButtonListener(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onButtonClick(View v, DialogBuilder dialog) {
                switch (v.getId()) {
                    case R.id.wxPay:
                        dialog.dismiss();
                        shareHelper.shareImage(bitmap);
                        break;
                    case R.id.wxFriend:
                        dialog.dismiss();
                        Bitmap watermarked = ImageFileUtils.addWatermark(bitmap, getActivity(), true);
                        shareHelper.shareImage(watermarked, true);
                        break;
                    case R.id.cancel:
                        bitmap.recycle();
                        dialog.dismiss();
                        break;
                    case R.id.save_code:
                        PermissionHelper.requestSaveStorage(BaseWeFragment.this);
                        dialog.dismiss();
                        break;
                }
            }
        }, R.id.wxPay, R.id.wxFriend, R.id.cancel, R.id.save_code)
                .show();
    }

    /**
     * A long press reveals the save button. Returning false leaves the long click unconsumed.
     * Saving stores this QR bitmap in mSaveBitmap before storage permission is requested.
     */
    private void showCodeDialog(Bitmap bitmap) {
        DialogBuilder dialog = DialogBuilder.create(getActivity(), R.layout.dialog_wei_xin)
                .widthRatio(1.0)
                .gravity(Gravity.CENTER);
        ImageView imageView = dialog.findViewById(R.id.code_img);
        TextView save_code = dialog.findViewById(R.id.save_code);

        imageView.setImageBitmap(bitmap);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                save_code.setVisibility(View.VISIBLE);
                return false;
            }
        });

        save_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mSaveBitmap = bitmap;
                PermissionHelper.requestSaveStorage(BaseWeFragment.this);
            }
        });

        dialog.show();
    }


    /**
     * 1 is passed for the share button and 0 for the friend button; WeChatShare interprets the
     * flag.
     */
    private void shareShop(int isFriend, JsScreenShot jsScreenShot) {
        WeChatShare weChatShare = new WeChatShare();
        weChatShare.registerWeChat(getActivity());
        weChatShare.shareWebpage(isFriend, jsScreenShot.getUrl(), jsScreenShot.getTitle(), jsScreenShot.getDescription());
    }

    /**
     * Every button dismisses the dialog first. The QR option builds a 600-pixel code with the app
     * logo on a worker thread and posts it as SAVE_CODE, because the dialog must be shown on the
     * main thread.
     */
    private void showWXDialog(JsScreenShot sharedPage) {
        DialogBuilder dialog = DialogBuilder.create(getActivity(), R.layout.dialog_share)
                .widthRatio(1.0)
                .gravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onButtonClick(View v, DialogBuilder dialog) {
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.wxShare:
                        shareShop(1, sharedPage);
                        break;
                    case R.id.wxFriend:
                        shareShop(0, sharedPage);
                        break;
                    case R.id.cancel:
                        break;
                    case R.id.copyShare:
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", sharedPage.getUrl()));
                        showMessage("已复制到剪切板");
                        break;
                    case R.id.two_code:
                        new Thread(() -> {
                            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                            Bitmap bitmap = CodeUtils.createQRCode(sharedPage.getUrl(), 600, logo);
                            Message message = Message.obtain();
                            message.what = SAVE_CODE;
                            message.obj = bitmap;
                            handler.sendMessage(message);
                        }).start();
                        break;
                }
            }
        }, R.id.wxShare, R.id.wxFriend, R.id.cancel, R.id.copyShare, R.id.two_code)
                .show();
    }

    /**
     * Picks the SDK call by the running API level. It returns true only when the SDK reports it
     * took over the chooser callback.
     */
    public boolean enterOldModeFaceVerify() {
        Log.d(TAG, "enterOldFaceVerify");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(mWebView,
                    filePathCallback, getActivity(), fileChooserParams)) {
                return true;
            }
        } else {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg,
                    acceptType, getActivity())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs only above API 21. A stored request whose origin passes the check is granted with every
     * resource it listed. With no stored request, the web view steps back instead.
     */
    public void enterTrtcFaceVerify() {
        Log.d(TAG, "enterTrtcFaceVerify");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // enter trtc face verify sdk
            if (mRequest != null && mRequest.getOrigin() != null) {
                Log.d(TAG, "enterTrtcFaceVerify getOrigin()!=null");
                if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(mRequest.getOrigin().toString())) {
                    mRequest.grant(mRequest.getResources());
                }
            } else if (mRequest == null) {
                Log.d(TAG, "enterTrtcFaceVerify request==null");
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    void faceAuthPermissions() {
        enterOldModeFaceVerify();
    }

    @SuppressLint("MissingPermission")
    void faceOldAuthPermissions(DialogBuilder dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Uses the belowApi21 flag stored by requestCameraAndSomePermissions, not the running API
        // level.
        enterOldModeFaceVerify(belowApi21);
    }

    @SuppressLint("MissingPermission")
    void faceTrtcAuthPermissions(DialogBuilder dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        enterTrtcFaceVerify();
    }

    /**
     * Opens the industrial finance screen with the IndustrialUrl most recently set by the intent
     * or the openNewPage handler.
     */
    @SuppressLint("MissingPermission")
    void goToCameraForIndustrial() {
        ActivityNavigator.start(new Intent(getActivity(), IndustrialFinanceActivity.class).putExtra("from", "customer").putExtra("data", mIndustrialUrl));
    }


    /**
     * Acts only while resumed and with back gestures allowed, and ignores the protected pages. The
     * start, homes and information pages post "exit". Elsewhere, with history, some pages delegate
     * to page handlers and the rest call goBack. Without history the activity finishes, and a
     * choose-company page opened with "from=2" first opens login.
     */
    private void goBack() {
        if (!isResume) return;
        if (mAllowBackGesture == 0) return;

        // These are the same protected URL markers that activityBack and the CommandEvent
        // subscriber check.
        if (!mWebView.getUrl().toLowerCase().contains("bindCard".toLowerCase()) && (!mWebView.getUrl().toLowerCase().contains("agreement".toLowerCase())) && (!mWebView.getUrl().toLowerCase().contains("AgreeOn".toLowerCase())) && !mWebView.getUrl().toLowerCase().contains("payInfo".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("myBill".toLowerCase())
                && !mWebView.getUrl().toLowerCase().contains("transfer".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("paymentStatusSuccess".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("isGestureInterception=true".toLowerCase()) && !mWebView.getUrl().toLowerCase().contains("addCard".toLowerCase())) {
            if (!TextUtils.equals(mWebView.getUrl().toLowerCase(), getUrl().toLowerCase()) && !TextUtils.equals(mWebView.getUrl().toLowerCase(), "https://h5.example/homes".toLowerCase())
                    && !TextUtils.equals(mWebView.getUrl().toLowerCase(), "https://h5.example/information".toLowerCase())) {
                if (mWebView.canGoBack()) {
                    // 返回上一页面
                    if (mWebView.getUrl().contains("buyCar")) {
                        // This is the only case-sensitive URL test in this method: "buyCar" must
                        // match exactly.
                        handleBackBuyCar();
                    } else if (mWebView.getUrl().toLowerCase().contains("addCommodity".toLowerCase())) {
                        companyMsgBack();
                    } else if (mWebView.getUrl().toLowerCase().contains("applicationList".toLowerCase())) {
                        applicationBack();
                    } else if (mWebView.getUrl().toLowerCase().contains("commodsDetail".toLowerCase())) {
                        commodsDetailBack();
                    } else {
                        mWebView.goBack();
                    }
                } else {
                    // 退出程序
                    if (mWebView.getUrl().toLowerCase().contains("choosecompany") && mWebView.getUrl().toLowerCase().contains("from=2")) {
                        // The login screen is started before finishing, so the user lands on login
                        // rather than on the screen underneath.
                        ActivityNavigator.startFrom(getActivity(), LoginActivity.class);
                    }
                    getActivity().finish();
                }

            } else {
                EventBusHolder.getBus().post(new ActionEvent("exit"));
            }
        }
    }

    /**
     * Sends the cached access token to the page's "refreshAccessToken" handler; the reply is
     * ignored.
     */
    private void refreshAccessToken() {
        mWebView.callHandler("refreshAccessToken", UserCache.getAccessToken(), new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    private void handleBackBuyCar() {
        mWebView.callHandler("handleBackBuyCar", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    /**
     * Dials the number last stored by the callPhone handler directly; the call permission is
     * expected to be granted by now.
     */
    @SuppressLint("MissingPermission")
    void showCallPhone() {
        PhoneUtils.call(tel.getTel());
    }

    private String installApk = "";

    /**
     * A null location is ignored and the page gets no reply. Otherwise latitude and longitude are
     * sent as LocationLatLng JSON.
     */
    void showLocation(CallBackFunction callback) {
        LocationHelper.getInstance().startLocation(new LocationHelper.LocationListener() {
            @Override
            public void onLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                LocationLatLng locationLatLng = new LocationLatLng();
                locationLatLng.setLatitude(location.getLatitude());
                locationLatLng.setLongitude(location.getLongitude());
                callback.onCallBack(GsonUtils.toJson(locationLatLng));
            }
        }, getActivity());
    }

    /**
     * "back" and "webBack" run only for a visible, resumed fragment. "switchPage" and
     * "refreshOrder" run even while hidden. "webActivityFinish" is turned into "webActivityExit"
     * only while resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final ActionEvent event) {
        if (TextUtils.equals(event.getAction(), "back") && !isFragmentHidden) {
            if (isResume) {
                goBack();
            }
        } else if (TextUtils.equals(event.getAction(), "switchPage")) {
            refreshPage();
        } else if (TextUtils.equals(event.getAction(), "webActivityFinish")) {
            if (isResume) {
                EventBusHolder.getBus().post(new ActionEvent("webActivityExit"));
            }
        }
        else if (TextUtils.equals(event.getAction(), "refreshOrder")) {
            refreshOrder();
        } else if (TextUtils.equals(event.getAction(), "webBack")&&!isFragmentHidden) {
            if (isResume) {
                activityBack();
            }
        } else if (TextUtils.equals(event.getAction(), "sendRefreshPage")&&!isFragmentHidden) {
            refreshPage();
        } else if (TextUtils.equals(event.getAction(), "refreshUserInfo")&&!isFragmentHidden) {
            refreshUserInfo();
        }
    }

    /**
     * Receives the place picked in MapActivity, keeps it, and starts reverse geocoding to build
     * the reply for mBaiduMapFun.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMoonEvent(MapAddressEvent event) {
        newMapAddress = event.getAddress();
        LogUtils.e("MapChooseEvent:" + (GsonUtils.toJson(event.getAddress())));
        getGeoAddress(newMapAddress);

    }

    /**
     * Reverse-geocodes the picked coordinates within 500 metres. The listener destroys the
     * GeoCoder on its first result, so each call uses a new instance.
     */
    private void getGeoAddress(final MapAddress oldAddress) {
        // 创建GeoCoder实例对象
        GeoCoder mGeoCoder = GeoCoder.newInstance();


        // 定义Geo搜索监听类，需实现 OnGetGeoCoderResultListener 接口
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            // Without an address, the reply is built from the picked place: city "A" with area "B"
            // gives "AB", and address "X" with name "Y" gives "X-Y".
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // 反地理编码查询结果回调函数
                mGeoCoder.destroy();
                // 详细地址结果
                if (result.getAddress() == null) {
                    // 没找着
                    BaiduAddress baiduAddress = new BaiduAddress();
                    baiduAddress.setAddress(oldAddress.getCity() + oldAddress.getArea());
                    baiduAddress.setAddressDtl(oldAddress.getAddress() + "-" + oldAddress.getName());
                    baiduAddress.setLatitude(oldAddress.getLatitude());
                    baiduAddress.setLongitude(oldAddress.getLongitude());
                    mBaiduMapFun.onCallBack(GsonUtils.toJson(baiduAddress));
                } else {
                    // 找到了
                    ReverseGeoCodeResult.AddressComponent acp = result.getAddressDetail();
                    // 省
                    String province = acp.province;
                    // 市
                    String city = acp.city;
                    // 区
                    String district = acp.district;
                    // 地址名称
                    String name = oldAddress.getName();
                    // With a result, the address is province plus city plus district, and the
                    // detail is the town plus the picked place's name. The coordinates always come
                    // from the picked place.
                    String addressCounty = province + city + district;
                    BaiduAddress baiduAddress = new BaiduAddress();
                    baiduAddress.setAddress(addressCounty);
                    baiduAddress.setAddressDtl(acp.town + name);
                    baiduAddress.setLatitude(oldAddress.getLatitude());
                    baiduAddress.setLongitude(oldAddress.getLongitude());
                    if (mBaiduMapFun != null) {
                        mBaiduMapFun.onCallBack(GsonUtils.toJson(baiduAddress));
                    }
                }

            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                LogUtils.e(result.toString());
            }
        };
        // The coordinates are read from the MapAddress the map screen sent, not from a new
        // location fix.
        LatLng ptCenter = new LatLng(oldAddress.getLatitude(), oldAddress.getLongitude());
        // 设置地理编码检索监听者
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        // 发起反地理编码请求(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(ptCenter).newVersion(1).radius(500);
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);

    }

    /**
     * The list index counts from the oldest entry. The second entry is reloaded when it is the
     * applicationList page; otherwise the oldest is. The size check ensures index 1 exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final DismissEvent event) {
        if (TextUtils.equals(event.getAction(), "addressDismiss")) {
            WebBackForwardList list = mWebView.copyBackForwardList();
            if (list.getSize() > 1 && list.getItemAtIndex(1).getOriginalUrl().toLowerCase().equals("https://h5.example/" + "applicationList".toLowerCase())) {
                mWebView.loadUrl(list.getItemAtIndex(1).getUrl());
            } else {
                mWebView.loadUrl(list.getItemAtIndex(0).getUrl());
            }
        }
    }

    /**
     * Leaving the bank screen returns the web view to the homes page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final BankDismissEvent event) {
        if (TextUtils.equals(event.getAction(), "bankDismiss")) {
            mWebView.loadUrl("https://h5.example/homes");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final SendAddressEvent event) {
        if (TextUtils.equals(event.getAction(), "sendAddressData")) {
            Address data = event.getAddress();
            if (mAddressCall != null) {
                mAddressCall.onCallBack(GsonUtils.toJson(data));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final BankDataEvent event) {
        if (TextUtils.equals(event.getAction(), "sendBankData")) {
            if (mBankCall != null) mBankCall.onCallBack(GsonUtils.toJson(event.getData()));
        }
    }

    /**
     * Pending page callbacks, each answered later by the matching result path. A newer request of
     * the same kind replaces an older one that has not been answered yet.
     */
    private CallBackFunction mLocationFun;
    private CallBackFunction mBaiduMapFun;
    private CallBackFunction mAddressCall;
    private CallBackFunction mBankCall;
    private CallBackFunction mChooseMailList;
    private CallBackFunction mWechatPayCall;
    private CallBackFunction mAliPayCall;
    private CallBackFunction mSetImageWithUrlCall;
    private Tel tel;
    private CallBackFunction mUploadFileCall;
    private CallBackFunction mScanCall;
    private boolean isSftp = false;
    /**
     * Together these count the replies of the current batch upload; choosePhoto clears both before
     * the batch starts.
     */
    private List<String> uploadFailList = new ArrayList<>();
    private List<DownFile> downFiles = new ArrayList<>();

    /**
     * A true flag records the response as a success, and false adds a placeholder failure. When
     * the two counts reach totalNum, the page receives only the successful responses. For example,
     * with totalNum 3 and results true, false, true, the third reply sends a two-element array.
     */
    @Override
    public void uploadPhotoSuccess(DownFile response, boolean toCancel, int totalNum) {
        if (toCancel) {
            downFiles.add(response);
        } else {
            uploadFailList.add("");
        }
        if (downFiles.size() + uploadFailList.size() == totalNum) {

            hideLoading();
            mUploadFileCall.onCallBack(GsonUtils.toJson(downFiles));
        }
    }


    /**
     * Single-file uploads from onActivityResult reply here with one DownFile as JSON.
     */
    @Override
    public void uploadFileSuccess(DownFile response) {
        mUploadFileCall.onCallBack(GsonUtils.toJson(response));
    }

    private void showToastLong(String message, int duration) {
        CustomToast.makeToastWithDuration(getActivity(), message, duration).show();
    }

    protected void writeFile(DataExport dataExport) {
        mPresenter.exportData(getActivity(), dataExport);
    }

    /**
     * Completes getAccessToken by passing the refreshed token to the callback the page supplied.
     */
    @Override
    public void getNewTokenSuccess(CallBackFunction function, String token) {
        function.onCallBack(token);
    }

    /**
     * TO_MESSAGE refreshes before the cancel check, so it refreshes even on cancel. Any cancelled
     * result releases pending WebView chooser callbacks. Each remaining case resolves its own
     * source: the camera URI, the picked document, the scan extra or the contacts row.
     */
    @Override
    @SuppressLint("Range")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_MESSAGE) {
            refreshPage();
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            clearUploadMessage();
            return;
        }
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                // Resolves the camera output URI to a path and, if the file exists, hands the
                // chooser a file URI for it, then clears the callback so it is answered only once.
                String cameraPath = UriPathUtils.resolvePath(getActivity(), mCameraUri);
                if (!TextUtils.isEmpty(cameraPath)) {
                    File file = new File(cameraPath);
                    if (file.exists() && file.isFile()) {
                        Uri uri = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (mUploadCallBackAboveL != null) {
                                if (uri != null) {
                                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});
                                    mUploadCallBackAboveL = null;
                                } else {
                                    mUploadCallBackAboveL = null;
                                }

                            }
                        } else {
                            if (mUploadMessage != null) {
                                if (uri != null) {
                                    mUploadMessage.onReceiveValue(uri);
                                    mUploadMessage = null;
                                } else {
                                    mUploadMessage = null;
                                }
                            }
                        }
                    }
                }
                break;
            case CHOOSE_FILE:
                // Picked files need a resolvable path. When the page accepted only "image", a file
                // that is not an image is rejected, and an image is decoded and re-encoded by
                // bitmapToFile before upload.
                if (data == null) return;
                Uri uri = data.getData();
                String path = UriPathUtils.resolvePath(getActivity(), uri);
                if (path == null) {
                    showMessage("获取文件失败");
                    return;
                }
                if (mUploadFile != null) {
                    if (!(TextUtils.isEmpty(mUploadFile.getAccept())) && TextUtils.equals(mUploadFile.getAccept(), "image")) {
                        if (!ImageFileUtils.isImageFile(path)) {
                            showMessage("请选择图片文件");
                            return;
                        }
                        if (isSftp) {
                            mPresenter.uploadFile(ImageFileUtils.bitmapToFile(getActivity(), BitmapFactory.decodeFile(path)), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                        } else {
                            mPresenter.uploadFileToServer(ImageFileUtils.bitmapToFile(getActivity(), BitmapFactory.decodeFile(path)), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                        }
                    } else {
                        if (isSftp) {
                            mPresenter.uploadFile(new File(path), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                        } else {
                            mPresenter.uploadFileToServer(new File(path), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                        }
                    }
                } else {
                    showMessage("获取文件类型失败，请重新上传");
                }
                break;
            case CHOOSE_PHOTO:
                // Rotates the shot by the degree ImageFileUtils.getRotationDegree reports for the
                // file, so a photo taken sideways at 90 degrees is uploaded upright, then
                // re-encodes it before upload.
                String path2 = UriPathUtils.resolvePath(getActivity(), mCameraUri);
                if (path2 == null) {
                    showMessage("获取文件失败");
                    return;
                }
                if (!ImageFileUtils.isImageFile(path2)) {
                    showMessage("请选择图片文件");
                    return;
                }
                if (mUploadFile != null) {

                    int degree = ImageFileUtils.getRotationDegree(path2);

                    Bitmap orientationBitmap = ImageFileUtils.rotateBitmap(BitmapFactory.decodeFile(path2), degree);
                    if (isSftp) {
                        mPresenter.uploadFile(ImageFileUtils.bitmapToFile(getActivity(), orientationBitmap), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                    } else {
                        mPresenter.uploadFileToServer(ImageFileUtils.bitmapToFile(getActivity(), orientationBitmap), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                    }
                }
                break;
            case SCAN_SHOP:
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    mScanCall.onCallBack(result);
                }
                break;
            // Reruns the face-verification permission request whenever a result arrives with this
            // code.
            case PERMISSION_QUEST_CAMERA_RECORD_VERIFY:
                requestCameraAndSomePermissions(false);
                break;
            case PERMISSION_QUEST_TRTC_CAMERA_VERIFY:
                requestCameraPermission();
                break;
            case CHOOSE_MAIL_LIST:
                if (data != null) {
                    Uri mailUri = data.getData();
                    //获取联系人姓名
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    Cursor cursor = null;
                    String name = null;
                    String phone = null;
                    if (mailUri != null) {
                        cursor = contentResolver.query(mailUri, new String[]{
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                        }, null, null, null);
                    }
                    // When several rows come back, the loop keeps the last row's name and number.
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    cursor.close();
                    //去掉横线和空格
                    phone = phone != null ? phone.replaceAll("-", " ") : phone;
                    // Together with the line above this strips dashes and spaces, so "010-1234
                    // 5678" becomes "01012345678".
                    phone = phone != null ? phone.replaceAll(" ", "") : phone;

                    mChooseMailList.onCallBack(GsonUtils.toJson(new MailListRequest(name, phone)));
                }
                break;
        }
    }


    /**
     * Opens this app's details page in system settings. If that intent throws, the general
     * settings screen opens instead.
     */
    public void goToAppPermissionSettings(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            backupOpenSettings(ctx);
        }
    }

    private static void backupOpenSettings(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * When the camera is already granted, the request proceeds with no dialog. Otherwise an
     * explanation dialog is shown and passed along so the result path can dismiss it.
     */
    public void requestCameraPermission() {
        if (hasAllPermissions(cameraPermissions)) {
            PermissionHelper.requestCameraForFace(BaseWeFragment.this, null);
        } else {
            dialogChoosePhotoPermission = DialogBuilder.create(getActivity(), R.layout.dialog_apply_photo)
                    .widthRatio(1.0).heightRatio(1.0)
                    .gravity(Gravity.CENTER);
            dialogChoosePhotoPermission.setText(R.id.title, String.format(getString(R.string.permission_common_title), "相机"))
                    .setText(R.id.subTitle, String.format(getString(R.string.permission_common_subTitle_camera),
                            "用于人脸识别"))
            ;
            dialogChoosePhotoPermission.show();
            PermissionHelper.requestCameraForFace(BaseWeFragment.this, dialogChoosePhotoPermission);
        }
    }

    /**
     * Stores belowApi21 for faceOldAuthPermissions before asking for camera and audio, with an
     * explanation dialog only when something is missing.
     */
    public void requestCameraAndSomePermissions(boolean belowApi21) {
        this.belowApi21 = belowApi21;
        if (hasAllPermissions(cameraAndAudioPermissions)) {
            PermissionHelper.requestCameraAndAudio(BaseWeFragment.this, null);
        } else {
            dialogChoosePhotoPermission = DialogBuilder.create(getActivity(), R.layout.dialog_apply_photo)
                    .widthRatio(1.0).heightRatio(1.0)
                    .gravity(Gravity.CENTER);
            dialogChoosePhotoPermission.setText(R.id.title, String.format(getString(R.string.permission_common_title), "相机"))
                    .setText(R.id.subTitle, String.format(getString(R.string.permission_common_subTitle_camera),
                            "用于人脸识别"))
            ;
            dialogChoosePhotoPermission.show();
            PermissionHelper.requestCameraAndAudio(BaseWeFragment.this, dialogChoosePhotoPermission);
        }
    }



    /**
     * True only for PERMISSION_DENIED, checked against the hosting activity.
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Below API 23 permissions are granted at install time, so the answer is always true. An empty
     * array is also true, since the loop finds nothing missing.
     */
    private boolean hasAllPermissions(String[] permissionsArray) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionsArray) {
                if (lacksPermission(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Closes whichever explanation dialog is still showing after a camera refusal, checking the
     * apply-photo dialog first.
     */
    public void cameraPermissionDenied() {
        if (dialogApplyPhoto != null && dialogApplyPhoto.isShowing()) {
            dialogApplyPhoto.dismiss();
        } else if (dialogChoosePhotoPermission != null && dialogChoosePhotoPermission.isShowing()) {
            dialogChoosePhotoPermission.dismiss();
        }
    }

    /**
     * Answers a refused location request with latitude and longitude 0, so the page still gets a
     * reply.
     */
    public void applyLocationPermissionDenied() {
        LocationLatLng locationLatLng = new LocationLatLng();
        locationLatLng.setLatitude(0);
        locationLatLng.setLongitude(0);
        mLocationFun.onCallBack(GsonUtils.toJson(locationLatLng));
    }

    /**
     * Same dismissal rule as cameraPermissionDenied, for the face-verification camera and audio
     * request.
     */
    public void cameraAndAudioPermissionDenied() {
        if (dialogApplyPhoto != null && dialogApplyPhoto.isShowing()) {
            dialogApplyPhoto.dismiss();
        } else if (dialogChoosePhotoPermission != null && dialogChoosePhotoPermission.isShowing()) {
            dialogChoosePhotoPermission.dismiss();
        }
    }

    /**
     * Same dismissal rule, used when storage access is refused.
     */
    public void storagePermissionDenied() {
        if (dialogApplyPhoto != null && dialogApplyPhoto.isShowing()) {
            dialogApplyPhoto.dismiss();
        } else if (dialogChoosePhotoPermission != null && dialogChoosePhotoPermission.isShowing()) {
            dialogChoosePhotoPermission.dismiss();
        }
    }

    /**
     * Chooses the SDK call by the stored flag rather than by the running API level, then returns
     * whether the SDK accepted the chooser.
     */
    public boolean enterOldModeFaceVerify(boolean belowApi21) {
        Log.d(TAG, "enterOldFaceVerify");
        if (belowApi21) {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg,
                    acceptType, getActivity())) {
                return true;
            }
        } else {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(mWebView,
                    filePathCallback, getActivity(), fileChooserParams)) {
                return true;
            }
        }
        return false;
    }

    private boolean belowApi21;

    /**
     * Page permission request waiting for the camera grant; enterTrtcFaceVerify grants it once its
     * origin passes the check.
     */
    private PermissionRequest mRequest;

    /**
     * onStop and onPause both clear isResume, so back events, the backToBefore handler and status
     * bar updates ignore this fragment while it is not in front.
     */
    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private boolean isResume = false;

    /**
     * Re-applies bar colours on every resume. After a payment app was opened, exactly one stored
     * pay callback is answered with "1", the WeChat one first, and the flag is cleared.
     * Privacy-settings pages are refreshed on each return.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        LogUtils.e("====setStatusBarColor============onResume=======");
        setStatusBarColor();
        if (isStartPay) {
            if (mWechatPayCall != null) {
                mWechatPayCall.onCallBack("1");
                mWechatPayCall = null;
            } else if (mAliPayCall != null) {
                mAliPayCall.onCallBack("1");
                mAliPayCall = null;
            }
            isStartPay = false;
        }
        if (mWebView.getUrl() != null && mWebView.getUrl().toLowerCase().contains("privacySet".toLowerCase())) {
            refreshPage();
        }

    }

    /**
     * Skips empty URLs, applies the page-specific colours first, then posts bar and menu events
     * depending on which page is shown. The first group only logs. Every other posting branch
     * posts only while the fragment is visible.
     */
    private void setStatusBarColor() {
        if (TextUtils.isEmpty(mWebView.getUrl())) return;
        applyNativeStatusBar();
        if (mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "workbench".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "shopManage".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "statement".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "my".toLowerCase())
        ) {
            LogUtils.e("执行了setActivityBar+================");
        } else if (TextUtils.equals(mWebView.getUrl().toLowerCase(), getUrl().toLowerCase())) {
            if (mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "homes?refreshToken=1".toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "companyInfoForm".toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "information?refreshToken=1".toLowerCase())) {
                if (!isFragmentHidden) {
                    LogUtils.e("执行了setBarWhite+=======444444=========");
                    EventBusHolder.getBus().post(new ActionEvent("setBarWhite"));
                    EventBusHolder.getBus().post(new ActionEvent("showMenu"));
                }
            } else {
                if (!isFragmentHidden) {
                    LogUtils.e("执行了setBarWhite+======55555==========");
                    EventBusHolder.getBus().post(new ActionEvent("setBarWhite"));
                    EventBusHolder.getBus().post(new ActionEvent("hideMenu"));
                }
            }

        } else if (mWebView.getUrl().toLowerCase().contains("https://h5.example/" + "faceResult".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "orderManage/orderReturn".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "shopStore".toLowerCase()) || mWebView.getUrl().toLowerCase().contains("https://h5.example/shopHome?shopHomeTitle".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "clientList".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "ordermanage/orderlist".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "commoditys".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "newarrivals".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "companyInfoForm".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("https://h5.example/" + "faceConfirm".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "shop".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "commodity".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "salesOrderList".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "purchaseOrderList".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "customerManage".toLowerCase())
                || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "hotsale".toLowerCase())) {
            if (!isFragmentHidden) {
                EventBusHolder.getBus().post(new ActionEvent("hideMenu"));
                EventBusHolder.getBus().post(new ActionEvent("setBarWhite"));
                LogUtils.e("执行了setBarWhite+======111111==========");
            }
        } else if (mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "homes".toLowerCase()) || mWebView.getUrl().toLowerCase().equals("https://h5.example/" + "information".toLowerCase())) {
            if (!isFragmentHidden) {
                LogUtils.e("执行了setBarWhite+========222222========");
                EventBusHolder.getBus().post(new ActionEvent("setBarWhite"));
                EventBusHolder.getBus().post(new ActionEvent("showMenu"));
            }
        } else {
            if (!isFragmentHidden) {
                LogUtils.e("执行了setBarWhite+======333333==========");
                EventBusHolder.getBus().post(new ActionEvent("setBarWhite"));
                EventBusHolder.getBus().post(new ActionEvent("hideMenu"));
            }
        }
    }

    /**
     * Keeps isFragmentHidden current, so EventBus subscribers in this fragment stay quiet while
     * another fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentHidden = hidden;
    }

    /**
     * Dismisses a still-visible loading dialog, so its window does not outlive the destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
