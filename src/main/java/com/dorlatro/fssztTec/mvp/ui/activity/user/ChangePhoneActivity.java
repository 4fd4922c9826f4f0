/*
 * Verifies the user's current phone number by SMS code, then hands off to the next step chosen by
 * the intent's type. The number comes from the "phone" extra and is shown in a TextView. It is
 * checked and encrypted before each presenter call, and the presenter replies through LoginView:
 * showRegisterSuccess starts the resend countdown, and showCodeError opens BindPhoneActivity or
 * ResetActivity and closes this screen. One TextWatcher on both views recolours the confirm
 * button.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.presenter.LoginPresenter;
import com.dorlatro.fssztTec.view.CountDownTimerUtils;

import app.contract.LoginView;
import app.di.LoginComponentImpl;
import app.di2.LoginModule;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;
import navigation.ActivityNavigator;
import app.component.AppComponent;

public class ChangePhoneActivity extends BaseSupportActivity<LoginPresenter> implements LoginView, TextWatcher {
    @BindView(R.id.edit_phone)
    TextView mEditPhone;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private CountDownTimerUtils countDownTimer;
    private int type;//type 1（原手机号验证完之后跳转到新手机号绑定页面），2（原手机号验证完之后跳转到设置新密码界面）


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        setTitle("本人验证");
        StatusBarUtils.setStatusBar(this, true,true, Color.WHITE);
        // Same 60 × 1000 ms countdown as the bind screen, drawn on the get-code view.
        countDownTimer = new CountDownTimerUtils(this, mTvGetCode, 60000L, 1000L, false);
        // A missing type extra defaults to 1, the path that leads to binding a new number.
        type = getIntent().getIntExtra("type", 1);
        // The number is shown, not typed. If the extra is absent, the view is empty and both
        // buttons stop at the empty-number message.
        String phone = getIntent().getStringExtra("phone");
        mEditPhone.setText(phone);
        // The listeners are added after setText, so filling in the number does not trigger
        // onTextChanged; the button colour first updates when the code is edited.
        mEditCode.addTextChangedListener(this);
        mEditPhone.addTextChangedListener(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        LoginComponentImpl.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public void showCodeSent(String token) {

    }

    @Override
    public void showRegisterSuccess() {
        countDownTimer.start();
    }

    @Override
    public void showResetSuccess() {

    }

    @Override
    public void showCodeError(String token) {
        // Type 1 passes the verified number on as "phone" with from "changePwd", and
        // BindPhoneActivity uses it as the old number in bindPhone. Other types pass the number,
        // the typed SMS code and the presenter's token as businessId to ResetActivity, with from
        // "change".
        if (type == 1) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("phone", mEditPhone.getText().toString().trim());
            intent.putExtra("from", "changePwd");
            ActivityNavigator.startActivity(intent);
        } else {
            Intent intent = new Intent(this, ResetActivity.class);
            intent.putExtra("phone", mEditPhone.getText().toString().trim());
            intent.putExtra("smsCode", mEditCode.getText().toString().trim());
            intent.putExtra("businessId", token);
            intent.putExtra("from", "change");
            ActivityNavigator.startActivity(intent);
        }
        // Finishes in both branches, so going back does not return to the verification step.
        finish();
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

    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_confirm:
                try {
                    // The shown number is validated again here even though it came from the
                    // intent, so a missing or malformed extra stops before encryption.
                    String phone = mEditPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showMessage("请输入手机号");
                        return;
                    }
                    if (!RegexUtils.isMobileExact(phone)) {
                        showMessage("请输入正确手机号");
                        return;
                    }
                    // The server receives the encrypted number, while the SMS code is sent as
                    // typed, trimmed.
                    String phoneAES = StatusBarUtils.encrypt(phone);
                    if (type == 1) {
                        mPresenter.checkVerifyCode(phoneAES, mEditCode.getText().toString().trim());
                    } else {
                        mPresenter.sendResetRequest(phoneAES, mEditCode.getText().toString().trim());
                    }

                } catch (Exception e) {
                    // Failures are only printed; no message reaches the user.
                    e.printStackTrace();
                }

                break;

        }
    }

    private void sendCode() {
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showMessage("请输入正确手机号");
            return;
        }
        try {

            String phoneAES = StatusBarUtils.encrypt(phone);

            // type pairs the calls. Type 1 uses requestResetCode with checkVerifyCode; any other
            // type uses requestMobileCode with sendResetRequest.
            if (type == 1) {
                mPresenter.requestResetCode(phoneAES);
            } else {
                mPresenter.requestMobileCode(phoneAES);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both views share this listener, so both lengths are checked on every change and only the
        // background switches.
        if (mEditCode.getText().length() > 0 && mEditPhone.getText().length() > 0) {
            mTvConfirm.setBackgroundResource(R.drawable.shape_login_btn_100dp);
        } else {
            mTvConfirm.setBackgroundResource(R.drawable.shape_blue_94bfff_100dp);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
