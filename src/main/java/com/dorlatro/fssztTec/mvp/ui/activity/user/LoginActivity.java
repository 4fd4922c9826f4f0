/*
 * Login screen that checks the phone and password, encrypts both and hands them to the presenter.
 * Once the presenter reports back, it routes the user by cached user type and company count. It
 * also has an update path: a download URL passed to showCodeSent goes through a storage-permission
 * helper. FileDownloader callbacks become messages for downloadHandler, which drives a progress
 * dialog and finally opens the package installer. Both text fields share one TextWatcher that
 * changes the login button's background, and an EventBus event can close the screen.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.http.request.LoginRequest;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.presenter.LoginPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.view.PrivateTextSpan;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.LoginComponentImpl;
import app.contract.LoginView;
import app.component.AppComponent;
import dialog.DialogBuilder;
import app.download.DownloadListener;
import app.download.FileDownloader;
import event.ActionEvent;
import app.di2.LoginModule;
import navigation.ActivityNavigator;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

/**
 * <p>
 * 描述：登录
 */
public class LoginActivity extends BaseSupportActivity<LoginPresenter> implements LoginView, TextWatcher {
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.text_toast)
    TextView mTvToast;
    @BindView(R.id.cb_isChecked)
    CheckBox mCbCheck;
    @BindView(R.id.pwd_display)
    ImageView mImgPwdDisplay;
    //dialog布局

    private DialogBuilder progressDialog;
    private ProgressBar progressBar;
    /**
     * False means the password is masked; each eye click flips it.
     */
    private boolean passwordVisible = false;
    /**
     * Checks connectivity and reports through messageHandler: 1005 when connected, 1004 when
     * offline. The handler then shows the toast on the main thread, where the activity and
     * therefore the Handler were created.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                LogUtils.e("======true=========");
                messageHandler.sendEmptyMessage(1005);
            } else {
                LogUtils.e("======false=========");
                messageHandler.sendEmptyMessage(1004);
            }
        }
    };
    /**
     * Turns the two connectivity codes into toasts. These codes are separate from
     * downloadHandler's codes even where the numbers match, because each Handler receives only its
     * own messages.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    ToastUtils.showShort("网络不给力，请检查您的网络设置");
                    break;
                case 1005:
                    ToastUtils.showShort("系统升级中，请耐心等候");
                    break;
            }
        }
    };
    // 下载及安装程序
    private Handler downloadHandler = new Handler() {
        // Receives FileDownloader callbacks in order. 1001 opens a new progress dialog, 1002 sets
        // the bar, 1003 closes the dialog and installs the file named in msg.obj, and 1004 closes
        // it after an error. 1002 depends on 1001 having run first, because progressBar is
        // assigned only there.
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 下载apk过程展示
                case 1001:
                    // Cancels any dialog left from an earlier download, so only one progress
                    // dialog is ever shown.
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog = null;
                    }

                    progressDialog = DialogBuilder.create(LoginActivity.this, R.layout.dialog_update_progress).setGravity(Gravity.CENTER);
                    progressDialog.setCanceledOnTouchOutside(false);

                    // The progress bar lives inside the dialog layout, so it can only be looked up
                    // after the dialog is created. It restarts at 0 for each download.
                    progressBar = progressDialog.findViewById(R.id.textView31);
                    progressBar.setProgress(0);
                    progressDialog.show();
                    break;
                // 更新进度条
                case 1002:
                    // msg.obj holds the int boxed by onProgress; for example, a callback of 42
                    // sets the bar to 42.
                    int progress = (Integer) msg.obj;
                    progressBar.setProgress(progress);
                    break;
                case 1003:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String fileName = (String) msg.obj;
                    installApk(LoginActivity.this, fileName);
                    break;
                case 1004:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        LoginComponentImpl.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build().inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_login;
    }

    @Override
    public void onInitData(@Nullable Bundle bundle) {
        // Draws under a light status bar, then fills in the last saved account and password.
        UltimateBarX.statusBar(this).fitWindow(false).light(true).apply();
        mEditPhone.setText(AppCacheHelper.getAccount());
        mEditPwd.setText(AppCacheHelper.getPassword());
        // Each label is six characters including the book-title brackets. The span range 0 to 6
        // therefore covers the whole label and turns it into one clickable link.
        SpannableString  agreementText = new SpannableString("《注册协议》");
        SpannableString  privacyText = new SpannableString("《隐私政策》");
        PrivateTextSpan agreementSpan =new PrivateTextSpan("https://app.example/userAgreement",this);
        PrivateTextSpan privacySpan =new PrivateTextSpan("https://app.example/privacyPolicy",this);
        agreementText.setSpan(agreementSpan,0,6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(privacySpan,0,6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvToast.setText("阅读并同意");
        mTvToast.append(agreementText);
        mTvToast.append("和");
        mTvToast.append(privacyText);
        // LinkMovementMethod lets the clickable spans receive taps; without it the links would
        // show but not respond.
        mTvToast.setMovementMethod(LinkMovementMethod.getInstance());
        // The listeners are attached after the fields are filled in, so the cached values set
        // above never pass through onTextChanged.
        mEditPhone.addTextChangedListener(this);
        mEditPwd.addTextChangedListener(this);
    }
    /**
     * Clears the cached user, the expiry warning flag and the saved session before any validation,
     * so even a rejected attempt removes the previous login state. The checks run in the order
     * phone, password, agreement checkbox, and stop at the first failure with a message.
     */
    private void attemptLogin(){
        AppCacheHelper.setExpirationWarnLog(false);
        AppCacheHelper.clearUser();
        SPUtils.getInstance().remove("sessionItem");
        StatusBarUtils.hideSoftInput(this);
        String phone = mEditPhone.getText().toString().trim();
        String password = mEditPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.please_input_phone));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.please_input_pwd));
            return;
        }
        if (!mCbCheck.isChecked()) {
            showMessage(getString(R.string.please_choose_private));
            return;
        }
        try {
            // Newline characters are removed from the encrypted output before it is sent. If
            // encryption throws, the stack trace is printed and no request is made.
            String pwd = StatusBarUtils.encrypt(password).replaceAll("\n", "");
            String phones = StatusBarUtils.encrypt(phone).replaceAll("\n", "");
            mPresenter.login(this, new LoginRequest(pwd,phones));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts downloading the given URL. Each FileDownloader callback is forwarded as a message to
     * downloadHandler, so the dialog and the installer are touched only on that handler's thread.
     */
    public void downloadApk(String url) {
        DownFile downloadEntity = new DownFile();
        downloadEntity.setFilePath(url);
        //下载文件方法
        FileDownloader fileDownloader =  new FileDownloader();
        fileDownloader.download(this, downloadEntity, new DownloadListener() {
            @Override
            public void onSuccess(String fileName) {
                // 完成后关闭对话框
                Message message = Message.obtain();
                message.obj = fileName;
                message.what = 1003;
                downloadHandler.sendMessage(message);
            }
            @Override
            public void onError(String error) {
                LogUtils.e(error + "========onFailure=======");
                Message message = Message.obtain();
                message.what = 1004;
                downloadHandler.sendMessage(message);
            }

            @Override
            public void onStart() {
                // 准备下载及安装程序
                Message message = Message.obtain();
                message.what = 1001;
                downloadHandler.sendMessage(message);
            }

            @Override
            public void onProgress(int progress) {
                Message message = Message.obtain();
                message.obj = progress;
                message.what = 1002;
                downloadHandler.sendMessage(message);
            }

        });

    }

    /**
     * 安装Apk
     *
     * @param fileName 要安装apk文件的完整路径
     */
    public void installApk(Context context, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri;
            uri = UriUtils.file2Uri(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    public void showCodeSent(String msg) {
        // Only a message containing ".apk" counts as a download URL; anything else, including an
        // empty string, shows a failure toast.
        if (!msg.contains(".apk")) {
            showMessage("获取下载地址失败");
            return;
        }
        // Passes the URL to the storage permission helper, whose result comes back later through
        // onRequestPermissionsResult.
        LoginStoragePermissions.runWithStoragePermission(this,msg);
    }

    @Override
    public void showRegisterSuccess() {

    }

    @Override
    public void showCodeError(String msg) {
        // Uses the typed phone number as a cache key for a company value. The credentials are
        // saved before the branch, so both paths keep them.
        LogUtils.e(AppCacheHelper.getCacheValue(mEditPhone.getText().toString()) + "=============");
        String company = AppCacheHelper.getCacheValue(mEditPhone.getText().toString());
        AppCacheHelper.saveCredentials(mEditPhone.getText().toString(), mEditPwd.getText().toString());
        // With no cached company, the user goes straight to routing; otherwise the presenter
        // checks the company login first.
        if (TextUtils.isEmpty(company)) {
            hideLoading();
            navigateAfterLogin();
        } else {
            //校验企业登陆
            mPresenter.loginCompany(mEditPhone.getText().toString());
        }
    }

    /**
     * 若未绑定手机，跳转到绑定手机页面，否则跳转到链接
     */
    private void navigateAfterLogin() {
        // User type 2 goes to phone binding when isBindMobile is "0", and to MainActivity
        // otherwise. User type 1 goes to a web page to choose a company when the tenant count is
        // above 0, or to create one when it is 0. Only the MainActivity route finishes this
        // screen, and any other user type sees only the toast.
        showMessage("登录成功");
        if (AppCacheHelper.getUserType()==2){
            if (AppCacheHelper.getUser().getIsBindMobile().equals("0")){
                ActivityNavigator.startActivity(new Intent(this, BindPhoneActivity.class).putExtra("from","login"));
            }else {
                ActivityNavigator.startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }else if (AppCacheHelper.getTenantCount()>0&&AppCacheHelper.getUserType()==1){
            // The company id added as a query parameter is the cached value keyed by the typed
            // phone number.
            ActivityNavigator.startActivity(new Intent(this, WebActivity.class).putExtra("url","https://app.example/chooseCompany?fromPage=1&companyId="+AppCacheHelper.getCacheValue(mEditPhone.getText().toString())));
        }else if (AppCacheHelper.getTenantCount()==0&&AppCacheHelper.getUserType()==1){
            ActivityNavigator.startActivity(new Intent(this, WebActivity.class).putExtra("url","https://app.example/createCompany"));
        }
    }

    @Override
    public void showResetSuccess() {
        hideLoading();
        ActivityNavigator.startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the storage helper can continue or drop the pending download.
        LoginStoragePermissions.onStoragePermissionResult(this,requestCode,grantResults);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget, R.id.pwd_display})
    protected void onClick(View view) {
        // One handler serves all four clickable views and branches on the view id.
        switch (view.getId()) {
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.tv_register:
                ActivityNavigator.startActivity(new Intent(this, RegisterActivity.class).putExtra("type",1));
                break;
            case R.id.tv_forget:
                ActivityNavigator.startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.pwd_display:
                // While the password is hidden, a click shows plain text and switches to the
                // crossed-eye icon; otherwise it masks the text again. Moving the selection to the
                // end keeps the cursor after the last character when the transformation method
                // changes.
                if(!passwordVisible){
                    mImgPwdDisplay.setImageResource(R.mipmap.login_eye_invisible);
                    mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //noinspection ConstantConditions
                    mEditPwd.setSelection(mEditPwd.length());
                }else {
                    mImgPwdDisplay.setImageResource(R.mipmap.login_eye);
                    mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //noinspection ConstantConditions
                    mEditPwd.setSelection(mEditPwd.length());

                }
                passwordVisible = !passwordVisible;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        // Closes the screen when another part of the app posts the "finishLogin" action; the event
        // is delivered on the main thread.
        if (event.getAction().equals("finishLogin")) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }


    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages use a custom info toast, not the plain toasts used for connectivity.
        CustomToast.makeInfoToast(this, message).show();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for either field, since both share this watcher. The active background is set only
        // while both fields are non-empty; for example, a phone with an empty password keeps the
        // pale button.
        if (mEditPwd.getText().length() > 0 && mEditPhone.getText().length() > 0) {
            mTvLogin.setBackgroundResource(R.drawable.shape_login_btn_100dp);
        } else {
            mTvLogin.setBackgroundResource(R.drawable.shape_blue_94bfff_100dp);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
