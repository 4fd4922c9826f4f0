/*
 * Hosts a BridgeWebView that runs a web front end and lets its JavaScript drive native features.
 * Each handler registered in initJsCallAndroid parses the page's JSON, then reads or writes cached
 * user data, opens a native screen, or starts a picker, scanner, camera, download, upload or
 * share. Handlers that answer later keep their CallBackFunction in a field, answered from
 * onActivityResult, a presenter callback, an EventBus subscriber or onResume. The current URL,
 * compared case-insensitively with fixed paths, decides bar colour, menu visibility and back
 * handling. initData must run first, since it creates the WebView every other method uses.
 */
package com.dorlatro.fssztTec.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.http.request.MailListRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.ApplyQuota;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.DataExport;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.model.entity.IndustrialUrl;
import com.dorlatro.fssztTec.mvp.model.entity.JsScreenShot;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.model.entity.Tel;
import com.dorlatro.fssztTec.mvp.model.entity.UploadFile;
import com.dorlatro.fssztTec.mvp.model.entity.UploadPhoto;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.dorlatro.fssztTec.mvp.presenter.BaseWebPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.FdWhiteActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.IndustrialFinanceActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.BankNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChannelActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;
import com.dorlatro.fssztTec.view.WBH5FaceVerifySDK;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.king.zxing.CaptureActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanxin.selector.basic.PictureSelector;
import com.yanxin.selector.entity.LocalMedia;

import com.yanxin.selector.interfaces.OnResultCallbackListener;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import app.contract.UploadView;
import app.di.WebComponentImpl;
import app.di2.WebModule;
import app.download.DownloadListener;
import app.download.FileDownloader;
import app.ui.util.CustomToast;
import util.ImageEngineProvider;
import util.ImageUtils;
import util.PathUtils;
import app.ui.util.StatusBarUtils;
import app.ui.util.WeChatShare;

import navigation.ActivityNavigator;
import navigation.IntentLauncher;

import bus.EventBusHolder;

import dialog.DialogBuilder;

import app.component.AppComponent;

import com.yanxin.selector.config.SelectMimeType;

import com.king.zxing.util.CodeUtils;

import share.WeChatImageShare;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.ActionEvent;
import event.BankDataEvent;
import event.BankDismissEvent;
import event.CommandEvent;
import event.DismissEvent;
import event.SendAddressEvent;
import event.TitleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the start page through getUrl(), which is loaded on init and compared against
 * the current URL by setStatusBarColor and goBack. As an UploadView it receives the presenter's
 * upload results in uploadFileSuccess and uploadPhotoSuccess, which answer the page through
 * mUploadFileCall.
 */
public abstract class BaseWebFragment extends BaseSupportFragment<BaseWebPresenter> implements UploadView {
    /**
     * These codes share one numeric space from 1001 to 1009 and must stay distinct.
     * onActivityResult switches on the request codes, the handler switches on START_DOWN,
     * FINISH_DOWN and SAVE_CODE as message types, and START_DOWN and TO_MESSAGE are also sent as
     * intent extras.
     */
    private static final int CHOOSE_MAIL_LIST = 1009;
    private static final int START_DOWN = 1001;
    private static final int FINISH_DOWN = 1002;
    private static final int CHOOSE_PHOTO = 1003;
    private static final int CHOOSE_FILE = 1004;
    private static final int SCAN_SHOP = 1005;
    private static final int SAVE_CODE = 1006;
    private static final int TO_MESSAGE = 1007;
    private static final int FILE_CHOOSER_RESULT_CODE = 1008;
    /**
     * Set by requestCameraAndSomePermissions and read by faceOldAuthPermissions, so the recording
     * mode chosen when the face check began is the one used once permissions are settled.
     */
    private boolean belowApi21;

    /**
     * Only the container is bound from the layout; the WebView itself is created in code and added
     * to it in initData.
     */
    @BindView(R.id.fragment_web_linLayout)
    LinearLayout mWebViewLinLayout;
    /**
     * Built from the application context in initData rather than inflated, so it is null until
     * initData has run.
     */
    BridgeWebView mWebView;

    /**
     * Starts as an empty object, then initData replaces it with the activity's "data" extra, which
     * yields null when the extra is absent; openNewPage replaces it again. industrialFinanceBack
     * checks it for null.
     */
    private IndustrialUrl mIndustrialUrl = new IndustrialUrl();

    /**
     * Each field keeps the CallBackFunction of the latest bridge call of one handler, so a second
     * call before the first is answered replaces the first. The answers come later from
     * onActivityResult, the EventBus subscribers or the upload callbacks.
     */
    private CallBackFunction mScanCall;
    private CallBackFunction mUploadFileCall;
    private CallBackFunction mAddressCall;
    private CallBackFunction mBankCall;
    private CallBackFunction mAliPayCall;
    private CallBackFunction mChooseMailList;

    /**
     * Answered with "1" in onResume after launchWeixinMiniProgram sets isStartPay, that is, when
     * the user comes back to this screen.
     */
    private CallBackFunction mWechatPayCall;


    /**
     * One shared parameter object used both to size a video's view inside FullscreenContainer and
     * to add that container to the decor view.
     */
    protected static final LinearLayout.LayoutParams COVER_SCREEN_PARAMS = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * These three are set together in showCustomView and cleared in hideCustomView; a non-null
     * customView marks that a page video is in full screen.
     */
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * The bitmap that saveBitmap and saveCodeBitmap write; screenshot, shareToWeixin and the QR
     * dialog's save button set it before any save starts.
     */
    private Bitmap mSaveBitmap;
    /**
     * Set from the page's JSON by downFileToSystemFile and read by downFile once storage
     * permission is handled.
     */
    private DownFile mDownFile;
    /**
     * Describes the pending single upload (type, company, accepted kind); set by the uploadFile
     * handler and read in the CHOOSE_PHOTO and CHOOSE_FILE result branches.
     */
    private UploadFile mUploadFile;
    /**
     * WeChat OpenSDK entry created and registered in initData; shareShop sends web page shares
     * through it.
     */
    private IWXAPI api;

