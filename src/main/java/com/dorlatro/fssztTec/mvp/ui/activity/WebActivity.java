/*
 * Hosts a WebFragment for the URL passed in the "url" extra and hides the native title bar. It
 * talks to the page mostly through ActionEvents on the event bus. The back key is turned into a
 * "webBack" event instead of closing, and the activity itself closes only when a "webExit" event
 * arrives. It registers on the bus in onStart and unregisters in onDestroy. Results from face
 * verification are forwarded to WBH5FaceVerifySDK.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.WebFragment;
import com.dorlatro.fssztTec.view.WBH5FaceVerifySDK;
import com.jess.arms.mvp.IView;

import bus.EventBusHolder;
import app.component.AppComponent;
import event.ActionEvent;
import app.ui.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseSupportActivity implements IView {
  String url = "";
  @BindView(R.id.title) RelativeLayout title;
  @BindView(R.id.root_layout) LinearLayout rootLayout;

  @Override public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_web;
  }

  @Override public boolean useEventBus() {
    return false;
  }

  @Override public void setupActivityComponent(AppComponent appComponent) {

  }

  /**
   * Gives the root layout full-size FrameLayout parameters with zero margins; runs when a
   * "returnFront" event arrives.
   */
  private void resetRootLayoutParams() {
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    lp.setMargins(0, 0, 0, 0);
    rootLayout.setLayoutParams(lp);
  }

  /**
   * A missing extra leaves url null, which is passed on to the fragment unchanged. The fragment is
   * added under the tag "webFragment" in R.id.frameWeb.
   */
  @Override public void onInitData(Bundle savedInstanceState) {
    url = getIntent().getStringExtra("url");
    WebFragment fragment = WebFragment.newInstance(url, false);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.frameWeb, fragment, "webFragment");
    ft.commit();
    title.setVisibility(View.GONE);
  }

  @Override public void killMyself() {
    finish();
  }

  // 接收人脸刷脸返回的结果
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBusHolder.getInstance().unregister(WebActivity.this);
  }

  /**
   * Back is consumed and announced as "webBack", so it never finishes the activity directly. Every
   * other key returns false without calling super, so the default key handling does not run for
   * them.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      LogUtils.e("=========执行了back========");
      EventBusHolder.getInstance().post(new ActionEvent("webBack"));
      return true;
    }
    return false;
  }

  /**
   * Handles "webExit" by finishing, "setBarRed" and "setBarWhite" by recoloring the status bar,
   * and "returnFront" by resetting the root layout; other actions are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMoonEvent(ActionEvent actionEvent) {
    if (TextUtils.equals(actionEvent.getAction(), "webExit")) {
      LogUtils.e("==========webExit==========");
      finish();
    } else if (TextUtils.equals(actionEvent.getAction(), "setBarRed")) {
      StatusBarUtils.setStatusBarRed(this);
    } else if (TextUtils.equals(actionEvent.getAction(), "setBarWhite")) {
      StatusBarUtils.setStatusBarWhite(this);
    } else if (actionEvent.getAction().equals("returnFront")) {
      LogUtils.e("=======Web的======接收到returnFront===========");
      resetRootLayoutParams();
    }
  }

  /**
   * Registration is checked on each start, so returning to the activity does not register it a
   * second time on the default bus.
   */
  @Override protected void onStart() {
    super.onStart();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBusHolder.getInstance().register(WebActivity.this);
    }
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }
}
