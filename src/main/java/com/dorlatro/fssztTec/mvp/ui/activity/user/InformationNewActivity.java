/*
 * Shows company and role details for the current account. onInitData asks the presenter once for
 * account info. showAccountInfo, and success when the presenter calls it, fill the views only when
 * the cached company info has identification "1" and expiration not "1". Otherwise the views keep
 * whatever text the layout gives them. Both callbacks write mTextPos and mTextIdentity, so
 * whichever runs last decides those two.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.AccountInfo;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.presenter.InformationPresenter;

import app.di.InformationComponentImpl;
import app.contract.AppInfoView;
import app.component.AppComponent;
import navigation.IntentLauncher;
import app.di2.InformationModule;
import app.ui.util.StatusBarUtils;

public class InformationNewActivity extends BaseSupportActivity<InformationPresenter> implements AppInfoView {

    @BindView(R.id.mTextUser)
    TextView mTextUser;
    @BindView(R.id.mTextPos)
    TextView mTextPos;
    @BindView(R.id.mTextTime)
    TextView mTextTime;
    @BindView(R.id.mTextIdentity)
    TextView mTextIdentity;
    @BindView(R.id.mTextAddress)
    TextView mTextAddress;
    @BindView(R.id.mTextCompanyName)
    TextView mTextCompanyName;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        setTitle("账号信息");
        StatusBarUtils.setStatusBarLight(this, true, true, Color.WHITE);
        // Loaded once on creation, not on resume, so changes made elsewhere appear only when the
        // screen is reopened.
        mPresenter.loadAccountInfo();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        InformationComponentImpl.builder()
                .appComponent(appComponent)
                .informationModule(new InformationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_information_new;
    }

    @Override
    public void showMessage(@NonNull String msg) {
        IntentLauncher.showToast(msg);
    }

    @Override
    public void success(Information data) {
        // The company info comes from the app cache, not from data.
        Company.CompanyInfoDTO companyInfo = AppCacheHelper.getCompanyInfo();
        // Details are shown only for identified companies whose identification has not expired
        if (TextUtils.equals(companyInfo.getIsIdentification(), "1") && !TextUtils.equals(companyInfo.getIsExpiration(), "1")) {
            // Unlike showAccountInfo, empty values here leave the current text rather than writing
            // "暂无".
            if (!TextUtils.isEmpty(data.getOrgName())) {
                mTextPos.setText(data.getOrgName());
            }
            if (!TextUtils.isEmpty(data.getPositionName())) {
                mTextIdentity.setText(data.getPositionName());
            }
        }
    }

    @Override
    public void showAccountInfo(AccountInfo data) {
        Company.CompanyInfoDTO companyInfo = AppCacheHelper.getCompanyInfo();
        // Details are shown only for identified companies whose identification has not expired
        if (TextUtils.equals(companyInfo.getIsIdentification(), "1") && !TextUtils.equals(companyInfo.getIsExpiration(), "1")) {
            // Every empty or null field shows the "暂无" placeholder, so no view keeps stale text
            // from an earlier call.
            if (!TextUtils.isEmpty(data.getCompanyName())) {
                mTextCompanyName.setText(data.getCompanyName());
            } else {
                mTextCompanyName.setText("暂无");
            }
            if (!TextUtils.isEmpty(data.getLegalPerson())) {
                mTextUser.setText(data.getLegalPerson());
            } else {
                mTextUser.setText("暂无");
            }
            if (!TextUtils.isEmpty(data.getEstiblishTime())) {
                mTextTime.setText(data.getEstiblishTime());
            } else {
                mTextTime.setText("暂无");
            }
            if (!TextUtils.isEmpty(data.getRegLocation())) {
                mTextAddress.setText(data.getRegLocation());
            } else {
                mTextAddress.setText("暂无");
            }
            if (!TextUtils.isEmpty(data.getOrgName())) {
                mTextPos.setText(data.getOrgName());
            } else {
                mTextPos.setText("暂无");
            }
            // Maps the numeric user type to a label, e.g. 1 gives "法人". Any value other than 0, 1
            // or 2 falls back to "暂无". This overwrites any position name that success put in
            // mTextIdentity.
            switch (data.getUserType()) {
                case 0:
                    mTextIdentity.setText("员工");
                    break;
                case 1:
                    mTextIdentity.setText("法人");
                    break;
                case 2:
                    mTextIdentity.setText("股东");
                    break;
                default:
                    mTextIdentity.setText("暂无");
                    break;
            }
        }
    }

    @Override
    public void showAppVersion(AppVersion data) {

    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

}
