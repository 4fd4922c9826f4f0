/*
 * Settings screen whose rows all go through onClick. About and feedback open their own activities.
 * User agreement and privacy open WebActivity with a page address in the "url" extra. Clear cache
 * hands the choice to the presenter's dialog. Dependencies are injected in setupActivityComponent,
 * and loading, message and close requests map onto the loading dialog, a custom toast and finish.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.presenter.SettingPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;

import app.di.SettingComponentImpl;

import app.di2.SettingModule;

import app.contract.CompanyInfoView;

import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

import navigation.ActivityNavigator;

import app.component.AppComponent;

public class SettingActivity extends BaseSupportActivity<SettingPresenter> implements CompanyInfoView {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting_frag;
    }

    @Override
    public void onInitData(@Nullable Bundle bundle) {
        setTitle("设置");
        StatusBarUtils.setStatusBar( this,  true, true, Color.WHITE);
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
            // The component is built from the app component plus a module that is given this
            // activity, which implements CompanyInfoView.
            SettingComponentImpl.builder().setComponent(appComponent).setModule(new SettingModule(this)).build()
                .inject(this);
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
        CustomToast.makeText(this, message).show();
    }

    @Override
    public void killMyself() {
         finish();
    }

    /**
     * The ids listed here are the ones the view binding attaches to this method; a click from any
     * other view matches no case and is ignored.
     */
    @OnClick({R.id.llt_about, R.id.llt_clear_cache, R.id.llt_feedback,R.id.llt_privacy,R.id.llt_user_agreement})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_about:
                ActivityNavigator.launchActivity(AboutActivity.class);
                break;
            case R.id.llt_clear_cache:
                // Clearing is left to the presenter, which is handed this activity to show its
                // confirmation dialog.
                mPresenter.showClearCacheDialog(this);
                break;
            case R.id.llt_user_agreement:
                ActivityNavigator.start(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/userAgreement"));
                break;
            case R.id.llt_privacy:
                ActivityNavigator.start(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/privacyPolicy"));
                break;
            case R.id.llt_feedback:
                ActivityNavigator.launchActivity(OpinionActivity.class);
                break;
        }
    }

    @Override
    public void showUserInfo(Information information) {

    }

}
