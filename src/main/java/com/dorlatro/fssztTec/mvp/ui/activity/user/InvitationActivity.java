/*
 * Screen for a version invitation code. It connects itself to its presenter through dependency
 * injection, supplies its layout and sets its title. The view contract's loading and close calls
 * go to the base class's loading dialog and to finish().
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.os.Bundle;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.presenter.InvitationPresenter;

import app.di.InvitationComponentImpl;
import app.contract.InvitationView;
import app.component.AppComponent;
import app.di2.InvitationModule;

/**
 * @describe:邀请码界面
 */
public class InvitationActivity extends BaseSupportActivity<InvitationPresenter> implements InvitationView {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component from the shared app component plus a module wrapping this
        // view, then injects into this activity.
        InvitationComponentImpl.builder()
                .appComponent(appComponent)
                .invitationModule(new InvitationModule(this))
                .build().inject(this);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_invitation;
    }

    @Override
    public void onInitData(Bundle bundle) {
        setTitle("版本邀请码");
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
    public void killMyself() {
        finish();
    }
}
