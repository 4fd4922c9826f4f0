/*
 * Runs the about screen: web-page links, a cache-clear dialog, a record dialog and an in-app
 * update. Tapping the version row asks the presenter to check the version, and the reply arrives
 * in showAppVersion. That method hands a release path containing .apk to AboutStoragePermissions,
 * and permission results are forwarded there as well. downloadApk turns downloader callbacks into
 * numbered messages for the handler, which drives a progress dialog on the main thread and finally
 * starts the package installer. The dialog and progressBar fields are shared between the handler
 * and onDestroy.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.presenter.InformationPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;

import java.io.File;

import app.contract.AppInfoView;
import app.di.InformationComponentImpl;
import app.di2.InformationModule;
import app.download.DownloadListener;
import app.download.FileDownloader;
import app.ui.util.CacheCleaner;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

import app.component.AppComponent;
import dialog.DialogBuilder;
import navigation.ActivityNavigator;

public class AboutActivity extends BaseSupportActivity<InformationPresenter> implements AppInfoView {
    @BindView(R.id.tv_version)
    LinearLayout mTvVersion;
    @BindView(R.id.text_version)
    TextView mTextVersion;

    private ProgressBar progressBar;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        InformationComponentImpl.builder().appComponent(appComponent).informationModule(new InformationModule(this)).build().inject(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        setTitle("关于我们");
        StatusBarUtils.setup(this, true, true, Color.WHITE);
        mTextVersion.setText("2.1.21");
        // Logs the cache size as a diagnostic. Any exception from the size lookup propagates out
        // of onInitData wrapped in a RuntimeException.
        try {
            LogUtils.e(CacheCleaner.getCacheSize(this) + "======CacheDataManager=========");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private DialogBuilder dialog;
    /**
     * Created without a looper argument, so it is tied to the thread that constructs the activity,
     * normally the main thread. Downloader callbacks post here so every dialog and progress-bar
     * change happens on that thread. The obj is an Integer for 1002, a file path String for 1003,
     * and unset otherwise.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1001:// 开始下载
                    // A dialog left over from an earlier download is cancelled first, so only one
                    // progress dialog is shown.
                    if (dialog != null) {
                        dialog.cancel();
                        dialog = null;
                    }
                    dialog = DialogBuilder.create(AboutActivity.this, R.layout.dialog_app_progress_download).setGravity(Gravity.CENTER);
                    dialog.setCanceledOnTouchOutside(false);//设置点击弹框外部不会消失弹框
                    // progressBar is taken from the new dialog here, so progress messages depend
                    // on a 1001 message having arrived first.
                    progressBar = dialog.findViewById(R.id.progressbar);
                    progressBar.setProgress(0);
                    dialog.show();
                    break;
                case 1002:// 下载进度
                    // onProgress autoboxed the value to an Integer, and this cast unboxes it. For
                    // example, 42 sets the bar to 42.
                    int progress = (int) msg.obj;
                    progressBar.setProgress(progress);
                    break;
                case 1003:// 下载完成
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    String path = (String) msg.obj;
                    // The path reported by the downloader is handed straight to installApk.
                    installApk(AboutActivity.this, path);
                    break;
                case 1004:// 下载错误
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    break;
            }

        }
    };

    /**
     * The URL is stored as the DownFile's filePath. Each of the four callbacks posts a message to
     * the handler, and onError also logs, so no view is touched from the callbacks themselves.
     */
    public void downloadApk(String downloadUrl) {
        DownFile downFile = new DownFile();
        downFile.setFilePath(downloadUrl);

        new FileDownloader().download(this, downFile, new DownloadListener() {
            @Override
            public void onSuccess(String result) {
                // Message.obtain reuses a pooled message instead of allocating one per callback,
                // which matters for frequent progress ticks.
                Message message = Message.obtain();
                message.obj = result;
                message.what = 1003;
                handler.sendMessage(message);
            }

            @Override
            public void onProgress(int progress) {
                Message message = Message.obtain();
                message.obj = progress;
                message.what = 1002;
                handler.sendMessage(message);
            }

            @Override
            public void onStart() {
                Message message = Message.obtain();
                message.what = 1001;
                handler.sendMessage(message);
            }

            @Override
            public void onError(String e) {
                LogUtils.e(e + "========onFailure=======");
                Message message = Message.obtain();
                message.what = 1004;
                handler.sendMessage(message);

            }
        });
    }

    public void installApk(Context context, String filePath) {
        Intent installApk = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = UriUtils.file2Uri(file);
            // NEW_TASK lets the intent start from any Context passed in, not only from an
            // Activity.
            installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installApk.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApk.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(installApk);
    }


    @Override
    protected void onDestroy() {
        // The download goes on to the install; its progress dialog closes with the screen.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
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
        CustomToast.makeInfoToast(this, message).show();
    }


    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Routes by view id. The version row checks for updates, and three rows open WebActivity with
     * a url extra. text_logout opens the cache-clear dialog, and text_check_update opens
     * showIcpRecordDialog.
     */
    @OnClick({R.id.tv_version, R.id.text_user_agreement, R.id.text_privacy_policy, R.id.text_about_us, R.id.text_logout, R.id.text_check_update})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_version:
                mPresenter.checkVersion(this);
                break;
            case R.id.text_user_agreement:
                ActivityNavigator.start(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/userAgreement"));
                break;
            case R.id.text_privacy_policy:
                ActivityNavigator.start(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/privacyPolicy"));
                break;
            case R.id.text_about_us:
                ActivityNavigator.start(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/about"));
                break;
            case R.id.text_logout:
                mPresenter.showClearCacheDialog(this);
                break;
            case R.id.text_check_update:
               mPresenter.showIcpRecordDialog(this);
               break;
            default:
                break;
        }
    }

    @Override
    public void showAppVersion(AppVersion appVersion) {
        // A release path with no .apk anywhere in it is rejected with a message and nothing is
        // downloaded. For example, a path ending in app.apk passes.
        if (!appVersion.getReleasePath().contains(".apk")) {
            showMessage("获取下载地址失败");
            return;
        }
        AboutStoragePermissions.runWithStoragePermission(this, appVersion.getReleasePath());
    }

    @Override
    public void success(Information information) {

    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is forwarded so AboutStoragePermissions can match the request code and grant
        // results against its own request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AboutStoragePermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }



}
