/*
 * Main screen with a bottom RadioGroup that switches between home, consult and mine fragments,
 * while the industrial-circle button opens a web page. switchFragment keeps at most one fragment
 * visible: each is added once under the tag "drawer_fragment_" plus its index, then hidden and
 * shown. Fragments restored by the system are matched by tag and through onAttachFragment. Much of
 * the screen is driven by ActionEvents on the bus: menu visibility, status bar colour, returning
 * to the home tab, and a double-press exit. The presenter loads the partner company list and may
 * show a trial notice at startup.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.MenusAuth;
import com.dorlatro.fssztTec.mvp.presenter.HomePresenter;
import com.dorlatro.fssztTec.mvp.ui.fragment.ConsultFragment;
import com.dorlatro.fssztTec.mvp.ui.fragment.HomeFragment;
import com.dorlatro.fssztTec.mvp.ui.fragment.IndustrialCircleFragment;
import com.dorlatro.fssztTec.mvp.ui.fragment.MineFragment;
import com.dorlatro.fssztTec.view.WBH5FaceVerifySDK;

import app.contract.HomeView;

import app.di2.HomeModule;

import app.di.HomeComponentImpl;

import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

import bus.EventBusHolder;

import navigation.ActivityNavigator;

import event.ActionEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.component.AppComponent;

public class HomeActivity extends BaseSupportActivity<HomePresenter> implements HomeView {

    @BindView(R.id.rb_main)
    RadioButton mRbMain;
    @BindView(R.id.rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.home_fragment_layout)
    FrameLayout frameLayout;
    @BindView(R.id.rg)
    RadioGroup mRadioGroup;

    @BindView(R.id.industrial_circle)
    RadioButton mIndustrialCircle;

    @BindView(R.id.consult_order)
    RadioButton mConsultOrder;

    @BindView(R.id.root)
    LinearLayout rootLayout;


    private HomeFragment homeFragment;
    private IndustrialCircleFragment industrialCircleFragment;//行业圈

    private ConsultFragment consultFragment;//会商单

    private MineFragment mineFragment;

    /**
     * Tag of the fragment now shown; the empty string means none has been shown yet.
     */
    private String currentTag = "";

    protected String fragmentTagPrefix = "drawer_fragment_";

    protected FragmentTransaction fragmentTransaction;

    private FragmentManager fragmentManager;

    /**
     * Last real tab selected, restored when the industrial-circle button is tapped; it starts at
     * -1, which RadioGroup.check treats as clearing the selection.
     */
    private int checkedRadioId = -1;
    //记录上次点击时间
    private long lastBackTime = 0;

    private void exitApp() {
        LogUtils.e((System.currentTimeMillis() - lastBackTime) + "=========时间间隔=========");
        //System.currentTimeMillis()无论何时调用，肯定大于2000
        if ((System.currentTimeMillis() - lastBackTime) > 2000) {
            showMessage("再按一次退出程序");
            //更新lastBackTime
            lastBackTime = System.currentTimeMillis();
        } else {//结束程序
            finish();
            System.exit(0);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        HomeComponentImpl.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    /**
     * Passed empty to MineFragment.newInstance in createFragments.
     */
    private MenusAuth.ChildrenDTO childrenMenu = new MenusAuth.ChildrenDTO();

    /**
     * Maps a tab index to its fragment field; any index outside 0 to 3, or a field not yet set,
     * yields null.
     */
    private Fragment getFragmentByIndex(int checkedIndex) {
        Fragment fragment = null;
        switch (checkedIndex) {
            case 0: {
                fragment = homeFragment;
                break;
            }
            case 1: {
                fragment = industrialCircleFragment;
                break;
            }
            case 2: {
                fragment = consultFragment;
                break;
            }
            case 3: {
                fragment = mineFragment;
                break;
            }
        }
        return fragment;
    }

    /**
     * 创建 fragment
     **/
    private void createFragments() {
        homeFragment = HomeFragment.newInstance();
        industrialCircleFragment = IndustrialCircleFragment.newInstance();
        consultFragment = ConsultFragment.newInstance();
        mineFragment = MineFragment.newInstance(childrenMenu);
    }

    private void resetRootLayoutParams() {
        // FrameLayout params with zero margins, so the root fills its parent again and any earlier
        // margins or size are replaced.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        rootLayout.setLayoutParams(layoutParams);
    }

    //切换界面
    private void switchFragment(int checkedIndex) {
        // Switching is impossible until onInitData has assigned fragmentManager.
        if (fragmentManager == null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        // Choosing the tab already shown returns before any change; the transaction begun above is
        // never committed.
        if (currentTag.equals(fragmentTagPrefix + checkedIndex)) {
            return;
        }
        //隐藏当前显示的Fragment
        if (!TextUtils.isEmpty(currentTag)) {
            Fragment current = fragmentManager.findFragmentByTag(currentTag);

            if (current != null) {
                fragmentTransaction.hide(current);
            }
        }
        //在FragmentManager中查找目标Fragment
        Fragment target = fragmentManager.findFragmentByTag(fragmentTagPrefix + checkedIndex);
        if (target == null) {
            //若查找不到，说明当前是第一次点击，需要创建并加入FragmentManager中
            target = getFragmentByIndex(checkedIndex);
            // With no fragment for the index, currentTag is set to null and nothing is committed.
            if (target == null) {
                currentTag = null;
                return;
            }
            // Added with its tag so that later switches, and lookups after recreation, find it
            // through findFragmentByTag instead of adding it again.
            fragmentTransaction.add(R.id.frame_layout, target, fragmentTagPrefix + checkedIndex);
        } else {
            fragmentTransaction.show(target);
        }
        //将currentTag更新为当前Fragment的tag
        currentTag = fragmentTagPrefix + checkedIndex;
        fragmentTransaction.commit();
        // Listeners are told after each real page switch, not when the same tab is chosen again.
        EventBusHolder.getDefault().post(new ActionEvent("switchPage"));
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            mRbMain.setChecked(true);
            switchFragment(0);
        }
        StatusBarUtils.setRedStatusBar(this);
        StatusBarUtils.initStatusBar(this);

        mPresenter.loadPartnerCompanyList();
        fragmentManager = getSupportFragmentManager();
        // Tabs that show a fragment record checkedRadioId, so a later industrial-circle tap can
        // restore the selection.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main:
                        EventBusHolder.getDefault().post(new ActionEvent("refreshUserInfo"));
                        switchFragment(0);
                        checkedRadioId = R.id.rb_main;
                        break;
                    case R.id.industrial_circle:
                        // The industrial-circle button never stays selected: the previous tab is
                        // re-checked first, which shows that tab again, and then the web page is
                        // opened.
                        mRadioGroup.check(checkedRadioId);
                        ActivityNavigator.startActivity(new Intent(HomeActivity.this, WebActivity.class).putExtra("url", "https://app.example/shopHome"));
                        break;
                    case R.id.consult_order:
                        EventBusHolder.getDefault().post(new ActionEvent("refreshUserInfo"));
                        switchFragment(2);
                        checkedRadioId = R.id.consult_order;
                        break;
                    case R.id.rb_mine:
                        switchFragment(3);
                        checkedRadioId = R.id.rb_mine;
                        break;
                }
            }
        });
        createFragments();
        // Checking rb_main fires the listener above, which switches to index 0 and records the
        // tab; the explicit call that follows then hits the same-tag early return.
        mRbMain.setChecked(true);
        switchFragment(0);
        //判断认证
        //判断剩余几次认证
        String trial = AppCacheHelper.getCompanyInfo().getTrial();
        // parseInt throws on a non-numeric trial value. For example, "3" can lead to the notice
        // while "6" never does; it appears only while the company is unidentified ("0") and the
        // expiration warning flag is false.
        if (!TextUtils.isEmpty(trial) && Integer.parseInt(trial) <= 5) {
            //判断次数够不够
            if (!AppCacheHelper.isExpirationWarnLog() && AppCacheHelper.getCompanyInfo().getIsIdentification().equals("0")) {
                mPresenter.showNoticeDialog(this, trial);

            }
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
        CustomToast.makeInfoToast(HomeActivity.this, message).show();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (industrialCircleFragment == null && fragment instanceof IndustrialCircleFragment) {
            industrialCircleFragment = (IndustrialCircleFragment) fragment;
        }
        if (consultFragment == null && fragment instanceof ConsultFragment) {
            consultFragment = (ConsultFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only announced as "back"; the exit prompt in exitApp runs only when
        // an "exit" ActionEvent arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.e("=========执行了back========");
            EventBusHolder.getDefault().post(new ActionEvent("back"));
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        // Actions are checked in order and the first match wins; unknown actions are ignored.
        if (TextUtils.equals(event.getAction(), "quit")) {
            finish();
        } else if (TextUtils.equals(event.getAction(), "hideMenu")) {
            mRadioGroup.setVisibility(View.GONE);
        } else if (TextUtils.equals(event.getAction(), "showMenu")) {
            mRadioGroup.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(event.getAction(), "setBarRed")) {
            StatusBarUtils.setRedStatusBar(this);
        } else if (TextUtils.equals(event.getAction(), "setBarWhite")) {
            StatusBarUtils.setWhiteStatusBar(this);
        } else if (TextUtils.equals(event.getAction(), "exit")) {
            exitApp();
        } else if (TextUtils.equals(event.getAction(), "getAuthSuccess")) {
            // Returns to the home tab; if it is already shown, switchFragment returns at its
            // same-tag check.
            mRbMain.setChecked(true);
            switchFragment(0);
        } else if (event.getAction().equals("returnFront")) {
            LogUtils.e("=======Home的======接收到returnFront===========");
            // Restores full-size, margin-free layout params on the root layout.
            resetRootLayoutParams();
        } else if (TextUtils.equals(event.getAction(), "exitHome")) {
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String backHome = intent.getStringExtra("backHomes");
        LogUtils.e(backHome + "======执行了onNewIntent=======");
        // Only the "backHomes" extra with that exact value resets the screen: red status bar, home
        // tab, visible menu and a user-info refresh.
        if (TextUtils.equals(backHome, "backHomes")) {
            StatusBarUtils.setRedStatusBar(this);
            mRbMain.setChecked(true);
            switchFragment(0);
            mRadioGroup.setVisibility(View.VISIBLE);
            EventBusHolder.getDefault().post(new ActionEvent("refreshUserInfo"));
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The industrial-circle button is shown while the flag is true and removed from layout
        // (GONE) when it is false.
        if (loading) {
            mIndustrialCircle.setVisibility(View.VISIBLE);
        } else {
            mIndustrialCircle.setVisibility(View.GONE);
        }
    }
}
