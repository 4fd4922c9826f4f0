/*
 * Profile settings screen that shows the company logo, the company name and the company and staff
 * verification labels, and opens a screen or web page for each tapped row. On creation it asks the
 * presenter for company details, and on each resume for user info and ID-card status.
 * showUserInfo, showCompanyDetails and showIdCard fill the labels or forward the data. Several row
 * handlers then read those label texts and the cached records in AppCacheHelper to choose a
 * destination, so the labels act as shared state. An EventBus "quit" action closes the screen.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.model.entity.IDCard;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.presenter.SettingPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.BankNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.HelpManualActivity;

import image.ImageLoader;

import navigation.ActivityNavigator;
import navigation.IntentLauncher;

import app.di.SettingComponentImpl;

import app.di2.SettingModule;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contract.CompanyInfoView;

import app.ui.util.StatusBarUtils;

import event.ActionEvent;

import app.component.AppComponent;

/*
* 我的-设置
* */
public class SettingNewActivity extends BaseSupportActivity<SettingPresenter> implements CompanyInfoView {
    @BindView(R.id.mImg_Head)
    ImageView mImgHead;
    @BindView(R.id.mText_name)
    TextView mTextName;
    @BindView(R.id.mText_CompanyAuth)
    TextView mTextCompanyAuth;
    @BindView(R.id.mText_StaffAuth)
    TextView mTextStaffAuth;

