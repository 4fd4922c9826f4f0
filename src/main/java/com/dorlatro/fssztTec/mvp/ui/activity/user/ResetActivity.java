/*
 * Screen for setting a new password, in a reset flow (from="forget") or a change flow (any other
 * value). Two masked inputs, each with an eye icon that toggles plain text. Confirm checks that
 * both are filled, at least six characters long, and equal. It then sends the encrypted phone,
 * smsCode, businessId and the encrypted password from the intent extras to submitNewPassword or
 * submitRegisterPwd. The presenter's reply arrives in showCodeError: the reset flow just finishes,
 * while the change flow logs the user out and opens LoginActivity.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.presenter.LoginPresenter;

import bus.EventBusHolder;
import app.di.LoginComponentImpl;
import app.contract.LoginView;
import app.component.AppComponent;
import event.ActionEvent;
import app.di2.LoginModule;
import navigation.ActivityNavigator;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

/**
 * description: 重置密码页面
 */
public class ResetActivity extends BaseSupportActivity<LoginPresenter> implements LoginView, TextWatcher {
    @BindView(R.id.btn_pwd)
    EditText mEditPwd;
    @BindView(R.id.btn_pwd_confirm)
    EditText mEditConfirmPwd;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.img_pwd_display)
    ImageView mImgPwdDisplay;
    @BindView(R.id.img_confirm_pwd_display)
    ImageView mImgConfirmPwdDisplay;

    /**
     * Both visibility flags start false, matching masked fields; each is flipped after its icon
     * and transformation change.
     */
    private boolean pwdVisible = false;
    private boolean confirmPwdVisible = false;
    /**
     * Read once in onInitData and compared with "forget" in three places; a missing extra makes
     * those equals calls throw NullPointerException.
     */
    private String fromPage;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        LoginComponentImpl.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_reset;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        fromPage = getIntent().getStringExtra("from");
        // Any value other than "forget" gets the change-password title.
        setTitle(fromPage.equals("forget") ? "重置密码" : "修改密码");
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        mEditConfirmPwd.addTextChangedListener(this);
        mEditPwd.addTextChangedListener(this);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        CustomToast.makeInfoToast(this, message).show();
    }

    @Override
    public void showCodeSent(String msg) {

    }

    @Override
    public void showCodeError(String msg) {
        // Reset flow: finishing is enough, since RegisterActivity already finished itself before
        // opening this screen.
        if (fromPage.equals("forget")) {
            finish();
        } else {
            StatusBarUtils.dismissProgress(this);
            // Change flow: a "quit" event is posted and the cached user cleared before the login
            // screen opens, so the new login starts without the old session.
            EventBusHolder.getDefault().post(new ActionEvent("quit"));
            AppCacheHelper.clearUser();
            ActivityNavigator.startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void showRegisterSuccess() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showResetSuccess() {

    }

    @OnClick({R.id.tv_confirm, R.id.img_pwd_display, R.id.img_confirm_pwd_display})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pwd_display: //设置是否对密码显示
                // When masked, the field switches to plain text and shows display_hide, and the
                // reverse otherwise. After each switch the cursor is moved back to the end of the
                // text.
                if (!pwdVisible) {
                    mImgPwdDisplay.setImageResource(R.mipmap.display_hide);
                    mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEditPwd.setSelection(mEditPwd.length());
                } else {
                    mImgPwdDisplay.setImageResource(R.mipmap.display_show);
                    mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditPwd.setSelection(mEditPwd.length());
                }
                pwdVisible = !pwdVisible;
                break;
            case R.id.img_confirm_pwd_display: //显示确认密码框
                if (!confirmPwdVisible) {
                    mImgConfirmPwdDisplay.setImageResource(R.mipmap.display_hide);
                    mEditConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEditConfirmPwd.setSelection(mEditConfirmPwd.length());
                } else {
                    mImgConfirmPwdDisplay.setImageResource(R.mipmap.display_show);
                    mEditConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditConfirmPwd.setSelection(mEditConfirmPwd.length());
                }
                confirmPwdVisible = !confirmPwdVisible;
                break;
            case R.id.tv_confirm:  //确认
                String password = mEditPwd.getText().toString().trim();
                String codePassword = mEditConfirmPwd.getText().toString().trim();
                // Checks run in order: both fields pass ObjectUtils.isNotEmpty, then each trimmed value
                // must be at least 6 characters, then both must match. For example, "abc12" has 5 characters
                // and is rejected.
                if (!ObjectUtils.isNotEmpty(password)) {
                    showMessage("请输入新的密码");
                    return;
                }
                if (!ObjectUtils.isNotEmpty(codePassword)) {
                    showMessage("请输入确认密码");
                    return;
                }
                // The minimum length applies to the trimmed values, so "abc12 " counts as 5
                // characters; there is no upper limit.
                if (password.length() < 6 || codePassword.length() < 6) {
                    showMessage("请输入符合格式的密码");
                    return;
                }
                // A mismatch only shows the message; nothing is sent.
                if (!codePassword.equals(password)) {
                    showMessage("两次密码输入不一致");
                }else{
                    try {
                        if (fromPage.equals("forget")) { // 忘记密码
                            // phone, smsCode and businessId are the extras that RegisterActivity
                            // supplied; only phone and the new password are encrypted here, and
                            // any encryption error is only printed.
                            mPresenter.submitNewPassword(StatusBarUtils.encrypt(getIntent().getStringExtra("phone")), getIntent().getStringExtra("smsCode"), getIntent().getStringExtra("businessId"), StatusBarUtils.encrypt(password));
                        } else { //修改密码
                            mPresenter.submitRegisterPwd(StatusBarUtils.encrypt(getIntent().getStringExtra("phone")), getIntent().getStringExtra("smsCode"), getIntent().getStringExtra("businessId"), StatusBarUtils.encrypt(password));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }


    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same rule as the registration screen: the available style needs both fields non-empty,
        // counted untrimmed.
        if (mEditConfirmPwd.getText().length() > 0 && mEditPwd.getText().length() > 0) {
            mTvConfirm.setBackgroundResource(R.drawable.login_confirm_available);
        } else {
            mTvConfirm.setBackgroundResource(R.drawable.login_confirm);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
