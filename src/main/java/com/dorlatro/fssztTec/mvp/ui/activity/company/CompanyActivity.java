/*
 * Shows the company account settings screen. Each time it resumes, it asks the injected presenter
 * to load the company details. getDetailsSuccess keeps those details, copies their identification
 * flag into the cached company info, and sets the visibility and enabled state of the version and
 * invite-code views. Taps on the bound views open web pages or the phone-binding screen. For the
 * verification row, the choice depends on the cached bound-mobile flag and the loaded
 * identification flag. A main-thread ActionEvent whose action is "exitHome" closes the screen.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.company;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.presenter.CompanyPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;

import navigation.ActivityNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.CompanyComponentImpl;
import app.contract.CompanyDetailsView;
import app.component.AppComponent;
import event.ActionEvent;
import app.di2.CompanyModule;
import app.ui.util.StatusBarUtils;

public class CompanyActivity extends BaseSupportActivity<CompanyPresenter> implements CompanyDetailsView {
    /**
     * Latest details from the presenter. Stays null until the first successful load, which is why
     * the verification branch of onClick checks it before choosing a page.
     */
    private CompanyDetails companyDetails;
    @BindView(R.id.text_invite_code_right)
    TextView mTextInviteCodeRight;
    @BindView(R.id.text_invite_code)
    TextView mTextInviteCode;
    @BindView(R.id.text_version)
    TextView mTextVersion;
    @BindView(R.id.ll_version)
    LinearLayout mLlVersion;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_company;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        setTitle("公司账号管理");
        StatusBarUtils.setStatusBar(this, true,true,  Color.WHITE);

        getIntent().getBooleanExtra("companyAuth", false);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with a module wrapping this view, and inject fills the
        // mPresenter that onResume relies on.
        CompanyComponentImpl.builder()
                .appComponent(appComponent)
                .companyModule(new CompanyModule(this))
                .build()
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
    public void killMyself() {
        finish();
    }

    @Override
    public void getDetailsSuccess(CompanyDetails companyDetails) {
        LogUtils.e(AppCacheHelper.getCompanyInfo().getUserOtherType()+"=====UserOtherType=========");
        this.companyDetails = companyDetails;
        // Read, modify, write of the cached company info. Only the identification flag is
        // replaced, and it is written back as JSON together with the logo URL already cached, so
        // the logo entry stays as it was.
        Company.CompanyInfoDTO companyInfo = AppCacheHelper.getCompanyInfo();
        companyInfo.setIsIdentification(companyDetails.getIsIdentification());
        AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(companyInfo), AppCacheHelper.getLogoUrl());
        // The version label and its container are shown only when the cached user-other type is
        // exactly "1". A null type or any other value hides both.
        if (AppCacheHelper.getCompanyInfo().getUserOtherType()!=null&&AppCacheHelper.getCompanyInfo().getUserOtherType().equals("1")){
            mTextVersion.setVisibility(View.VISIBLE);
            mLlVersion.setVisibility(View.VISIBLE);

        }else {

            mTextVersion.setVisibility(View.GONE);
            mLlVersion.setVisibility(View.GONE);
        }
        // A non-empty version code is displayed, and both invite-code views are disabled so taps
        // on them no longer open the invite-code page.
        if (!TextUtils.isEmpty(companyDetails.getVersionCode())){
            mTextInviteCodeRight.setText(companyDetails.getVersionCode());
            mTextInviteCode.setEnabled(false);
            mTextInviteCodeRight.setEnabled(false);
            //去除图标
            mTextInviteCodeRight.setCompoundDrawables(null,null,null,null);
        }else {
            // A null or empty code re-enables both views. This keeps every reload deciding the
            // state afresh rather than leaving an earlier result in place.
            mTextInviteCode.setEnabled(true);
            mTextInviteCodeRight.setEnabled(true);

        }
    }


    /**
     * All five bound views reach this method through the debouncing listeners in
     * CompanyActivity_ViewBinding, and the switch picks the destination by view id.
     */
    @OnClick({R.id.llCompanyMsg, R.id.llCompanyApp,R.id.text_invite_code,R.id.text_version,R.id.text_invite_code_right})
    protected void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.llCompanyMsg:
                intent = new Intent(this, WebActivity.class).putExtra("url", "https://h5.example/companyMsgDetail");
                ActivityNavigator.startActivity(intent);
                break;
            case R.id.llCompanyApp:
                // Company verification needs a bound phone, so only "1" goes on to verification
                // and anything else, null included, opens BindPhoneActivity. Until the details
                // have come, a tap does nothing.
                if (TextUtils.equals(AppCacheHelper.getUser().getIsBindMobile(),"1")) {
                    if (companyDetails == null) {
                        break;
                    }
                    //跳转公司认证
                    //是否已认证
                    if (TextUtils.equals(companyDetails.getIsIdentification(),"1")) {
                        //跳转已认证页面
                        intent = new Intent(this, WebActivity.class).putExtra("url", "https://h5.example/companyApproveFinish");
                        ActivityNavigator.startActivity(intent);
                    }
                    else {
                        //跳转未认证页面
                        intent = new Intent(this, WebActivity.class).putExtra("url", "https://h5.example/companyInfoForm");
                        ActivityNavigator.startActivity(intent);
                    }
                }else{
                    intent = new Intent(this, BindPhoneActivity.class);
                    ActivityNavigator.startActivity(intent);
                }
                break;
                //跳转邀请码页面
            case R.id.text_invite_code:
            // Both invite-code views share one destination. Once getDetailsSuccess has disabled
            // them, this case is no longer reached for them.
            case R.id.text_invite_code_right:
                intent = new Intent(this, WebActivity.class).putExtra("url", "https://h5.example/addVersion");
                ActivityNavigator.startActivity(intent);
                break;
                //版本号
            case R.id.text_version:
                intent = new Intent(this, WebActivity.class).putExtra("url", "https://h5.example/version");
                ActivityNavigator.startActivity(intent);
                break;
        }
    }
    /**
     * Delivered on the main thread whichever thread posted the event. Every action other than
     * "exitHome" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent action) {
        if (TextUtils.equals(action.getAction(), "exitHome")){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not only at creation, refreshes the identification flag and
        // version code after the user comes back from a page opened by onClick.
        mPresenter.loadCompanyDetails();
    }
}
