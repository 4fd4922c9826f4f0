/*
 * Main screen that shows a WebFragment with the shop home page and adjusts the status bar and
 * layout in answer to event bus messages. On a fresh start it creates the fragment and submits any
 * cached crash log through the UserPresenter. After recreation it reuses the fragment that the
 * fragment manager restored. The back key is turned into a webBack action, and an exit requested
 * through mainActivityExit needs a second request within two seconds. The activity registers on
 * the bus in onStart and unregisters in onDestroy, so the resumed flag is what keeps a background
 * instance from reacting.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.presenter.UserPresenter;
import com.dorlatro.fssztTec.mvp.ui.fragment.WebFragment;
import com.dorlatro.fssztTec.view.WBH5FaceVerifySDK;

import bus.EventBusHolder;

import app.di.UserComponentImpl;

import app.contract.UserView;

import app.component.AppComponent;

import event.ActionEvent;
import event.ColorEvent;

import app.di2.UserModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.util.StatusBarUtils;

public class MainActivity extends BaseSupportActivity<UserPresenter> implements UserView {


    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.root)
    LinearLayout rootLayout;
    private WebFragment webFragment;
    private boolean showSplash = false;
    /**
     * Time of the last exit request in milliseconds. Starting at 0 means the first request always
     * falls outside the two-second window.
     */
    private long lastBackPressTime = 0;


    /**
     * True between onResume and onPause. Back handling and mainActivityExit only act while this is
     * set.
     */
    private boolean resumed = false;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        showSplash = intent.getBooleanExtra("isShowSplash", false);
        // A non-null state means the activity was recreated and the fragment manager restores the
        // fragment. It is therefore found by the tag used below instead of being added a second
        // time.
        if(savedInstanceState!=null){
            LogUtils.e("============系统回收了进程============");
            webFragment = (WebFragment) getSupportFragmentManager().findFragmentByTag("webFragment");
        }else {


            int statusBarHeight = BarUtils.getStatusBarHeight();

            LogUtils.e(statusBarHeight+"========BarUtilsgetStatusBarHeight=====");
            StatusBarUtils.setStatusBarRed(this);
            StatusBarUtils.setupStatusBar(this);



            webFragment = WebFragment.newInstance("https://shop.example/shopHome?refreshToken=1", showSplash);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The "webFragment" tag must match the lookup in the recreated branch.
            fragmentTransaction.replace(R.id.fl, webFragment, "webFragment");
            fragmentTransaction.commit();
            //提交崩溃日志
            String exception = AppCacheHelper.getException();
            // A stored exception text is sent only on a fresh start. An empty or null value sends
            // nothing.
            if(!TextUtils.isEmpty(exception)){
                LogUtils.e(exception+"=============");
                mPresenter.submitCrashLog(exception);
            }
        }
        // Runs on both paths, so the title bar is hidden whether or not state was restored.
        title.setVisibility(View.GONE);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component from the app component and a UserModule for this view, then
        // injects this activity.
        UserComponentImpl.builder()
                .setComponent(appComponent)
                .setModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.act_main;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.e("=========执行了back========");
            // Back is always consumed. When not resumed nothing is posted, so the key does
            // nothing.
            if(resumed){
                EventBusHolder.getInstance().post(new ActionEvent("webBack"));
            }

            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        if (TextUtils.equals(event.getAction(),"quit")) {
            finish();
        } else if (TextUtils.equals(event.getAction(),"setMineBar")) {
            StatusBarUtils.setStatusBarRed(this);
        } else if (TextUtils.equals(event.getAction(),"setActivityBar")) {
            StatusBarUtils.setStatusBarRed(this);
        } else if (event.getAction().equals("returnFront")) {
            LogUtils.e("=======Web的======接收到returnFront===========");
            resetRootLayoutMargins();
        } else if (event.getAction().equals("mainActivityExit")) {
            LogUtils.e("=======Web的======mainActivityExit===========");
            // The exit only counts while in the foreground, so a paused instance neither shows the
            // hint nor exits.
            if (resumed) {
                handleBackExit();
            }

        } else if(TextUtils.equals(event.getAction(),"exitHome")){
            finish();
        } else if(TextUtils.equals(event.getAction(),"hideTitleBar")){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceType")
    public void onMoonEvent(ColorEvent event) {
        if (TextUtils.equals(event.getType(), "updateColor")) {
            String areaColor = event.getAreaColor();
            // Colors arrive without the leading #. For example "FF0000" becomes "#FF0000" and
            // parses to opaque red. An invalid or null value makes parseColor throw.
            int parseAreaColor = Color.parseColor("#" + areaColor);
            int parseColor = Color.parseColor("#" + event.getColor());
            StatusBarUtils.setStatusBarRed(this);
            StatusBarUtils.setStatusBarColor(this,parseColor);

        } else if (TextUtils.equals(event.getType(),"notUpdateColor")) {
            StatusBarUtils.setStatusBarRed(this);
            StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.background));
        } else if(TextUtils.equals(event.getType(),"changeNativeAreaColor")){
            // A missing area color ends the handling with no change to the status bar.
            if(event.getAreaColor()==null){
                return;
            }
            int parseAreaColor = Color.parseColor("#" + event.getAreaColor());
            int parseColor = Color.parseColor("#" + event.getColor());
            StatusBarUtils.setStatusBarRed(this);
            StatusBarUtils.setStatusBarColor(this,parseColor);

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public boolean useEventBus() {
        // Returns false, because this activity registers itself in onStart and unregisters in
        // onDestroy.
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so registration is checked first to
        // avoid registering again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 再按一次退出确认
     */
    private void handleBackExit() {
        LogUtils.e((System.currentTimeMillis() - lastBackPressTime) + "=========时间间隔=========");
        // More than 2000 ms since the last request shows the hint and restarts the window. For
        // example, requests at 10,000 and 11,500 ms are 1,500 ms apart, so the second one finishes
        // the activity and then ends the whole process through System.exit.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }

    }

    private void resetRootLayoutMargins() {
        // FrameLayout params suit a FrameLayout parent. They replace the root's current params so
        // that it fills the parent with zero margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        rootLayout.setLayoutParams(layoutParams);
    }


}
