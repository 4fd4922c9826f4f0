/*
 * Drives the forgot-password screen: send an SMS code to a phone number, then verify that code.
 * Both buttons funnel into onClick, which checks the phone format, formats the number and calls
 * the LoginPresenter. The presenter reports back through the LoginView callbacks.
 * showRegisterSuccess starts the 60-second resend countdown on the code button, and showCodeError
 * opens ResetActivity with the entered data. Text changes in either field recolour the confirm
 * button.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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

import app.di.LoginComponentImpl;
import app.contract.LoginView;
import app.component.AppComponent;
import navigation.ActivityNavigator;
import app.di2.LoginModule;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

public class ForgetActivity extends BaseSupportActivity<LoginPresenter> implements LoginView, TextWatcher {

    /**
     * Created in onInitData for mTextCode with 60,000 ms total and 1,000 ms ticks, i.e. 60 ticks.
     * It is started only from showRegisterSuccess, and onDestroy relies on onInitData having
     * created it.
     */
    private CountDownTimerUtils countDownTimer;

    @BindView(R.id.mTextPhone)
    EditText mEditPhone;//手机号
    @BindView(R.id.mTextCode)
    TextView mTextCode;//验证码
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mEditCode)
    EditText mEditCode;

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarLight(this, true, false, Color.WHITE);
        setTitle("忘记密码");
        countDownTimer = new CountDownTimerUtils(this, mTextCode, 60000, 1000, false);
        mEditCode.addTextChangedListener(this);
        mEditPhone.addTextChangedListener(this);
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
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer stops updating mTextCode once the screen
        // is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void showRegisterSuccess() {
        // The resend countdown begins only when the presenter reports success here. A failed send
        // leaves the code button untouched.
        countDownTimer.start();
    }

    @Override
    public void showCodeSent(String businessId) {
    }

    @Override
    public void showResetSuccess() {
    }

    @Override
    public void showCodeError(String businessId) {
        // Carries the trimmed phone as typed (not the formatted number), the trimmed SMS code, the
        // presenter's businessId and "from" = "forget". Finishing afterwards removes this screen,
        // so back from ResetActivity skips it.
        Intent intent = new Intent(this, ResetActivity.class)
                .putExtra("phone", mEditPhone.getText().toString().trim())
                .putExtra("smsCode", mEditCode.getText().toString().trim())
                .putExtra("businessId", businessId)
                .putExtra("from", "forget");
        ActivityNavigator.navigate(intent);
        this.finish();
    }

    @OnClick({R.id.mTextCode, R.id.mTvConfirm})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTextCode: {
                String phone = mEditPhone.getText().toString().trim();
                // Input that fails RegexUtils.isMobileExact gets a message, and no request is sent.
                if (!RegexUtils.isMobileExact(phone)) {
                    showMessage(getString(R.string.phone_format_error));
                    return;
                }
                // If formatPhone throws, the exception is only printed. No request is sent and the
                // user sees no message.
                try {
                    phone = StatusBarUtils.formatPhone(phone);
                    mPresenter.sendSmsCode(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.mTvConfirm: {
                String phone = mEditPhone.getText().toString().trim();
                if (!RegexUtils.isMobileExact(phone)) {
                    showMessage(getString(R.string.phone_format_error));
                    return;
                }
                try {
                    phone = StatusBarUtils.formatPhone(phone);
                    // Only the phone format is checked here. The code is sent even when empty, and
                    // the grey background set in onTextChanged does not block the click.
                    mPresenter.verifyRegisterCode(phone, mEditCode.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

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
        return R.layout.activity_forget;
    }

    @Override
    public void showMessage(@NonNull String msg) {
        CustomToast.makeInfoToast(this, msg).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are checked on each change to either one, because this watcher is registered
        // on both. For example, phone "138" with an empty code gives the grey background; typing
        // "1" into the code switches it to the active background.
        if (mEditCode.getText().length() > 0 && mEditPhone.getText().length() > 0) {
            mTvConfirm.setBackgroundResource(R.drawable.shape_sub_btn);
        } else {
            mTvConfirm.setBackgroundResource(R.drawable.shape_sub_grey);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }
}