    /**
     * Starts empty, so a tap on account management before showUserInfo runs passes "" as the phone
     * extra.
     */
    private String mobile="";
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting_new;
    }

    @Override
    public void onInitData(Bundle bundle) {
        setTitle("设置");
        StatusBarUtils.setStatusBar( this,  true, true, Color.WHITE);
        // Company details are fetched once per creation, while user info and ID-card status are
        // refreshed in onResume.
        mPresenter.loadCompanyDetails();
    }

    @Override
    public void showUserInfo(Information information) {
        mobile=information.getMobile();
       // TextUtils.isEmpty covers null too. A non-empty cached logo address is loaded
       // circle-cropped, falling back to the default drawable on error. An empty or null one shows
       // that drawable directly.
       if(!TextUtils.isEmpty(AppCacheHelper.getLogoUrl())){
           ImageLoader.with(this).load(AppCacheHelper.getLogoUrl()).circleCrop().error(R.drawable.img_setting_logo).into(mImgHead);
       }else {
           mImgHead.setImageResource(R.drawable.img_setting_logo);
       }
        Company.CompanyInfoDTO companyInfo=AppCacheHelper.getCompanyInfo();
        // When no company is cached, the name and the company label keep their previous text, at
        // first the layout's.
        if(companyInfo!=null){
            mTextName.setText(companyInfo.getCompanyName());
            // TextUtils.equals is null-safe, so a missing flag counts as not "1". The label reads
            // verified only for identification "1" with expiration other than "1". For example,
            // identification "1" with expiration "1", or identification "0", both give the
            // unverified text.
            if (TextUtils.equals(companyInfo.getIsIdentification(),"1")){
                if (TextUtils.equals(companyInfo.getIsExpiration(),"1")){
                    mTextCompanyAuth.setText("未认证");
                }else {
                    mTextCompanyAuth.setText("已认证");
                }
            }else {
                mTextCompanyAuth.setText("未认证");
            }
        }
    }

    @Override
    public void showCompanyDetails(CompanyDetails companyDetails) {
        // The details are not shown on this screen; they go straight to the presenter's
        // channel-code dialog.
        mPresenter.showChannelCodeDialog(this,companyDetails);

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
        IntentLauncher.show( message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * The bind-phone and staff-auth cases decide from the on-screen labels, so their choice
     * follows the last showUserInfo and showIdCard results.
     */
    @OnClick({R.id.mRel_UserInfo, R.id.mRel_CompanyInfo, R.id.mRel_BindPhone, R.id.mRel_StaffAuth, R.id.mRel_Address, R.id.mRel_BankAccount, R.id.mText_Account_Manage, R.id.mBtn_ClearCache, R.id.mText_Version, R.id.llt_about, R.id.mRel_HelpManual, R.id.mBtn_exit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_about:
                ActivityNavigator.launchActivity(AboutActivity.class);
                break;
            case R.id.mBtn_exit:
                mPresenter.showLogoutDialog(this);
                break;
            case R.id.mText_Version:
                ActivityNavigator.launch(new Intent(this, WebActivity.class).putExtra("url","https://portal.example/version"));
                break;
            case R.id.mRel_HelpManual:
                ActivityNavigator.launchActivity(HelpManualActivity.class);
                break;
            case R.id.mRel_CompanyInfo:
                ActivityNavigator.launch(new Intent(this,WebActivity.class).putExtra("url","https://portal.example/chooseCompany?fromPage=2&setUp=1"));
                break;
            case R.id.mRel_UserInfo:
                startActivity(new Intent(this, InformationNewActivity.class));
                break;
            case R.id.mRel_Address:
                // The address and bank screens get a blank record with empty customer id and title
                // and showTemporary off, plus a getData extra of 1002.
                MerChantsId.DataDTO dataDTO=new MerChantsId.DataDTO();
                dataDTO.setCustomerId("");
                dataDTO.setShowTemporary(false);
                dataDTO.setTitle("");
                ActivityNavigator.launch(new Intent(SettingNewActivity.this, AddressNewActivity.class).putExtra("isShowTemporary",dataDTO).putExtra("getData",1002));

                break;
            case R.id.mRel_BankAccount:
                MerChantsId.DataDTO bankDataDTO=new MerChantsId.DataDTO();
                bankDataDTO.setCustomerId("");
                bankDataDTO.setShowTemporary(false);
                bankDataDTO.setTitle("");
                ActivityNavigator.launch(new Intent(SettingNewActivity.this, BankNewActivity.class).putExtra("isShowTemporary",bankDataDTO).putExtra("getData",1002));
                break;
            case R.id.mText_Account_Manage:
                ActivityNavigator.launch(new Intent(SettingNewActivity.this, AccountManageActivity.class).putExtra("phone",mobile));
                break;
            case R.id.mBtn_ClearCache:
                mPresenter.showClearCacheDialog(this);
                break;
            case R.id.mRel_BindPhone:
                // getUser must return a record here. A bound mobile ("1") opens a web page chosen
                // by the company label: the approval-finished page when it reads verified, the
                // company info form otherwise. An unbound account opens BindPhoneActivity.
                if(TextUtils.equals(AppCacheHelper.getUser().getIsBindMobile(),"1")){
                    String companyAuthText=mTextCompanyAuth.getText().toString();
                    if(TextUtils.equals(companyAuthText,"已认证")){
                        ActivityNavigator.launch(new Intent(SettingNewActivity.this,WebActivity.class).putExtra("url","https://portal.example/companyApproveFinish"));

                    }else {
                        ActivityNavigator.launch(new Intent(SettingNewActivity.this,WebActivity.class).putExtra("url","https://portal.example/companyInfoForm"));

                    }

                }else {
                    ActivityNavigator.launch(new Intent(this,BindPhoneActivity.class));
                }
                break;
            case R.id.mRel_StaffAuth:
                Company.CompanyInfoDTO companyInfo=AppCacheHelper.getCompanyInfo();
                String authText=mTextCompanyAuth.getText().toString();
                // An unverified company label leads to the presenter's company info dialog instead
                // of the staff form page.
                if(TextUtils.equals(authText,"未认证")){
                    mPresenter.showCompanyInfoDialog(SettingNewActivity.this);
                }else {
                    authText=mTextStaffAuth.getText().toString();
                    if(TextUtils.equals(authText,"未认证")){
                        ActivityNavigator.launch(new Intent(SettingNewActivity.this, WebActivity.class).putExtra("url","https://portal.example/userInfoForm"));
                    }else {
                        ActivityNavigator.launch(new Intent(SettingNewActivity.this, WebActivity.class).putExtra("url", "https://portal.example/userInfoForm"));
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Runs on every return to the front, so the labels are refreshed after the pages opened
       // from onClick are closed.
       mPresenter.loadUserInfo();
       mPresenter.loadIdCard();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        SettingComponentImpl.builder().setComponent(appComponent).setModule(new SettingModule(this)).build().inject(this);
    }

    @Override
    public void showIdCard(IDCard iDCard) {
        if (iDCard!=null){
            // Only success == 1 counts as verified; any other value or a null card shows the
            // unverified text.
            if (iDCard.getSuccess()==1){
                mTextStaffAuth.setText("已认证");
            }else {
                mTextStaffAuth.setText("未认证");

            }

        }else {
            //未认证
            mTextStaffAuth.setText("未认证");
        }

    }

    /**
     * Runs on the main thread for each posted ActionEvent; only the "quit" action finishes this
     * screen, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        if (event.getAction().equals("quit")) {
            finish();
        }
    }
}
