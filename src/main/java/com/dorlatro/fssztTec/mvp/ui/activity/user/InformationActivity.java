/*
 * Shows the signed-in user's account details and routes to phone binding, phone change, logout and
 * account cancellation pages. onResume asks the presenter for user info, and success fills the
 * text views and stores the raw mobile number. onClick then branches on whether mTextPhone shows
 * the "未绑定" placeholder that success writes for an empty number. A "quit" ActionEvent on the main
 * thread finishes the screen.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import app.di.InformationComponentImpl;
import app.contract.AppInfoView;
import app.component.AppComponent;
import event.ActionEvent;
import navigation.ActivityNavigator;
import navigation.IntentLauncher;
import app.di2.InformationModule;
import app.ui.util.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationActivity extends BaseSupportActivity<InformationPresenter> implements AppInfoView {
    @BindView(R.id.mTextName)
    TextView mTextName;
    @BindView(R.id.mTextAccount)
    TextView mTextAccount;
    @BindView(R.id.mTextDepartment)
    TextView mTextDepartment;
    @BindView(R.id.mTextPost)
    TextView mTextPost;
    @BindView(R.id.mTextPhone)
    TextView mTextPhone;

    /**
     * Raw mobile number from the last success call. It stays empty until then and is passed
     * unmasked to ChangePhoneActivity.
     */
    private String mobile = "";

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        setTitle("个人账号管理");
        StatusBarUtils.setStatusBarLight(this, true, true, Color.WHITE);

    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @OnClick({R.id.mTextPhoneAction, R.id.mTextLogout, R.id.mTextLogoff, R.id.mTextLogOff, R.id.mTextUserInfo})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextLogout:
                mPresenter.showLogoutDialog(this);
                break;
            case R.id.mTextUserInfo:
                // Companies with identification "0" get the company-info dialog. Otherwise an
                // unbound phone is sent to binding first, and only a bound one opens the user info
                // web form.
                if (TextUtils.equals(AppCacheHelper.getCompanyInfo().getIsIdentification(), "0")) {
                    mPresenter.showCompanyInfoDialog(this);
                } else {
                    if (TextUtils.equals(mTextPhone.getText().toString(), "未绑定")) {
                        ActivityNavigator.navigate(new Intent(this, BindPhoneActivity.class));
                    } else {
                        ActivityNavigator.navigate(new Intent(this, WebActivity.class).putExtra("url", "https://app.example/userInfoForm"));
                    }
                }
                break;
            case R.id.mTextLogoff:
                // Refused while no phone is bound. Otherwise it opens ChangePhoneActivity with
                // type 2, while mTextPhoneAction uses type 1.
                if (TextUtils.equals(mTextPhone.getText().toString(), "未绑定")) {
                    ToastUtils.showShort("请先绑定手机号码");
                    return;
                }
                ActivityNavigator.navigate(new Intent(this, ChangePhoneActivity.class).putExtra("type", 2).putExtra("phone", mobile));
                break;
            case R.id.mTextPhoneAction:
                if (TextUtils.equals(mTextPhone.getText().toString(), "未绑定")) {
                    ActivityNavigator.navigate(new Intent(this, BindPhoneActivity.class));
                } else {
                    ActivityNavigator.navigate(new Intent(this, ChangePhoneActivity.class).putExtra("type", 1).putExtra("phone", mobile));
                }
                break;
            case R.id.mTextLogOff:
                ActivityNavigator.navigate(new Intent(this, WebActivity.class).putExtra("url", "https://app.example/logOff"));
                break;
            default:
                break;
        }
    }

    /**
     * Receives ActionEvents on the main thread. Only the action "quit" closes this screen, and any
     * other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent actionEvent) {
        if (actionEvent.getAction().equals("quit")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the bind or change phone pages shows the
        // updated number.
        mPresenter.loadUserInfo();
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
        return R.layout.activity_information;
    }

    @Override
    public void showMessage(@NonNull String msg) {

        IntentLauncher.showToast(msg);
    }

    @Override
    public void success(Information data) {
        // A null result leaves all views and mobile as they were.
        if (data == null)
            return;
        mobile = data.getMobile();
        mTextAccount.setText(data.getUserName());
        mTextDepartment.setText(data.getOrgName());
        mTextPost.setText(data.getPositionName());
        mTextName.setText(data.getEmployeeName());
        if (TextUtils.isEmpty(mobile)) {
            mTextPhone.setText("未绑定");
        } else {
            // Masks the middle of the number. For example "13800001234" becomes "138" + "****" +
            // "1234", i.e. "138****1234".
            String phone = mobile.substring(0, 3) + "****" + mobile.substring(7);
            mTextPhone.setText("您已绑定手机号：" + phone);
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
