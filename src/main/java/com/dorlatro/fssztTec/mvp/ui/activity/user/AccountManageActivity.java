/*
 * Runs the account screen. It shows the phone number passed in the phone extra, masked, or a
 * not-bound placeholder, and routes four rows to phone binding, phone change, account log-off and
 * user info. Whether a phone is bound is read back from the displayed text, so the label set in
 * onInitData drives every later branch. The user-info row also checks the cached company info,
 * sending users whose identification flag is "0" to a presenter dialog first.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.presenter.InformationPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;

import app.contract.AppInfoView;
import app.di.InformationComponentImpl;
import app.di2.InformationModule;
import app.ui.util.StatusBarUtils;

import app.component.AppComponent;
import navigation.ActivityNavigator;
import navigation.IntentLauncher;

public class AccountManageActivity extends BaseSupportActivity<InformationPresenter> implements AppInfoView {
    @BindView(R.id.text_phone)
    TextView mTextPhone;

    /**
     * Starts empty but is replaced in onInitData by the extra, which is null when the extra is
     * absent.
     */
    private String phone ="";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_account_manage;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        InformationComponentImpl.builder().appComponent(appComponent).informationModule(new InformationModule(this)).build().inject(this);
    }
    @Override
    public void onInitData(Bundle savedInstanceState) {
        StatusBarUtils.setup(this, true, true, Color.WHITE);
        setTitle("账户密码管理");
        phone = getIntent().getStringExtra("phone");
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also shows the
        // placeholder.
        if (TextUtils.isEmpty(phone)){
            mTextPhone.setText("未绑定");
        }else {
            // Keeps the first three characters and everything from index 7 on, replacing indexes 3
            // to 6 with four stars. For example, 12345678901 becomes 123****8901. The phone needs
            // at least seven characters.
            String str = phone.substring(0, 3) + "****" + phone.substring(7);
            mTextPhone.setText(str);
        }
    }
    @Override
    public void showMessage(@NonNull String message) {
        IntentLauncher.showToast(message);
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


    @OnClick({R.id.text_bind_phone, R.id.text_change_phone, R.id.text_log_off, R.id.text_user_info})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_bind_phone:
                // If the placeholder is shown there is no phone, so binding opens. Otherwise the
                // change screen opens with type 1 and the current phone.
                if(TextUtils.equals(mTextPhone.getText().toString(),"未绑定")){
                    ActivityNavigator.start(new Intent(this,BindPhoneActivity.class));
                }else {
                    ActivityNavigator.start(new Intent(this, ChangePhoneActivity.class).putExtra("type", 1).putExtra("phone", phone));
                }
                break;
            case R.id.text_change_phone:
                if(TextUtils.equals(mTextPhone.getText().toString(),"未绑定")){
                    ToastUtils.showShort("请先绑定手机号码");
                }else {
                    // Type 2 marks this entry as distinct from the bind row's entry, which passes
                    // type 1.
                    ActivityNavigator.start(new Intent(this, ChangePhoneActivity.class).putExtra("type", 2).putExtra("phone", phone));
                }

                break;
            case R.id.text_log_off:
                ActivityNavigator.start(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/logOff"));
                break;
            case R.id.text_user_info:
                // An identification flag of "0" opens the presenter's company-info dialog.
                // Otherwise the form opens only once a phone is bound, and binding comes first if
                // it is not.
                if(TextUtils.equals(AppCacheHelper.getCompanyInfo().getIsIdentification(),"0")){
                    mPresenter.showCompanyInfoDialog(this);
                }else {
                    if(TextUtils.equals(mTextPhone.getText().toString(),"未绑定")){
                        ActivityNavigator.start(new Intent(this,BindPhoneActivity.class));
                    }else {
                        ActivityNavigator.start(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/userInfoForm"));
                    }

                }
                break;
            default:
                break;
        }
    }
    @Override
    public void showAppVersion(AppVersion appVersion) {

    }

    @Override
    public void success(Information information) {

    }
}
