/*
 * Phone-and-SMS-code screen for two flows chosen by the "type" extra: registration (1) and
 * forgot-password verification (2). Get-code checks the number against a mobile regex, encrypts
 * it, and passes it to the presenter's showSeekBarVerify. Confirm encrypts the phone and calls
 * either bindMobileWithCode or verifyRegisterCode. The presenter replies through
 * showRegisterSuccess, which starts the 60-second countdown on the get-code button, and through
 * showCodeError. Depending on its message and type, showCodeError navigates after a login, shows
 * the default-password dialog, or opens ResetActivity. The activity is its own TextWatcher for
 * both inputs and restyles the confirm button.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.http.request.LoginRequest;
import com.dorlatro.fssztTec.mvp.presenter.LoginPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.view.CountDownTimerUtils;
import com.dorlatro.fssztTec.view.PrivateTextSpan;

import app.di.LoginComponentImpl;
import app.contract.LoginView;
import app.component.AppComponent;
import app.di2.LoginModule;
import navigation.ActivityNavigator;
import dialog.DialogBuilder;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

/**
 * description: 注册页面
 */
public class RegisterActivity extends BaseSupportActivity<LoginPresenter> implements LoginView, TextWatcher {

    @BindView(R.id.btn_phone)
    EditText mEditPhone;
    @BindView(R.id.btn_code)
    EditText mEditCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.cb_privacy)
    CheckBox mCbPrivacy;

    /**
     * Created in onInitData on mTvGetCode, started only from showRegisterSuccess, and cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Overwritten in onInitData. 1 means register: the privacy checkbox is shown and
     * bindMobileWithCode is called. 2 means forgot password: verifyRegisterCode is called, then
     * ResetActivity opens.
     */
    private int type = 0;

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
        return R.layout.activity_reg;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        // A missing extra means registration (1). A value other than 1 or 2 matches no case in
        // submitRegister or showCodeError, so confirm then sends nothing.
        type = getIntent().getIntExtra("type", 1);
        // The privacy checkbox and agreement text are made visible only for registration; for
        // other types their visibility stays as the layout sets it.
        if (type == 1) {
            mCbPrivacy.setVisibility(View.VISIBLE);
            mTvToast.setVisibility(View.VISIBLE);
        }
        // 60 * 1000 = 60000 ms total with a 1000 ms interval, so the countdown lasts 60 seconds in
        // one-second steps.
        countDownTimer = new CountDownTimerUtils(this, mTvGetCode, 60 * 1000, 1000, true);


        // Returning true consumes the long press, so it triggers no further long-click handling on
        // the agreement text.
        mTvToast.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Each bracketed title is 6 characters (2 brackets plus 4 characters), so the spans at
        // 0..6 below cover the whole title.
        SpannableString agreementText = new SpannableString("《注册协议》");
        SpannableString privacyText = new SpannableString("《隐私政策》");
        PrivateTextSpan agreementSpan = new PrivateTextSpan("https://portal.example/userAgreement", this);
        PrivateTextSpan privacySpan = new PrivateTextSpan("https://portal.example/privacyPolicy", this);
        //设置指定位置textView的单击属性
        agreementText.setSpan(agreementSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(privacySpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The appended SpannableStrings keep their spans, so only the two titles respond to taps;
        // the surrounding plain text does not.
        mTvToast.setText("阅读并同意");
        mTvToast.append(agreementText);
        mTvToast.append("和");
        mTvToast.append(privacyText);
        mTvToast.setMovementMethod(LinkMovementMethod.getInstance());
        //设置TextView的点击事件生效，否则无法点击到链接

        mEditCode.addTextChangedListener(this);
        // Both fields share one watcher, so onTextChanged re-checks both fields whichever one
        // changed.
        mEditPhone.addTextChangedListener(this);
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
    public void killMyself() {
        finish();
    }

    @Override
    public void showCodeSent(String msg) {

    }

    @Override
    public void showResetSuccess() {

    }

    @Override
    public void showRegisterSuccess() {
        // The countdown starts only when the presenter reports success, not when the get-code
        // button is tapped.
        countDownTimer.start();
    }

    @Override
    public void showCodeError(String msg) {
        // The loading dialog and any progress shown through StatusBarUtils are closed before
        // routing.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        StatusBarUtils.dismissProgress(this);
        // msg works as a flag. The exact login-success text means the login from the
        // default-password dialog finished; any other text is handled by type below, and type 2
        // uses it as businessId.
        if (msg.equals("登录成功")) {
            // User type 2 goes to phone binding when isBindMobile is "0" and to the main screen
            // otherwise. User type 1 opens the company chooser when the tenant count is above 0
            // and company creation when it is 0. Any other user type opens nothing, but this
            // screen still finishes.
            if (AppCacheHelper.getUserType() == 2) {
                if (AppCacheHelper.getUser().getIsBindMobile().equals("0")) {
                    ActivityNavigator.startActivity(new Intent(this, BindPhoneActivity.class).putExtra("from", "login"));
                } else {
                    ActivityNavigator.startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                if (AppCacheHelper.getTenantCount() > 0 && AppCacheHelper.getUserType() == 1) {
                    ActivityNavigator.startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/chooseCompany?fromPage=1"));
                } else if (AppCacheHelper.getTenantCount() == 0 && AppCacheHelper.getUserType() == 1) {
                    ActivityNavigator.startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/createCompany"));
                }
            }
            finish();
        } else {
            // Type 1 offers to log in with the default password. Type 2 hands over to
            // ResetActivity with from="forget", so that screen takes its reset branch.
            switch (type) {
                case 1:
                    showDefaultPasswordDialog();
                    break;
                case 2:
                    Intent intent = new Intent(this, ResetActivity.class);
                    // Phone and code are sent trimmed but unencrypted; ResetActivity encrypts the
                    // phone itself before submitting.
                    intent.putExtra("phone", mEditPhone.getText().toString().trim());
                    intent.putExtra("smsCode", mEditCode.getText().toString().trim());
                    intent.putExtra("businessId", msg);
                    intent.putExtra("from", "forget");
                    ActivityNavigator.startActivity(intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Clicks reach this method through the debounced listeners set in
     * RegisterActivity_ViewBinding.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_confirm, R.id.img_back, R.id.img_close_dialog})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code: //获取验证码
                //1.判断手机号验证通过
                //2.获取用户输入的手机号码,然后调用接口
                requestSmsCode();
                break;
            case R.id.tv_confirm: //确认
                // Confirm validates the phone with ObjectUtils.isNotEmpty, while requesting a code
                // uses RegexUtils.isMobileExact.
                if (!ObjectUtils.isNotEmpty(mEditPhone.getText().toString().trim())) {
                    showMessage(getString(R.string.err_phone));
                    return;
                }
                // Only emptiness was checked here; the number is not re-validated with the mobile
                // regex on this path.
                submitRegister();
                break;
            case R.id.img_back:
            case R.id.img_close_dialog:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by showRegisterSuccess before the base teardown runs.
        countDownTimer.cancel();
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Lengths are taken untrimmed, so spaces count. Only the background changes; taps on
        // confirm are handled in every state.
        if (mEditCode.getText().length() > 0 && mEditPhone.getText().length() > 0) {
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

    private void requestSmsCode() {
        String mobile = mEditPhone.getText().toString().trim();
        // Stricter than confirm's non-empty check; an invalid number shows err_phone and sends no
        // request.
        if (!RegexUtils.isMobileExact(mobile)) {
            showMessage(getString(R.string.err_phone));
            return;
        }
        String encryptedPhone;
        try {
            // If encryption throws, the stack trace is printed and no verification starts; the
            // user sees no message.
            encryptedPhone = StatusBarUtils.encrypt(mobile);
            // The flow type is passed along with the encrypted phone.
            mPresenter.showSeekBarVerify(type, encryptedPhone, this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void submitRegister() {
        try {
            // The phone is encrypted before the switch; the SMS code is sent trimmed but not
            // encrypted.
            String phone = StatusBarUtils.encrypt(mEditPhone.getText().toString().trim());
            switch (type) {
                case 1:
                    // Registration is blocked until the privacy box is ticked; the forgot-password
                    // flow has no such check.
                    if (!mCbPrivacy.isChecked()) {
                        showMessage(getString(R.string.check_privacy));
                        return;
                    }
                    mPresenter.bindMobileWithCode(mEditCode.getText().toString().trim(), phone);
                    break;
                case 2:
                    //重置密码
                    mPresenter.verifyRegisterCode(phone, mEditCode.getText().toString().trim());
                    break;
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dialog at 80% of screen width whose tv_confirm button runs the login below.
     */
    private void showDefaultPasswordDialog() {
        DialogBuilder dialog = DialogBuilder.create(this, R.layout.dialog_default_pwd)
                .setWidthRatio(0.8)
                .setGravity(Gravity.CENTER)
                .setViewText(R.id.tv_pwd, "默认登录密码为手机号码后6位，记得登录后要修改哦！")
                .setViewText(R.id.tv_confirm, "去登录")
                .setViewChecked(R.id.cb_opt, true)
                .setViewTextColor(R.id.tv_confirm, getResources().getColor(R.color.blue));
        dialog.setButtonListener(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View view, DialogBuilder dialog) {
                dialog.dismiss();
                // The cached user is cleared before the new login, so the routing in showCodeError
                // reads only the values that login stores.
                AppCacheHelper.clearUser();
                String phoneStr = mEditPhone.getText().toString().trim();
                // The password is the last six characters of the trimmed phone, e.g. a number
                // ending in 345678 gives "345678". Input shorter than six characters makes
                // substring throw StringIndexOutOfBoundsException.
                String pwd = phoneStr.substring(phoneStr.length() - 6);
                try {
                    // Password and phone are encrypted separately and stripped of newline
                    // characters; LoginRequest takes the password first, then the phone.
                    mPresenter.login(RegisterActivity.this, new LoginRequest(StatusBarUtils.encrypt(pwd).replaceAll("\n", ""), StatusBarUtils.encrypt(phoneStr).replaceAll("\n", "")));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, R.id.tv_confirm);
        dialog.show();
    }

}
