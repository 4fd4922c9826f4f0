/*
 * Splash screen that waits one second and then leaves for MainActivity. onInitData schedules
 * startNextStep, which initializes the Baidu map SDK only when the stored privacy-agreement flag
 * is true. It navigates onward in either case and finishes itself. The presenter is injected
 * through SplashComponentImpl, and permission results are passed to SplashActivityPermissions. The
 * class also holds progress-dialog handling and an APK install routine.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.presenter.SplashPresenter;

import java.io.File;

import app.di.SplashComponentImpl;
import app.contract.SplashView;
import app.component.AppComponent;
import dialog.DialogBuilder;
import app.di2.SplashModule;
import navigation.ActivityNavigator;
import app.ui.util.StatusBarUtils;

public class SplashActivity extends BaseSupportActivity<SplashPresenter>
    implements SplashView {

  private DialogBuilder progressDialog;
  private ProgressBar progressBar;

  /**
   * Builds a handler whose cases drive a progress dialog. A message with what 1001 replaces any
   * existing dialog with a new one at progress 0. 1002 sets the progress from an Integer in obj.
   * 1003 dismisses the dialog and installs the APK whose path is in obj. 1004 only dismisses the
   * dialog.
   */
  public SplashActivity() {
    new Handler() {
      @Override public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          case 1001:
            if (progressDialog != null) {
              progressDialog.cancel();
              progressDialog = null;
            }
            progressDialog = DialogBuilder.create(SplashActivity.this, R.layout.dialog_progress_bar).setGravity(Gravity.CENTER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressBar = progressDialog.findViewById(R.id.progressBar);
            progressBar.setProgress(0);
            progressDialog.show();
            break;
          case 1002:
            progressBar.setProgress((int)msg.obj);
            break;
          case 1003:
            if (progressDialog != null) progressDialog.dismiss();
            String absolutePath = (String)msg.obj;
            installApk(SplashActivity.this, absolutePath);
            break;
          case 1004:
            if (progressDialog != null) progressDialog.dismiss();
            break;
          default:
            break;
        }
      }
    };
  }

  private void startNextStep() {
    initSdkIfAgreed();
  }

  /**
   * A missing preference counts as not agreed, so the SDK is left uninitialized. Navigation to the
   * main screen happens either way.
   */
  private void initSdkIfAgreed() {
    boolean isAgreed = SPUtils.getInstance().getBoolean("isAgreePrivacy", false);
    if (isAgreed) {
      SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
      SDKInitializer.initialize(getApplicationContext());
    }
    navigateToMain();
  }

  @Override public void onInitData(@Nullable Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarRed(this);
    StatusBarUtils.setStatusBarTransparent(this);
    // The delay is 1000 ms, after which startNextStep runs on the handler's thread.
    new Handler().postDelayed(this::startNextStep, 1000L);
  }

  @Override public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_splash;
  }

  /**
   * Builds the splash component from the app component and a SplashModule bound to this view, then
   * injects the presenter.
   */
  @Override public void setupActivityComponent(AppComponent appComponent) {
    SplashComponentImpl.builder()
        .setComponent(appComponent)
        .setModule(new SplashModule(this))
        .build()
        .inject(this);
  }

  public void navigateToMain() {
    ActivityNavigator.navigate(new Intent(SplashActivity.this, MainActivity.class));
    finish();
  }

  /**
   * From API 24 (N) on, the file is exposed through UriUtils.file2Uri with a read grant; older
   * versions use a plain file URI. setFlags comes before addFlags because setFlags replaces all
   * flags, which would drop the read grant. NEW_TASK allows the passed context to be a
   * non-activity.
   */
  public void installApk(Context mContext, String absolutePath) {
    Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
    File file = new File(absolutePath);
    //apk文件与安装路径
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上才集成 FileProvider
      Uri apkUri = UriUtils.file2Uri(file);
      installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      //Add this line to grant the permission to read the uri
      installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    } else {
      installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      installApkIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    }
    mContext.startActivity(installApkIntent);
  }

  @Override public void killMyself() {
    finish();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @SuppressLint("NeedOnRequestPermissionsResult") @Override
  public void
  onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    //注意此处，需要在super后调用用户的方法
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    SplashActivityPermissions.handleStoragePermissionResult(SplashActivity.this, requestCode, grantResults);
  }
}