    /**
     * Marks that a mini program was launched, so the next onResume answers the saved pay callback
     * and clears the flag.
     */
    private boolean isStartPay = false;

    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that builds the
     * fragment. Background work, such as the download listener and the QR code thread, sends
     * messages here so the dialog and toasts are driven from that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // FileDownloader's listener sends this on every progress tick, so the loading
                // dialog is shown again each time.
                case START_DOWN:
                    mDialog.show();
                    break;
                case FINISH_DOWN:
                    mDialog.dismiss();
                    showToastLong("\u6587\u4ef6\u5df2\u4e0b\u8f7d\u6210\u529f\u8bf7\u5728Android/data/com.dorlatro.fssztTec/file\u6587\u4ef6\u5939\u4e0b\u67e5\u770b", 1);
                    break;
                // Carries the QR bitmap made on a worker thread in showWXDialog, so the dialog is
                // built on the handler's thread.
                case SAVE_CODE:
                    Bitmap codeBitmap = (Bitmap) msg.obj;
                    showCodeDialog(codeBitmap);
                    break;
            }
        }
    };
    /**
     * Output location handed to the camera; the CHOOSE_PHOTO and FILE_CHOOSER_RESULT_CODE branches
     * read the picture from here, since the camera writes to EXTRA_OUTPUT and need not return
     * data.
     */
    private Uri mCameraUri;
    /**
     * True between onResume and onPause/onStop. Status bar updates, back handling and several
     * bridge actions run only while it is true.
     */
    private boolean isResume = false;
    /**
     * Mirrors onHiddenChanged so that a hidden fragment ignores shared EventBus actions and posts
     * no bar or menu events.
     */
    private boolean isFragmentHidden = false;
    private String savePath = "";

    /**
     * Collect the results of one multi-file upload: successes go into downFiles, failures add an
     * empty entry to uploadFailList, and the page is answered once the two sizes add up to the
     * number sent. choosePhoto clears both before a new batch.
     */
    private List<DownFile> downFiles = new ArrayList<>();
    private List<String> uploadFailList = new ArrayList<>();
    /**
     * Set by the callPhone handler and read by showCallPhone; the two run in that order through
     * WebPermissions.callPhone.
     */
    private Tel tel;

    /**
     * Black full-screen host for a page video that consumes every touch event, so touches do not
     * reach the views under it.
     */
    static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * The WebView must exist before initWeb and initJsCallAndroid run. Note that initWeb already
     * calls loadUrl before the bridge handlers are registered.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView = new BridgeWebView(getContext().getApplicationContext());
        // getLayoutParams returns the container's own params object, so setting MATCH_PARENT here
        // also resizes the container before the same object is given to the WebView.
        ViewGroup.LayoutParams params = mWebViewLinLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(params);
        mWebViewLinLayout.addView(mWebView);

        // createWXAPI and registerApp must both run before shareShop calls api.sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initDialog();
        initWeb();
        initJsCallAndroid();
        // Replaces the empty default; a missing extra leaves the field null.
        mIndustrialUrl = (IndustrialUrl) getActivity().getIntent().getSerializableExtra("data");
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component from the app component and a WebModule wrapping this
        // fragment, then injects its fields.
        WebComponentImpl.builder().appComponent(appComponent).webModule(new WebModule(this)).build().inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * mDialog is shared: onProgressChanged, showLoadingAnimation and the download handler also
     * show and dismiss it.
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

    /**
     * The intent is passed to IntentLauncher.checkIntent before ActivityNavigator opens it.
     */
    public void launchActivity(@NonNull Intent intent) {

        IntentLauncher.checkIntent(intent);
        ActivityNavigator.open(intent);
    }

    @Override
    public void killMyself() {

    }

    /**
     * Applies settings, installs the WebViewClient and WebChromeClient, then loads getUrl(); the
     * clients must be set before loadUrl so that the first page goes through them.
     */
    private void initWeb() {
        // WBH5FaceVerifySDK applies its own settings first; the calls that follow set their values
        // after it.
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getActivity().getApplicationContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // A fixed 100 percent text zoom keeps page text from following the system font size.
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // DefaultHandler receives page messages sent with no handler name, alongside the named
        // handlers registered in initJsCallAndroid.
        mWebView.setDefaultHandler(new DefaultHandler());
        // Exposes PreApplyJsBridge to page script under the name "android", a separate path from
        // the jsbridge handlers.
        mWebView.addJavascriptInterface(new PreApplyJsBridge(), "android");

        // Extends BridgeWebViewClient and calls super in each override, so the jsbridge message
        // handling it provides keeps working.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            String assetPrefix = "/android_asset_font/";

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtils.e(webView.getUrl() + "=============onPageFinished=========");
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // 带字体前缀的请求从 assets 中读取
                if (url != null && url.contains(assetPrefix)) {
                    try {
                        String assetUrl = url.substring(url.indexOf(assetPrefix) + assetPrefix.length(), url.length());
                        return new WebResourceResponse("application/octet-stream", "UTF-8",
                                getActivity().getAssets().open(assetUrl));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Delegates to the parent's overload that takes a URL string.
                return super.shouldInterceptRequest(view, url);
            }
        });

        mWebView.setWebChromeClient(webChromeClient);

        mWebView.loadUrl(getUrl());
    }

    /**
     * goOutPreApply is called from page script through the "android" object and closes the hosting
     * activity.
     */
    public class PreApplyJsBridge {
        @JavascriptInterface
        public void goOutPreApply() {
            getActivity().finish();
        }
    }

    /**
     * Created when the fragment is built and installed by initWeb. It routes full-screen video to
     * showCustomView and hideCustomView, keeps face-verify permission and file-chooser requests
     * for later, and turns page progress into dialog and status-bar updates.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public View getVideoLoadingProgressView() {              //视频加载时进程loading
            // An empty FrameLayout stands in as the progress view while a video loads.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {           //视频进入全屏的时触发
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {                                                 //视频退出全屏的时候触发
            hideCustomView();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            //先判断是否为腾讯H5活体人脸核身，再决定是否向用户申请权限
            if (request != null && request.getOrigin() != null && WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request.getOrigin().toString())) {
                // Only requests whose origin WBH5FaceVerifySDK recognises are kept;
                // enterTrtcFaceVerify later grants this stored request. Other requests are neither
                // granted nor denied here.
                mRequest = request;
                if (getActivity() != null)
                    requestCameraPermission();
            }
        }

        //扩展浏览器上传文件
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //先判断是否为腾讯H5活体人脸核身，再决定走兼容模式还是标准模式H5上传视频回调接口（onShowFileChooser）
            if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)) {
                // In the face-verify case the callback and params are stored for
                // enterOldModeFaceVerify, which hands them to WBH5FaceVerifySDK to record video.
                // In the other case the callback waits in mUploadCallBackAboveL until the
                // FILE_CHOOSER_RESULT_CODE branch answers it with a Uri, or clearUploadMessage
                // answers null on cancel. Returning true tells the WebView the app now owns the
                // callback.
                BaseWebFragment.this.filePathCallback = filePathCallback;
                BaseWebFragment.this.fileChooserParams = fileChooserParams;
                requestCameraAndSomePermissions(false);
                return true;
            } else {
                mUploadCallBackAboveL = filePathCallback;
                WebPermissions.chooseFile(BaseWebFragment.this);
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            EventBusHolder.getInstance().post(new TitleEvent("industrialFinanceTitle", title));
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 percent the dialog is dismissed and, if resumed, the bar and menu are set for
            // the new URL. Loading the home path also clears back history and the cache, including
            // disk files, so back cannot return past it.
            if (newProgress == 100) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (isResume) {
                    setStatusBarColor();
                }
                if (view.getUrl().toLowerCase().contains("https://web.example/homes".toLowerCase())) {
                    LogUtils.e("======执行了清除历史记录=======");
                    mWebView.clearHistory();
                    mWebView.clearCache(true);
                }
            } else {
                // While a page is loading the dialog is shown, but only if it is not already
                // visible and the activity is still attached and not finishing.
                if (getActivity() != null && mDialog != null && !mDialog.isShowing() && !getActivity().isFinishing()) {
                    mDialog.show();
                }
            }
        }
    };

    /**
     * Registers every named handler page script can call. Each receives the page's argument as a
     * string, mostly JSON, and a CallBackFunction that sends one answer back; handlers that answer
     * after an activity or event keep it in a field.
     */
    protected void initJsCallAndroid() {

        //用户信息
        mWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The cached user gets the cached company id and name merged in before it is
                // serialised, and the merged object is not saved back to the cache.
                User user = AppCacheHelper.getUser();
                user.setCompanyId(AppCacheHelper.getCompanyId());
                user.setCompanyName(AppCacheHelper.getCompanyName());
                function.onCallBack(GsonUtils.toJson(user));
            }
        });

        //进入公司
        mWebView.registerHandler("enterCompany", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "================data");
                // Picking a company: finishLogin is posted, the cached mobile is copied onto the
                // page's user, company info and logo are saved, the company id is stored under the
                // mobile as key, then MainActivity opens and this activity finishes. A null parse
                // shows an error toast and changes nothing.
                Company companyData = GsonUtils.fromJson(data, Company.class);
                if (companyData != null) {
                    EventBusHolder.getInstance().post(new ActionEvent("finishLogin"));
                    Company.CompanyInfoDTO company = companyData.getCompanyInfo();
                    User user = AppCacheHelper.getUser();
                    User userInfo = companyData.getUserInfo();
                    userInfo.setMobile(user.getMobile());
                    AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(company), companyData.getLogoUrl());
                    AppCacheHelper.putCacheString(userInfo.getMobile(), companyData.getCompanyInfo().getCompanyId());
                    AppCacheHelper.setUser(GsonUtils.toJson(userInfo));
                    ActivityNavigator.open(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                } else {
                    showMessage("用户获取数据失败");
                }
            }
        });

        //进入账号设置
        mWebView.registerHandler("toAccountSetting", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data);
                try {
                    // Stores the page's userType on the cached user before opening
                    // SettingActivity; if "userType" is missing, the JSONException is printed and
                    // no screen opens.
                    JSONObject jsonObject = new JSONObject(data);
                    String userType = jsonObject.getString("userType");
                    User user = AppCacheHelper.getUser();
                    user.setUserType(userType);
                    AppCacheHelper.setUser(GsonUtils.toJson(user));
                    ActivityNavigator.open(new Intent(getActivity(), SettingActivity.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        //跳转二维码扫描页并返回结果
        mWebView.registerHandler("toQRCodePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The scan result reaches the page in the SCAN_SHOP branch of onActivityResult; a
                // cancelled scan returns early there and leaves this callback unanswered.
                mScanCall = function;
                WebPermissions.openQrScanner(BaseWebFragment.this);
            }
        });

        //切换到消息页
        mWebView.registerHandler("goToMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // TO_MESSAGE goes as the "fromType" extra; the screen is started with
                // startActivity, not for a result.
                startActivity(new Intent(getActivity(), MessageActivity.class).putExtra("fromType", TO_MESSAGE));
            }
        });

        //意见反馈
        mWebView.registerHandler("goToFeedback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(getActivity(), OpinionActivity.class));
            }
        });

        //跳转设置
        mWebView.registerHandler("goToSet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(getActivity(), SettingNewActivity.class));
            }
        });

        //跳转打电话
        mWebView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "===========");
                // tel must be set before WebPermissions.callPhone, because showCallPhone dials the
                // number stored here.
                tel = GsonUtils.fromJson(data, Tel.class);
                WebPermissions.callPhone(BaseWebFragment.this);
            }
        });

        //调用通讯录
        mWebView.registerHandler("openAddressbook", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answered in the CHOOSE_MAIL_LIST branch of onActivityResult with the picked
                // contact's name and digits-only number.
                mChooseMailList = function;
                WebPermissions.chooseMailList(BaseWebFragment.this);
            }
        });

        //跳转至客户管理
        mWebView.registerHandler("toCustomerManage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                EventBusHolder.getInstance().post(new ActionEvent("toCustomerManage"));
            }
        });

        //下载文件到系统文件管理器中
        mWebView.registerHandler("downFileToSystemFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "==========");
                // mDownFile is read later by downFile, reached through WebPermissions.downloadFile
                // and getDownFile.
                mDownFile = GsonUtils.fromJson(data, DownFile.class);
                WebPermissions.downloadFile(BaseWebFragment.this);
            }
        });

        //导出列表文件到系统文件管理其中
        mWebView.registerHandler("exportFileWithData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "==========");
                DataExport export = GsonUtils.fromJson(data, DataExport.class);
                // An empty portUrl stops the export with a toast; otherwise the presenter exports
                // the data.
                if (export.getPortUrl().isEmpty()) {
                    showMessage("获取文件失败");
                    return;
                }
                writeFile(export);
            }
        });

        //通知退回单据刷新
        mWebView.registerHandler("toOrderReturn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "==========");
                EventBusHolder.getInstance().post(new ActionEvent("orderReturn"));
            }
        });

        //切换公司
        mWebView.registerHandler("chooseUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Unlike enterCompany, this copies both the cached password and mobile onto the
                // new user, takes the logo from the company info, and neither posts finishLogin
                // nor stores the mobile-to-company entry. companyData.getUserInfo() is the same
                // object as userInfo, so the saved user includes both copied fields.
                Company companyData = GsonUtils.fromJson(data, Company.class);
                if (companyData != null) {
                    Company.CompanyInfoDTO company = companyData.getCompanyInfo();
                    User user = AppCacheHelper.getUser();
                    User userInfo = companyData.getUserInfo();
                    userInfo.setPassword(user.getPassword());
                    userInfo.setMobile(user.getMobile());
                    AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(company), companyData.getCompanyInfo().getLogoUrl());
                    AppCacheHelper.setUser(GsonUtils.toJson(companyData.getUserInfo()));
                    ActivityNavigator.open(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                } else {
                    showMessage("用户获取数据失败");
                }
            }
        });

        //跳转添加结算账户
        mWebView.registerHandler("enterSelectAccountInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // mBankCall is answered when a BankDataEvent with action "sendBankData" arrives;
                // START_DOWN is reused here as the "getData" extra value.
                mBankCall = function;
                LogUtils.e(data + "===========");
                MerChantsId merChantsId = GsonUtils.fromJson(data, MerChantsId.class);
                startActivity(new Intent(getActivity(), BankNewActivity.class)
                        .putExtra("getData", START_DOWN)
                        .putExtra("isShowTemporary", merChantsId.getData()));
            }
        });

        //缓存数据 sessionItem{key:value}
        mWebView.registerHandler("setSessionItem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    LogUtils.e(data + "=======setSessionItem======");
                    // Read-modify-write of one JSON map kept in SPUtils under "sessionItem". For
                    // example, stored {"a":"1"} plus data {"key":"b","value":"2"} saves
                    // {"a":"1","b":"2"}; a key already present is overwritten. A missing key or
                    // value field aborts without saving.
                    String sessionStr = SPUtils.getInstance().getString("sessionItem");
                    Map<String, String> sessionMap;
                    if (TextUtils.isEmpty(sessionStr)) {
                        sessionMap = new HashMap<>();
                    } else {
                        sessionMap = StatusBarUtils.jsonToMap(new JSONObject(sessionStr));
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    sessionMap.put(jsonObject.getString("key"), jsonObject.getString("value"));
                    String sessionData = GsonUtils.toJson(sessionMap);
                    LogUtils.e(sessionData + "======setSessionItem======");
                    SPUtils.getInstance().put("sessionItem", sessionData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //获取缓存数据
        mWebView.registerHandler("getSessionItem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "========getSessionItem=====");
                // Looks the key up in the same "sessionItem" map; a key never stored is passed to
                // the page as a null value.
                String sessionStr = SPUtils.getInstance().getString("sessionItem");
                LogUtils.e(sessionStr + "========getSessionItem=====");
                try {
                    Map<String, String> sessionMap;
                    if (TextUtils.isEmpty(sessionStr)) {
                        sessionMap = new HashMap<>();
                    } else {
                        sessionMap = StatusBarUtils.jsonToMap(new JSONObject(sessionStr));
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    String key = jsonObject.getString("key");
                    LogUtils.e(sessionMap.get(key));
                    String value = sessionMap.get(key);
                    LogUtils.e(value + "==============");
                    function.onCallBack(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //跳转选择或新增地址
        mWebView.registerHandler("enterSelectAddress", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // mAddressCall is answered by the SendAddressEvent subscriber with the chosen
                // address as JSON.
                MerChantsId merChantsId = GsonUtils.fromJson(data, MerChantsId.class);
                LogUtils.e(data + "======enterSelectAddress======" + merChantsId.getData().getCustomerId());
                mAddressCall = function;
                startActivity(new Intent(getActivity(), AddressNewActivity.class)
                        .putExtra("getData", START_DOWN)
                        .putExtra("isShowTemporary", merChantsId.getData()));
            }
        });

        //截屏当前页面
        mWebView.registerHandler("screenshot", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Two separate screenshots are taken: the first is kept in mSaveBitmap for saving,
                // the second is shown in the dialog and can be shared or recycled there.
                mSaveBitmap = ScreenUtils.screenShot(getActivity());
                showDialog(ScreenUtils.screenShot(getActivity()));
            }
        });

        //微信分享
        mWebView.registerHandler("shareToWeixin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page JSON supplies the URL, title and description for the share dialog;
                // mSaveBitmap is refreshed first so a later save has a current image.
                JsScreenShot jsScreenShot = GsonUtils.fromJson(data, JsScreenShot.class);
                mSaveBitmap = ScreenUtils.screenShot(getActivity());
                showWXDialog(jsScreenShot);
            }
        });

        //上传图片到服务器
        mWebView.registerHandler("uploadFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Single-file upload: mUploadFile is kept for the result branches and the photo
                // dialog offers camera or album. mUploadFileCall is shared with chooseFile, so the
                // latest of the two calls is the one answered.
                mUploadFileCall = function;
                LogUtils.e(data + "========================");
                mUploadFile = GsonUtils.fromJson(data, UploadFile.class);
                showChoosePhotoDialog();
            }
        });

        //上传图片到服务器  支持多张图片上传
        mWebView.registerHandler("chooseFile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Multi-file upload: choosePhoto opens the gallery and uploadPhotoSuccess answers
                // once every file has reported.
                mUploadFileCall = function;
                LogUtils.e(data + "========================");
                UploadPhoto uploadPhoto = GsonUtils.fromJson(data, UploadPhoto.class);
                WebPermissions.choosePhoto(BaseWebFragment.this, uploadPhoto);
            }
        });

        //跳转绑定手机号
        mWebView.registerHandler("toBindMobile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "========================");
                ApplyQuota applyQuotaData = GsonUtils.fromJson(data, ApplyQuota.class);
                // The parsed ApplyQuota goes to BindPhoneActivity as an extra next to
                // from=customer.
                ActivityNavigator.open(new Intent(getActivity(), BindPhoneActivity.class).putExtra("from", "customer").putExtra("applyQuotaData", applyQuotaData));
            }
        });

        mWebView.registerHandler("openNewPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "========================");
                // The page's IndustrialUrl replaces the stored one, which goToCameraForIndustrial
                // passes on and industrialFinanceBack uses for first-page checks.
                mIndustrialUrl = GsonUtils.fromJson(data, IndustrialUrl.class);
                WebPermissions.openIndustrial(BaseWebFragment.this);
            }
        });

        mWebView.registerHandler("openFDWhitePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "============openFDWhitePage============");
                IndustrialUrl industrialUrl = GsonUtils.fromJson(data, IndustrialUrl.class);
                ActivityNavigator.open(new Intent(getActivity(), FdWhiteActivity.class).putExtra("data", industrialUrl));
            }
        });

        //获取手机状态栏高度
        mWebView.registerHandler("getStatusBarHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reports the status bar height in dp as a string, e.g. 72 px at a density of 3
                // gives "24".
                int statusHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                function.onCallBack(String.valueOf(SizeUtils.px2dp(statusHeight)));
            }
        });

        //返回上一页面
        mWebView.registerHandler("webViewGoBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // copyBackForwardList orders entries oldest first, so index 0 is the first page
                // loaded. Rather than stepping back, loadUrl opens the second entry when it
                // matches the compared address, else the first, each as a new history entry. With
                // no back history the activity finishes.
                WebBackForwardList forwardList = mWebView.copyBackForwardList();
                if (mWebView.canGoBack()) {
                    if (forwardList.getItemAtIndex(1).getOriginalUrl().toLowerCase().equals("https://web.example/" + "applicationList".toLowerCase())) {
                        mWebView.loadUrl(forwardList.getItemAtIndex(1).getOriginalUrl());
                    } else {
                        mWebView.loadUrl(forwardList.getItemAtIndex(0).getOriginalUrl());
                    }
                } else {
                    getActivity().finish();
                }
            }
        });

        //退出登陆
        mWebView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "====logout=====");
                try {
                    // An optional "msg" is shown first. Malformed JSON throws before any logout
                    // step runs; otherwise logout runs in order: StatusBarUtils.logout, the "quit"
                    // event, clearing the cached user, opening LoginActivity, finishing this
                    // activity.
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) showMessage(msg);
                    }
                    StatusBarUtils.logout(getActivity());
                    EventBusHolder.getInstance().post(new ActionEvent("quit"));
                    AppCacheHelper.clearUser();
                    ActivityNavigator.open(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //返回上一页面
        mWebView.registerHandler("backToBefore", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("==========执行了backToBefore==========");
                // Ignored while the fragment is not resumed.
                if (isResume) getActivity().finish();
            }
        });

        //进入渠道管理
        mWebView.registerHandler("entryChannel", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ActivityNavigator.openClass(ChannelActivity.class);
            }
        });

        //返回上一个界面
        mWebView.registerHandler("backApprovePage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                getActivity().finish();
            }
        });

        //显示或者隐藏加载框 1显示 0 隐藏
        mWebView.registerHandler("showLoadingAnimation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // "1" shows the dialog and "0" hides it; other values do nothing, and a
                    // missing "show" field is printed as a JSONException.
                    JSONObject jsonObject = new JSONObject(data);
                    String isShow = jsonObject.getString("show");
                    if (TextUtils.equals(isShow, "1")) {
                        if (getActivity() != null && mDialog != null && !mDialog.isShowing()) {
                            mDialog.show();
                        }
                    } else if (TextUtils.equals(isShow, "0")) {
                        if (getActivity() != null && mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.e(data + "======showLoadingAnimation======");
            }
        });

        //返回首页
        mWebView.registerHandler("backHomes", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Posts exitHome at once, then after 1000 ms opens MainActivity with a "backHomes"
                // extra and finishes this activity.
                EventBusHolder.getInstance().post(new ActionEvent("exitHome"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.open(new Intent(getActivity(), MainActivity.class).putExtra("backHomes", "backHomes"));
                        getActivity().finish();
                    }
                }, 1000);
            }
        });

        //刷新用户信息
        mWebView.registerHandler("updateUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Every listed key must be present: any missing one throws before setUser, so
                    // nothing is saved and the page gets no answer. On success the page receives
                    // an empty string.
                    User user = AppCacheHelper.getUser();
                    JSONObject jsonObject = new JSONObject(data);
                    user.setPartnerLogoUrl(jsonObject.getString("partnerLogoUrl"));
                    user.setPartnerCompanyId(jsonObject.getString("partnerCompanyId"));
                    user.setPartnerCompanyName(jsonObject.getString("partnerCompanyName"));
                    user.setCurrentVersion(jsonObject.getString("currentVersionCode"));
                    user.setCurrentVersionCode(jsonObject.getString("currentVersionCode"));
                    user.setPartnerCompanyShortName(jsonObject.getString("partnerCompanyShortName"));
                    AppCacheHelper.setUser(GsonUtils.toJson(user));
                    function.onCallBack("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //刷新认证信息
        mWebView.registerHandler("updateApproveInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("=============" + data);
                try {
                    // Marks the cached company as identified with "1" and writes the page's
                    // userOtherType onto both the user and the company info; the cached logo URL
                    // is saved again unchanged.
                    JSONObject json = new JSONObject(data);
                    int userOtherType = json.getInt("userOtherType");
                    //企业用户信息更新
                    Company.CompanyInfoDTO companyInfo = AppCacheHelper.getCompanyInfo();
                    User user = AppCacheHelper.getUser();
                    user.setUserOtherType(String.valueOf(userOtherType));
                    companyInfo.setIsIdentification("1");
                    companyInfo.setUserOtherType(String.valueOf(userOtherType));
                    AppCacheHelper.setUser(GsonUtils.toJson(user));
                    AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(companyInfo), AppCacheHelper.getLogoUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //合同到期提醒
        mWebView.registerHandler("setExpirationWarnLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Copies "isExpirationWarnLog" onto the cached user; a missing field leaves
                    // the cache as it was.
                    String isExpirationWarnLog = json.getString("isExpirationWarnLog");
                    //企业用户信息更新
                    User user = AppCacheHelper.getUser();
                    user.setIsExpirationWarnLog(isExpirationWarnLog);
                    AppCacheHelper.setUser(GsonUtils.toJson(user));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //拉起微信小程序 {userName：'',path:''}
        mWebView.registerHandler("launchWeixinMiniProgram", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // isStartPay and the callback are set before parsing, so even if the JSON fails
                // the next onResume answers the page with "1".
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


        //拉起支付宝小程序
        mWebView.registerHandler("launchAliMiniProgram", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                isStartPay = true;
                // The raw data string is treated as a URI and opened with ACTION_VIEW; the page
                // gets "1" in onResume on return.
                mAliPayCall = function;
                Uri url = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }
        });

        mWebView.registerHandler("setImageWithURL", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "=========setImageWithURL=====");
            }
        });
        mWebView.registerHandler("cacheImage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "=========cacheImage=====");
            }
        });
        mWebView.registerHandler("imageFromCache", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(data + "=========imageFromCache=====");
            }
        });
    }

    @SuppressLint("MissingPermission")
    void showCallPhone() {
        // Dials the number the callPhone handler stored in tel.
        PhoneUtils.call(tel.getTel());
    }

    @SuppressLint("MissingPermission")
    void chooseMailList() {
        // ACTION_PICK with the phone_v2 directory type picks a single phone number row, whose URI
        // the CHOOSE_MAIL_LIST branch queries for name and number.
        Intent in = new Intent();
        in.setAction(Intent.ACTION_PICK);
        in.addCategory(Intent.CATEGORY_DEFAULT);
        in.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(in, CHOOSE_MAIL_LIST);
    }

    @SuppressLint("MissingPermission")
    void openQrScanner() {
        // CaptureActivity returns the decoded text under the "SCAN_RESULT" extra, read in the
        // SCAN_SHOP branch.
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), SCAN_SHOP);
    }

    @SuppressLint("MissingPermission")
    void takePhotoForFileChooser() {
        //指定开启系统相机的Action
        savePath = getActivity().getExternalFilesDir(null) + "/shop.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File outputFile = new File(savePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCameraUri = FileProvider.getUriForFile(mContext, "com.dorlatro.fssztTec.fileprovider", outputFile);
        } else {
            mCameraUri = Uri.fromFile(outputFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
    }

    @SuppressLint("MissingPermission")
    void takePhotoForUpload() {
        //指定开启系统相机的Action
        savePath = getActivity().getExternalFilesDir(null) + "/shop.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File outputFile = new File(savePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCameraUri = FileProvider.getUriForFile(mContext, "com.dorlatro.fssztTec.fileprovider", outputFile);
        } else {
            mCameraUri = Uri.fromFile(outputFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @SuppressLint("MissingPermission")
    void chooseFile() {
        /* 选择文件
         */
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted here; the CHOOSE_FILE branch filters by mUploadFile's accept
        // value afterwards.
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, CHOOSE_FILE);
    }

    @SuppressLint("MissingPermission")
    void goToCameraForIndustrial() {
        // Opens IndustrialFinanceActivity, passing the current mIndustrialUrl as "data" and
        // from=customer.
        ActivityNavigator.open(new Intent(getActivity(), IndustrialFinanceActivity.class).putExtra("from", "customer").putExtra("data", mIndustrialUrl));
    }


    @SuppressLint("MissingPermission")
    void saveCodeBitmap() {
        // Writes mSaveBitmap through ImageUtils.saveQrCode, whereas saveBitmap below uses
        // ImageUtils.saveToAlbum; both then show the same long toast.
        ImageUtils.saveQrCode(mSaveBitmap, getActivity());
        showToastLong("\u6587\u4ef6\u5df2\u4fdd\u5b58\u6210\u529f\u8bf7\u5728Android/data/com.dorlatro.fssztTec/file\u6587\u4ef6\u5939\u4e0b\u67e5\u770b", 1);
    }

    @SuppressLint("MissingPermission")
    void saveBitmap() {
        ImageUtils.saveToAlbum(getActivity(), mSaveBitmap);
        showToastLong("\u6587\u4ef6\u5df2\u4fdd\u5b58\u6210\u529f\u8bf7\u5728Android/data/com.dorlatro.fssztTec/file\u6587\u4ef6\u5939\u4e0b\u67e5\u770b", 1);
    }

    @SuppressLint("MissingPermission")
    void faceAuthPermissions() {
        // These three entry points start a face check: the no-argument old mode picks its path by
        // SDK level, the second uses the stored belowApi21 flag, and the third grants the stored
        // WebView permission request.
        enterOldModeFaceVerify();
    }

    @SuppressLint("MissingPermission")
    void faceOldAuthPermissions() {
        enterOldModeFaceVerify(belowApi21);
    }

    @SuppressLint("MissingPermission")
    void faceTrtcAuthPermissions() {
        enterTrtcFaceVerify();
    }

    protected void companyMsgBack() {
        // These callHandler methods invoke a page-side handler with an empty payload and ignore
        // the reply; they are driven by back handling, EventBus actions and activity results.
        mWebView.callHandler("companyMsgBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {
            }
        });
    }

    protected void commodsDetailBack() {
        mWebView.callHandler("commodsDetailBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {
            }
        });
    }

    protected void refreshPage() {
        mWebView.callHandler("refreshPage", "", new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {
            }
        });
    }

    protected void applicationBack() {
        mWebView.callHandler("applicationBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {
            }
        });
    }

    //刷新订单列表
    protected void refreshOrder() {
        mWebView.callHandler("toPurchaseOrder", "", new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {

            }
        });
    }

    protected void refreshUserInfo() {
        mWebView.callHandler("refreshUserInfo", "", new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {
                // Unlike the others, this logs the page's reply.
                LogUtils.e(jsondata + "========refreshUserInfo=========");
            }
        });
    }

    private void refreshAccessToken() {
        // Sends the cached access token as the payload to the page's refreshAccessToken handler.
        mWebView.callHandler("refreshAccessToken", AppCacheHelper.getAccessToken(), new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {
            }
        });
    }

    //导出文件
    protected void writeFile(DataExport export) {
        // The presenter receives the activity and the parsed DataExport.
        mPresenter.exportData(getActivity(), export);
    }

    private void setStatusBarColor() {
        // Maps the current URL to bar and menu events. If it differs from getUrl(), a listed path
        // hides the menu and turns the bar red, the home and information paths turn it red and
        // show the menu, and anything else makes it white with no menu. If it equals getUrl(), a
        // second list decides red with menu versus white without. Nothing is posted while the
        // fragment is hidden.
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            return;
        }
        if (!TextUtils.equals(mWebView.getUrl().toLowerCase(), getUrl().toLowerCase())) {
            // All comparisons are lowercased; "contains" entries also match query strings, e.g.
            // ".../shopHome?shopHomeTitle=x", while "equals" entries must match exactly.
            if (mWebView.getUrl().toLowerCase().contains(("https://web.example/" + "faceResult").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "orderManage/orderReturn").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "shopStore").toLowerCase())
                    || mWebView.getUrl().toLowerCase().contains(("https://web.example/" + "shopHome?shopHomeTitle").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "clientList").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "ordermanage/orderlist").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "commoditys").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "workbench").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "newarrivals").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "companyInfoForm").toLowerCase())
                    || mWebView.getUrl().toLowerCase().contains(("https://web.example/" + "faceConfirm").toLowerCase())
                    || mWebView.getUrl().toLowerCase().contains(("https://web.example/" + "approveFinish").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "companyApproveFinish").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "shop").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "commodity").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "salesOrderList").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "purchaseOrderList").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "customerManage").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "companyApproveFinish").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "hotsale").toLowerCase())) {
                if (!isFragmentHidden) {
                    EventBusHolder.getInstance().post(new ActionEvent("hideMenu"));
                    EventBusHolder.getInstance().post(new ActionEvent("setBarRed"));
                }
            } else if (mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "homes").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "information").toLowerCase())) {
                // Reached for the home or information path when it is not the start page.
                if (!isFragmentHidden) {
                    EventBusHolder.getInstance().post(new ActionEvent("setBarRed"));
                    EventBusHolder.getInstance().post(new ActionEvent("showMenu"));
                }
            } else {
                if (!isFragmentHidden) {
                    EventBusHolder.getInstance().post(new ActionEvent("setBarWhite"));
                    EventBusHolder.getInstance().post(new ActionEvent("hideMenu"));
                }
            }
        } else {
            // Start pages that match this list, e.g. "homes?refreshToken=1", show the menu and a
            // red bar; any other start URL gets a white bar and no menu.
            if (mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "homes?refreshToken=1").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "userInfoForm").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "companyInfoForm").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "companyApproveFinish").toLowerCase())
                    || mWebView.getUrl().toLowerCase().equals(("https://web.example/" + "information?refreshToken=1").toLowerCase())) {
                if (!isFragmentHidden) {
                    EventBusHolder.getInstance().post(new ActionEvent("setBarRed"));
                    EventBusHolder.getInstance().post(new ActionEvent("showMenu"));
                }
            } else {
                if (!isFragmentHidden) {
                    EventBusHolder.getInstance().post(new ActionEvent("setBarWhite"));
                    EventBusHolder.getInstance().post(new ActionEvent("hideMenu"));
                }
            }
        }
    }

    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel answers any pending WebView file-chooser callback with null and returns for
        // every request code, so a cancelled scan, contact pick or upload leaves its bridge
        // callback unanswered.
        if (resultCode == Activity.RESULT_CANCELED) {
            clearUploadMessage();
            return;
        }
        switch (requestCode) {
            case SCAN_SHOP:
                if (data != null) {
                    String dataValue = data.getStringExtra("SCAN_RESULT");
                    // The decoded text is passed straight to the page through the stored scan
                    // callback.
                    mScanCall.onCallBack(dataValue);
                }
                break;
            case CHOOSE_PHOTO:
                // The photo is read from mCameraUri, not from data. It must be an image file; it
                // is rotated by its EXIF degree, re-encoded to a file and uploaded. getFileType
                // must hold an integer string, because Integer.parseInt reads it.
                String path = PathUtils.getPath(getActivity(), mCameraUri);
                LogUtils.e(path + "=========path=========");
                if (path == null) {
                    showMessage("获取文件失败");
                    return;
                }

                if (!ImageUtils.isImageFile(path)) {
                    showMessage("请选择图片文件");
                    return;
                }
                if (mUploadFile != null) {
                    int readPictureDegree = ImageUtils.readPictureDegree(path);
                    Bitmap uploadBitmap = ImageUtils.rotateBitmap(BitmapFactory.decodeFile(path), readPictureDegree);
                    mPresenter.uploadFileToServer(ImageUtils.bitmapToFile(getActivity(), uploadBitmap), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                }
                break;
            case CHOOSE_FILE:
                if (data == null) {
                    return;
                }
                // If accept is empty or anything other than "image", the picked file is uploaded
                // as it is; for "image" it must pass isImageFile and is decoded and re-encoded
                // first. With no mUploadFile, nothing is uploaded and a toast asks for a retry.
                Uri uri = data.getData();

                String filePath = PathUtils.getPath(getActivity(), uri);
                LogUtils.e(filePath + "=========path=========");
                if (filePath == null) {
                    showMessage("获取文件失败");
                    return;
                }
                if (mUploadFile != null) {
                    if (TextUtils.isEmpty(mUploadFile.getAccept()) || !TextUtils.equals(mUploadFile.getAccept(), "image")) {
                        mPresenter.uploadFileToServer(new File(filePath), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                    } else {
                        if (!ImageUtils.isImageFile(filePath)) {
                            showMessage("请选择图片文件");
                            return;
                        }
                        mPresenter.uploadFileToServer(ImageUtils.bitmapToFile(getActivity(), BitmapFactory.decodeFile(filePath)), Integer.parseInt(mUploadFile.getFileType()), mUploadFile.getCompanyId());
                    }
                } else {
                    showMessage("获取文件类型失败，请重新上传");
                }
                break;
            case TO_MESSAGE:
                // Asks the page to refresh itself.
                refreshPage();
                break;
            //网页选择文件时的相机回调处理
            case FILE_CHOOSER_RESULT_CODE:
                String cameraFilePath = PathUtils.getPath(getActivity(), mCameraUri);
                if (!TextUtils.isEmpty(cameraFilePath)) {
                    File file = new File(cameraFilePath);
                    if (file.exists() && file.isFile()) {
                        Uri fileUri = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            //处理上传文件  >=lollipop
                            if (null != mUploadCallBackAboveL) {
                                if (fileUri != null) {
                                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{fileUri});
                                    mUploadCallBackAboveL = null;
                                } else {
                                    mUploadCallBackAboveL = null;
                                }

                            }
                        } else {
                            //处理上传文件
                            if (null != mUploadMessage) {
                                if (fileUri != null) {
                                    mUploadMessage.onReceiveValue(fileUri);
                                    mUploadMessage = null;
                                } else {
                                    mUploadMessage = null;
                                }
                            }
                        }
                    }
                }
                break;
            case CHOOSE_MAIL_LIST:
                // The loop keeps the last row the cursor returns. Dashes become spaces and then
                // every space is removed, e.g. "123-45 67" becomes "1234567", before name and
                // number go to the page as MailListRequest JSON.
                Cursor cursor = null;
                String mobile = null;
                String name = null;
                if (data != null) {
                    //获取通讯录数据
                    final Uri contactUri = data.getData();
                    ContentResolver resolver = getActivity().getContentResolver();
                    if (contactUri != null) {
                        cursor = resolver.query(contactUri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    }
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        mobile = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    cursor.close();
                    if (mobile != null)
                        mobile = mobile.replaceAll("-", " ");
                    if (mobile != null)
                        mobile = mobile.replaceAll(" ", "");
                    mChooseMailList.onCallBack(GsonUtils.toJson(new MailListRequest(name, mobile)));
                }
                break;
        }
    }

    private void clearUploadMessage() {
        // A chooser callback that returned true must be answered; null tells the WebView no file
        // was chosen and lets it open a chooser again later.
        if (null != mUploadCallBackAboveL) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }

        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    //下载文件
    protected void downFile() {
        // The listener only talks to the UI through handler: START_DOWN on each progress tick,
        // FINISH_DOWN on success, and a posted runnable that dismisses the dialog and shows a
        // toast on error.
        new FileDownloader().download(getActivity(), mDownFile, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                handler.sendEmptyMessage(START_DOWN);
            }

            @Override
            public void onSuccess(String path) {
                LogUtils.e(path + "======onFinish======");
                handler.sendEmptyMessage(FINISH_DOWN);
            }

            @Override
            public void onError(String errorInfo) {
                LogUtils.e(errorInfo + "========onFailure=======");
                handler.post(() -> {
                    mDialog.dismiss();
                    showMessage("获取文件失败");
                });
            }
        });
    }

    @SuppressLint("MissingPermission")
    void choosePhoto(UploadPhoto uploadPhoto) {
        // Clearing both lists resets the counting that uploadPhotoSuccess uses to tell when the
        // batch is done.
        downFiles.clear();
        uploadFailList.clear();
        int cType = 0;
        int chooseType = Integer.parseInt(uploadPhoto.getFileType());
        // fileType 1 opens images, 2 videos and 3 all media; any other value leaves cType at 0.
        switch (chooseType) {
            case 1://图片
                cType = SelectMimeType.ofImage();
                break;
            case 2://视频
                cType = SelectMimeType.ofVideo();
                break;
            case 3://全部
                cType = SelectMimeType.ofAll();
                break;
        }
        PictureSelector.create(this)
                .openGallery(cType)
                .setMaxSelectNum(uploadPhoto.getMaxFileCount())
                .setImageEngine(ImageEngineProvider.get())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LogUtils.e(result.toString() + "==============");
                        // Each picked item becomes a File from its available path. After 500 ms
                        // the loading dialog appears and one upload per file starts, each carrying
                        // the batch size so uploadPhotoSuccess knows when all have returned.
                        List<File> mediaData = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            mediaData.add(new File(localMedia.getAvailablePath()));
                        }
                        new Handler().postDelayed(() -> {
                            showLoading();
                            for (int i = 0; i < mediaData.size(); i++) {
                                mPresenter.uploadPhotoToServer(mediaData.get(i), Integer.parseInt(uploadPhoto.getFileType()), uploadPhoto.getCompanyId(), mediaData.size());
                            }
                        }, 500);
                    }
                });
    }

    public void uploadMaxSize(int maxSize) {
    }

    //上传单张图片
    @Override
    public void uploadFileSuccess(DownFile downFile) {
        // Answers the single-file upload with the server's DownFile as JSON.
        mUploadFileCall.onCallBack(GsonUtils.toJson(downFile));
    }

    //多张图片上传，全部返回后回调给网页
    @Override
    public void uploadPhotoSuccess(DownFile downFile, boolean isSuccess, int size) {
        // Failures are only counted. For example with size 3, two successes and one failure answer
        // the page after the third result with a JSON list of the two successes.
        if (isSuccess) {
            downFiles.add(downFile);
        } else {
            uploadFailList.add("");
        }
        if (downFiles.size() + uploadFailList.size() == size) {
            hideLoading();
            LogUtils.e(size + "=========size======");
            LogUtils.e(GsonUtils.toJson(downFiles) + "=============");
            mUploadFileCall.onCallBack(GsonUtils.toJson(downFiles));
        }
    }

    private void showChoosePhotoDialog() {
        // Full-width bottom sheet; album and camera each dismiss it first and then go through
        // WebPermissions, which leads to a result in CHOOSE_FILE or CHOOSE_PHOTO.
        DialogBuilder dialog = DialogBuilder.create(getActivity(), R.layout.dialog_photo)
                .setWidthRatio(1.0)
                .setGravity(Gravity.BOTTOM);

        dialog.setButtons(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View v, DialogBuilder dialog) {
                switch (v.getId()) {
                    case R.id.btn_open_album:
                        dialog.dismiss();
                        WebPermissions.openAlbum(BaseWebFragment.this);
                        break;
                    case R.id.btn_open_camera:
                        dialog.dismiss();
                        WebPermissions.openCamera(BaseWebFragment.this);
                        break;
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        }, R.id.btn_open_camera, R.id.btn_open_album, R.id.btn_cancel)
                .show();
    }

    private void showCodeDialog(Bitmap bitmap) {
        // The save button stays hidden until the QR image is long-pressed. Returning false leaves
        // the long press unconsumed. Saving copies the bitmap into mSaveBitmap before asking
        // WebPermissions to save.
        DialogBuilder dialog = DialogBuilder.create(getActivity(), R.layout.dialog_show_code)
                .setWidthRatio(1.0)
                .setGravity(Gravity.CENTER);
        ImageView ivCode = dialog.findViewById(R.id.iv_code);
        TextView btnSave = dialog.findViewById(R.id.tv_save);
        ivCode.setImageBitmap(bitmap);
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                btnSave.setVisibility(View.VISIBLE);
                return false;
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mSaveBitmap = bitmap;
                WebPermissions.saveImage(BaseWebFragment.this);
            }
        });
        dialog.show();
    }

    private void showToastLong(String msg, int duration) {
        // Despite the name, the duration comes from the caller, and every call in this class
        // passes 1.
        CustomToast.makeToastWithDuration(getActivity(), msg, duration).show();
    }

    private void showDialog(Bitmap bitmap) {
        // The screenshot dialog can be left only through its buttons. Save writes mSaveBitmap,
        // which the caller set, not the shown bitmap. Share sends a composed image; ll_wechat
        // sends the bitmap itself. Cancel recycles the shown bitmap, so it cannot be drawn again
        // afterwards.
        DialogBuilder dialog = DialogBuilder.create(getActivity(), R.layout.dialog_image_bitmap)
                .setWidthRatio(1.0)
                .setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageBitmap = dialog.findViewById(R.id.iv_bitmap);
        imageBitmap.setImageBitmap(bitmap);
        //创建微信分享工具类
        WeChatImageShare weChatShare = WeChatImageShare.from(getActivity());
        dialog.setButtons(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View v, DialogBuilder dialog) {
                switch (v.getId()) {
                    case R.id.tv_save:
                        WebPermissions.saveImage(BaseWebFragment.this);

                        dialog.dismiss();
                        break;
                    case R.id.tv_share:
                        dialog.dismiss();
                        weChatShare.shareImage(ImageUtils.composeShareImage(bitmap, getActivity(), true),
                                true);
                        break;
                    case R.id.ll_wechat:
                        dialog.dismiss();
                        weChatShare.sendImage(bitmap);

                        break;
                    case R.id.btn_cancel:
                        bitmap.recycle();
                        dialog.dismiss();
                        break;

                }
            }
        }, R.id.ll_wechat, R.id.tv_share, R.id.btn_cancel, R.id.tv_save)
                .show();
    }

    private void showWXDialog(JsScreenShot shot) {
        // Every button dismisses the dialog first; btn_cancel then reaches the default branch and
        // does nothing more.
        DialogBuilder dialog = DialogBuilder.create(getActivity(), R.layout.dialog_share_wechat)
                .setWidthRatio(1.0)
                .setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtons(new DialogBuilder.DialogButtonListener() {
            //生成带图标的二维码，交给 handler 显示
            private void createQrCode(JsScreenShot screenShot) {
                // Runs on a new thread: encodes the page URL as a 600-pixel QR code with the
                // launcher icon as logo, then sends it as SAVE_CODE so the handler shows it with
                // showCodeDialog.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap codeBitmap = CodeUtils.createQRCode(screenShot.getUrl(), 600, logo);
                Message message = Message.obtain();
                message.what = SAVE_CODE;
                message.obj = codeBitmap;
                handler.sendMessage(message);
            }

            @Override
            public void onClick(View v, DialogBuilder clicked) {
                clicked.dismiss();
                switch (v.getId()) {
                    case R.id.text_code:
                        new Thread(() -> createQrCode(shot)).start();
                        break;
                    case R.id.text_friend:
                        // The scene value goes into the request unchanged; in the OpenSDK
                        // constants 0 is a chat session and 1 the timeline.
                        shareShop(1, shot);
                        break;
                    case R.id.text_url:
                        ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                                .setPrimaryClip(ClipData.newPlainText("Label", shot.getUrl()));
                        // The page URL is copied to the clipboard as plain text before the
                        // confirmation toast.
                        showMessage("\u5df2\u590d\u5236\u5230\u526a\u5207\u677f");
                        break;
                    case R.id.tv_share:
                        shareShop(0, shot);
                        break;
                    default:
                        break;
                }
            }
        }, R.id.text_friend, R.id.tv_share, R.id.btn_cancel, R.id.text_url, R.id.text_code)
                .show();
    }

    private void shareShop(int scene, JsScreenShot shot) {
        // Shares the page URL, title and description as a web page card through the api registered
        // in initData.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shot.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shot.getTitle();
        message.description = shot.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private String buildTransaction(String type) {
        // Makes a unique transaction id from the type plus the millisecond clock, e.g. "webpage"
        // followed by the current milliseconds; a null type gives the number alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //显示自定义View
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one full-screen view is allowed: a second request is refused at once by telling its
        // callback the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        //获取当前activtiy的根视图decordView：android.widget.FrameLayout
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        //将上面当前视图添加到自定义的FullscreanContainer中
        fullscreenContainer = new FullscreenContainer(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        //将自定义的获得了焦点的视图添加到当前的根视图中
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        //设置自定义的视图给customView
        customView = view;
        ///隐藏标题栏
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags applies flag under the FLAG_FULLSCREEN mask, so passing 0 clears full screen
        // and passing the flag sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideCustomView() {
        // Order matters: full screen is undone and the container removed from the decor view
        // before the WebView is told the view is hidden.
        if (customView == null) {
            return;
        }
        //显示标题栏
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop and onPause both clear isResume, so resume-gated actions stop as soon as the
        // fragment leaves the foreground.
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // After a mini program launch only one callback is answered per resume, the WeChat one
        // first, and the flag is reset either way.
        setStatusBarColor();
        LogUtils.e(isStartPay + "====isStartPay=========");
        if (isStartPay) {
            if (mWechatPayCall != null) {
                mWechatPayCall.onCallBack("1");
                mWechatPayCall = null;
                LogUtils.e("====mWechatPayCall=========");
            } else if (mAliPayCall != null) {
                mAliPayCall.onCallBack("1");
                mAliPayCall = null;
                LogUtils.e("====mAliPayCall=========");
            }
            isStartPay = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The WebView is removed from its parent before destroy.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentHidden = hidden;
    }

    @SuppressLint("MissingPermission")
    void getDownFile() {
        downFile();
    }

    /**
     * for TencentWebView 权限申请处理部分
     */
    private PermissionRequest mRequest;
    /**
     * uploadMsg and acceptType feed the below-API-21 recording path; filePathCallback and
     * fileChooserParams, saved by onShowFileChooser, feed the API 21+ path.
     */
    private ValueCallback<Uri> uploadMsg;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * mUploadCallBackAboveL holds the non-face chooser callback for API 21+, and mUploadMessage
     * its single-URI counterpart; both are answered in the FILE_CHOOSER_RESULT_CODE branch or by
     * clearUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    private WebChromeClient.FileChooserParams fileChooserParams;
    private ValueCallback<Uri> mUploadMessage;
    private String acceptType;

    public void requestCameraAndSomePermissions(boolean belowApi21) {
        // The flag is stored before the permission request so faceOldAuthPermissions can choose
        // the recording mode afterwards; onShowFileChooser passes false.
        this.belowApi21 = belowApi21;
        WebPermissions.requestFaceAuth(this);
    }


    public void requestCameraPermission() {
        WebPermissions.requestCamera(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to WebPermissions together with this fragment.
        WebPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void enterTrtcFaceVerify() {
        Log.d(TAG, "enterTrtcFaceVerify");
        // Acts only above API 21. A stored request with a face-verify origin is granted every
        // resource it asked for; with no stored request, the WebView steps back if it can.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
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

    /**
     * @param belowApi21 是否是低于api21版本，实际使用可以分别调用enterOldModeFaceVerify()、 enterOldModeFaceVerify(boolean belowApi21)进行重载
     */
    public boolean enterOldModeFaceVerify(boolean belowApi21) {
        Log.d(TAG, "enterOldFaceVerify");
        // Returns true when WBH5FaceVerifySDK takes over recording for the chosen API path, false
        // otherwise.
        if (belowApi21) {
            //for android 4.4-5.0 录制视频上传逻辑
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, getActivity())) {
                return true;
            }
        } else {
            //for android 5.0+  录制视频上传逻辑
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(mWebView, filePathCallback, getActivity(), fileChooserParams)) {
                return true;
            }
        }
        return false;
    }

    public boolean enterOldModeFaceVerify() {
        Log.d(TAG, "enterOldFaceVerify");
        // Same as the overload above, but the path is chosen from the running SDK level instead of
        // a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //for android 5.0+  录制视频上传逻辑
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(mWebView, filePathCallback, getActivity(), fileChooserParams)) {
                return true;
            }
        } else {
            //for android 4.4-5.0 录制视频上传逻辑
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, getActivity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The start page URL; it is loaded first and compared, lowercased, in setStatusBarColor and
     * goBack.
     */
    public abstract String getUrl();

    public abstract boolean isShowBar();

    public abstract int getBarColor();

    public abstract boolean isShowSplash();

    public abstract List<String> getMainUrl();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BankDataEvent action) {
        //传递过来的action进行处理,该处理在主线程
        if (TextUtils.equals(action.getAction(), "sendBankData")) {
            // Sends the chosen bank data to the page through the callback saved by
            // enterSelectAccountInfo.
            mBankCall.onCallBack(GsonUtils.toJson(action.getData()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BankDismissEvent action) {
        //传递过来的action进行处理,该处理在主线程
        if (TextUtils.equals(action.getAction(), "bankDismiss")) {
            // Closing the bank screen sends the WebView to the home path.
            mWebView.loadUrl("https://web.example/homes");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(SendAddressEvent action) {
        //传递过来的action进行处理,该处理在主线程
        if (TextUtils.equals(action.getAction(), "sendAddressData")) {
            Address address = action.getAddress();
            // The null check covers an address arriving when enterSelectAddress was never called.
            if (mAddressCall != null) {
                mAddressCall.onCallBack(GsonUtils.toJson(address));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(DismissEvent action) {
        //传递过来的action进行处理,该处理在主线程
        if (TextUtils.equals(action.getAction(), "addressDismiss")) {
            // Reloads the second history entry when it matches the compared address and more than
            // one entry exists, otherwise the first; like webViewGoBack this adds a new entry
            // rather than stepping back.
            WebBackForwardList forwardList = mWebView.copyBackForwardList();
            if (forwardList.getSize() > 1 && forwardList.getItemAtIndex(1).getOriginalUrl().toLowerCase().equals("https://web.example/" + "applicationList".toLowerCase())) {
                mWebView.loadUrl(forwardList.getItemAtIndex(1).getUrl());
            } else {
                mWebView.loadUrl(forwardList.getItemAtIndex(0).getUrl());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommandEvent action) {
        // Ignored when hidden; on the listed payment and card paths the back press is left to the
        // page, otherwise industrialFinanceBack runs.
        if (TextUtils.equals(action.getAction(), "industrialFinanceBack") && !isFragmentHidden) {
            LogUtils.e("=======执行了industrialFinanceBack=========");
            if (!mWebView.getUrl().toLowerCase().contains("bindCard".toLowerCase())
                    && !mWebView.getUrl().toLowerCase().contains("agreement".toLowerCase())
                    && !mWebView.getUrl().toLowerCase().contains("AgreeOn".toLowerCase())
                    && !mWebView.getUrl().toLowerCase().contains("payInfo".toLowerCase())
                    && !mWebView.getUrl().toLowerCase().contains("myBill".toLowerCase())
                    && !mWebView.getUrl().toLowerCase().contains("addCard".toLowerCase())) {
                //业务流程界面
                industrialFinanceBack();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent action) {
        //传递过来的action进行处理,该处理在主线程
        if (TextUtils.equals(action.getAction(), "back") && !isFragmentHidden) {
            if (isResume) {
                goBack();
            }
        } else if (TextUtils.equals(action.getAction(), "switchPage")) {
            refreshPage();
        } else if (TextUtils.equals(action.getAction(), "webActivityFinish")) {
            if (isResume) EventBusHolder.getInstance().post(new ActionEvent("webActivityExit"));
        } else if (TextUtils.equals(action.getAction(), "refreshOrder")) {
            refreshOrder();
        } else if (TextUtils.equals(action.getAction(), "webBack") && !isFragmentHidden) {
            if (isResume) activityBack();
        } else if (TextUtils.equals(action.getAction(), "sendRefreshPage") && !isFragmentHidden) {
            refreshPage();
        } else if (TextUtils.equals(action.getAction(), "refreshUserInfo") && !isFragmentHidden) {
            refreshUserInfo();
        }
    }

    private void goBack() {
        LogUtils.e(mWebView.getUrl() + "============");
        // Three tiers: listed payment and card paths ignore back; the start, home and information
        // pages post "exit"; elsewhere some paths ask the page to go back itself via callHandler,
        // others step back in history, and with no history the activity finishes.
        if (!isResume) return;
        if (mWebView.getUrl().toLowerCase().contains("bindCard".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("agreement".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("AgreeOn".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("payInfo".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("myBill".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("addCard".toLowerCase())) {
            // 这些页面不处理返回
        } else if (TextUtils.equals(mWebView.getUrl().toLowerCase(), getUrl().toLowerCase())
                || TextUtils.equals(mWebView.getUrl().toLowerCase(), "https://web.example/homes".toLowerCase())
                || TextUtils.equals(mWebView.getUrl().toLowerCase(), "https://web.example/information".toLowerCase())) {
            EventBusHolder.getInstance().post(new ActionEvent("exit"));
        } else {
            if (mWebView.canGoBack()) {
                if (mWebView.getUrl().contains("buyCar"))
                    handleBackBuyCar();
                else if (mWebView.getUrl().toLowerCase().contains("addCommodity".toLowerCase()))
                    companyMsgBack();
                else if (mWebView.getUrl().toLowerCase().contains("applicationList".toLowerCase()))
                    applicationBack();
                else if (mWebView.getUrl().toLowerCase().contains("commodsDetail".toLowerCase()))
                    commodsDetailBack();
                else
                    mWebView.goBack();
            } else {
                // When there is no history on a choosecompany page opened with from=2,
                // LoginActivity is opened before finishing.
                if (mWebView.getUrl().toLowerCase().contains("choosecompany") && mWebView.getUrl().toLowerCase().contains("from=2"))
                    ActivityNavigator.openFrom(getActivity(), LoginActivity.class);
                getActivity().finish();
            }
        }
    }

    protected void activityBack() {
        // Some paths let the page handle back, some finish the activity directly; otherwise the
        // WebView steps back, and with no history "webExit" is posted.
        if (mWebView.getUrl().toLowerCase().contains("companyMsgDetail".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("addCommodity".toLowerCase()))
            companyMsgBack();
        else if (mWebView.getUrl().toLowerCase().contains("applicationList".toLowerCase()))
            applicationBack();
        else if (mWebView.getUrl().toLowerCase().contains("commodsDetail".toLowerCase()))
            commodsDetailBack();
        else if (mWebView.getUrl().toLowerCase().contains("companyApproveFinish".toLowerCase()))
            getActivity().finish();
        else if (mWebView.getUrl().toLowerCase().contains("companyInfoForm".toLowerCase())
                || mWebView.getUrl().toLowerCase().contains("userInfoForm".toLowerCase()))
            getActivity().finish();
        else if (mWebView.canGoBack()) mWebView.goBack();
        else EventBusHolder.getInstance().post(new ActionEvent("webExit"));
    }

    private void industrialFinanceBack() {
        // With no IndustrialUrl, back exits the flow. If a first-page list exists, a URL
        // containing any entry exits even when history remains, e.g. entry "home" matches
        // ".../Home?x=1" after lowercasing. Without a list, back steps through history and exits
        // when it runs out.
        if (!isResume) return;
        if (mIndustrialUrl == null) {
            EventBusHolder.getInstance().post(new ActionEvent("industrialExit"));
            return;
        }
        if (mIndustrialUrl.getFirstPageRouter() != null) {
            boolean isFirstPage = false;
            for (String s : mIndustrialUrl.getFirstPageRouter()) {
                if (mWebView.getUrl().toLowerCase().contains(s.toLowerCase())) {
                    isFirstPage = true;
                    break;
                }
            }
            if (mWebView.canGoBack()) {
                if (isFirstPage) EventBusHolder.getInstance().post(new ActionEvent("industrialExit"));
                else mWebView.goBack();
            } else {
                EventBusHolder.getInstance().post(new ActionEvent("industrialExit"));
            }
        } else {
            if (mWebView.canGoBack()) mWebView.goBack();
            else EventBusHolder.getInstance().post(new ActionEvent("industrialExit"));
        }

    }

    private void handleBackBuyCar() {
        // Lets the page handle back on a buyCar URL instead of the WebView stepping back.
        mWebView.callHandler("handleBackBuyCar", "", new CallBackFunction() {
            @Override
            public void onCallBack(String jsondata) {

            }
        });
    }
}
