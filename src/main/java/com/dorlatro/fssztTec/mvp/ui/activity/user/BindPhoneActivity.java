/*
 * Binds a phone number to the signed-in account by SMS code. The code request and the final bind
 * both check the input, then branch on the cached user's isBindMobile: "0" uses requestSignupCode
 * and registerAndBindPhone, and any other value uses requestRegisterCode and bindPhone with the
 * old number from the "phone" extra. The presenter answers through the LoginView callbacks:
 * showRegisterSuccess starts the resend countdown, and showCodeError routes onward by the "from"
 * extra. Both text fields share one TextWatcher that recolours the confirm button.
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
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.ApplyQuota;
import com.dorlatro.fssztTec.mvp.presenter.LoginPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.industrial.ApplyQuotaActivity;
import com.dorlatro.fssztTec.view.CountDownTimerUtils;

import app.contract.LoginView;
import app.di.LoginComponentImpl;
import app.di2.LoginModule;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;
import bus.EventBusHolder;
import navigation.ActivityNavigator;
import event.ActionEvent;
import app.component.AppComponent;

public class BindPhoneActivity extends BaseSupportActivity<LoginPresenter> implements LoginView, TextWatcher {
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.tv_get_code)
    TextView mTextGetCode;
    @BindView(R.id.txt_right)
    TextView mTextRight;
    @BindView(R.id.tv_confirm)
    TextView mTextConfirm;

    private CountDownTimerUtils countDownTimer;
    /**
     * Where the screen was opened from. It is null when the extra is missing, which showCodeError
     * and the skip label treat the same as empty.
     */
    private String from = "";


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        // An isBindMobile of "0" gives the first-time binding title and anything else the
        // new-number title; the same test picks the presenter calls in onClick.
        setTitle(AppCacheHelper.getUser().getIsBindMobile().equals("0")?"绑定手机号":"绑定新的手机号");
        // The skip link shows text only when the screen was opened from login; from any other
        // source it is blank.
        mTextRight.setText(!TextUtils.isEmpty(from) && from.equals("login") ? "跳过" : "");
        StatusBarUtils.setStatusBar(this, true,true, Color.WHITE);
        // The countdown runs 60000 ms in 1000 ms ticks, so the code button counts down through 60
        // steps.
        countDownTimer = new CountDownTimerUtils(this, mTextGetCode, 60000L, 1000L, false);
        mEditPhone.addTextChangedListener(this);
        mEditCode.addTextChangedListener(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        LoginComponentImpl.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public void showCodeSent(String token) {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before the super call, so the timer stops ticking on mTextGetCode once the
        // screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void showRegisterSuccess() {
        // The countdown starts only when the presenter reports that the code request went through,
        // not on the click itself.
        countDownTimer.start();
    }

    @Override
    public void showResetSuccess() {

    }

    @Override
    public void showCodeError(String token) {
        // A null or empty from just closes the screen. For example, ChangePhoneActivity opens this
        // screen with from "changePwd", which matches neither "login" nor "customer" and so
        // reaches the last branch: the session is cleared, "quit" is posted, the cached user is
        // cleared and the login screen opens.
        if (TextUtils.isEmpty(from)) {
            finish();
        } else {
            if (from.equals("login")){
                ActivityNavigator.startActivity(new Intent(this, MainActivity.class));
                finish();
            }else if (from.equals("customer")){
                // The ApplyQuota extra passed in is forwarded unchanged to ApplyQuotaActivity
                // under a different key, "applyQuota".
                ApplyQuota applyQuota = (ApplyQuota) getIntent().getSerializableExtra("applyQuotaData");
               ActivityNavigator.startActivity(new Intent(this, ApplyQuotaActivity.class).
                        putExtra("applyQuota", applyQuota));
                finish();

            }else {
                StatusBarUtils.clearSession(this);
                EventBusHolder.getDefault().post(new ActionEvent("quit"));
                AppCacheHelper.clearUser();
                //跳转到登录界面
                ActivityNavigator.startActivity(new Intent(this, LoginActivity.class));
                finish();
            }

        }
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

    @OnClick({R.id.tv_get_code, R.id.tv_confirm, R.id.txt_right})
    protected void onClick(View v) {
        // Read once for every button, including skip, which ignores it.
        String phone = mEditPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                // Empty and malformed numbers get separate messages, and both stop before any
                // request is made.
                if (!RegexUtils.isMobileExact(phone)) {
                    showMessage("请输入正确手机号");
                    return;
                }
                // Any exception from encryption or the presenter call is only printed; the user
                // sees no message and the countdown does not start.
                try {
                    if (AppCacheHelper.getUser().getIsBindMobile().equals("0")){
                        mPresenter.requestSignupCode(StatusBarUtils.encrypt(phone),phone);
                    }else {
                        mPresenter.requestRegisterCode(StatusBarUtils.encrypt(phone));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    showMessage("请输入正确手机号");
                    return;
                }
                try {

                    if (AppCacheHelper.getUser().getIsBindMobile().equals("0")){
                        mPresenter.registerAndBindPhone(StatusBarUtils.encrypt(phone), mEditCode.getText().toString().trim());
                    }else {
                        // The old number comes from the "phone" extra, which ChangePhoneActivity
                        // puts there, and is encrypted the same way as the new one.
                        mPresenter.bindPhone(StatusBarUtils.encrypt(phone),mEditCode.getText().toString().trim(),
                                StatusBarUtils.encrypt(getIntent().getStringExtra("phone")));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.txt_right:

                // Posts "finishLogin" for subscribers before opening the main screen.
                EventBusHolder.getDefault().post(new ActionEvent("finishLogin"));
                ActivityNavigator.startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields feed this one listener, so it checks both lengths on every change. Only the
        // background changes; the button stays clickable.
        if (mEditCode.getText().length() > 0 && mEditPhone.getText().length() > 0) {
            mTextConfirm.setBackgroundResource(R.drawable.shape_login_btn_100dp);
        } else {
            mTextConfirm.setBackgroundResource(R.drawable.shape_blue_94bfff_100dp);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
