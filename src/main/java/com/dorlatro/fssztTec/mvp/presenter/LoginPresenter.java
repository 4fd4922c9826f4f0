/*
 * Runs the login, company selection, SMS code, password reset and phone binding flows for a login
 * screen. Each flow checks input, sends a request through the LoginModelContract model and reports
 * the outcome through LoginView callbacks. Every send-code method stores the businessId from a
 * successful response in a shared field, and most verify and bind methods read that field. A
 * send-code call must therefore succeed first, or those methods stop with a prompt. Successful
 * logins and company choices write the user and company into AppCacheHelper, and loginCompany
 * picks the company remembered for a mobile and passes it to selectCompany.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.ChooseUserRequest;
import com.dorlatro.fssztTec.http.request.ForgetRequest;
import com.dorlatro.fssztTec.http.request.LoginRequest;
import com.dorlatro.fssztTec.http.request.MobileRequest;
import com.dorlatro.fssztTec.http.request.RegistMobileRequest;
import com.dorlatro.fssztTec.http.request.RegisterRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.dorlatro.fssztTec.mvp.model.entity.VerificationCode;
import com.dorlatro.fssztTec.view.VerificationSeekBar;
import com.jess.arms.mvp.BasePresenter;

import bus.EventBusHolder;

import java.util.List;

import rx.RxLifecycleUtils;

import dialog.DialogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import event.ActionEvent;

import app.contract.LoginModelContract;
import app.contract.LoginView;

import app.ui.util.StatusBarUtils;

public class LoginPresenter extends BasePresenter<LoginModelContract, LoginView> {
    /**
     * Shared by every subscriber in this presenter and cleared in onDestroy after the base
     * cleanup.
     */
    private RxErrorHandler errorHandler;
    /**
     * Holds the id from the latest successful send-code response, and each new success overwrites
     * it. It starts empty, so any check of it through checkCodeRequested fails with a prompt until
     * a code has been requested.
     */
    private String businessId="";

    /**
     * Keeps the error handler for every ErrorHandleSubscriber built here, so failures go through
     * the shared RxErrorHandler and not through each callback.
     */
    public LoginPresenter(LoginModelContract model, LoginView rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.errorHandler=rxErrorHandler;
    }

    /**
     * Guard used by the verify, submit and bind methods. It returns false and shows a prompt when
     * the id is null or empty. Some callers pass the businessId field and others pass a
     * requestCode supplied by the view.
     */
    private boolean checkCodeRequested(String businessId){
        if(!ObjectUtils.isNotEmpty(businessId)){
            mRootView.showMessage("请先获取验证码");
            return false;
        }
        return true;
    }
    /**
     * Checks only that the typed code is non-empty and leaves its content to the server. On
     * failure it shows a prompt and returns false so the caller stops before building a request.
     */
    private boolean checkVerifyCodeInput(String verifyCode){
        if(!ObjectUtils.isNotEmpty(verifyCode)){
            mRootView.showMessage("请输入验证码");
            return false;
        }
        return true;
    }
    /**
     * Only emptiness is tested here. Any non-empty password goes on to the request, and the length
     * rule named in the prompt is left to the server.
     */
    private boolean checkPasswordInput(String password){
        if(!ObjectUtils.isNotEmpty(password)){
            mRootView.showMessage("请输入密码,支持6-12位数字或英文的组合");
            return false;
        }
        return true;
    }

    /**
     * 显示版本发布信息对话框
     * @param user
     */
    private void showReleaseDialog(final User user, final Context context){
        DialogBuilder dialogBuilder=DialogBuilder.create(context,R.layout.dialog_release).setWidthRatio(0.8).setGravity(Gravity.CENTER);
        // Outside taps and the back key are both disabled, so the dialog closes only through its
        // t1 button, which also hands the release path to the view.
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setCancelable(false);
        TextView tvTitle=dialogBuilder.findViewById(R.id.title);
        TextView tvContent=dialogBuilder.findViewById(R.id.details);
        TextView tvUpgrade=dialogBuilder.findViewById(R.id.version);
        ImageView imageView=dialogBuilder.findViewById(R.id.image);
        tvTitle.setText(user.getReleaseTitle());
        tvContent.setText(user.getReleaseContent());
        // The version is shown with a "v" prefix, so a version of 2.3 displays as v2.3.
        tvUpgrade.setText("v"+user.getAppVersion());

        // Decodes the bundled release image and passes it to StatusBarUtils.blur with 16 each time
        // the dialog opens. The result becomes the image view's background.
        Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(),R.mipmap.release_image);
        Bitmap map=StatusBarUtils.blur(bitmap,16);
        BitmapDrawable bd= new BitmapDrawable(context.getResources(), map);
        imageView.setBackgroundDrawable(bd);

        dialogBuilder.setButton(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View view, DialogBuilder dialogBuilder) {
                dialogBuilder.dismiss();
                // The dialog is dismissed first, and then the user's release path goes to
                // showCodeSent.
                mRootView.showCodeSent(user.getReleasePath());
            }
        },R.id.t1).show();
    }

    //滑动验证通过后发送验证码
    public void showSeekBarVerify(final int type, final String phone, final Context context){
        // Like the release dialog, this one cannot be cancelled by an outside tap or the back key.
        // It closes only after a completed slide or through the t2 button.
        DialogBuilder dialogBuilder=DialogBuilder.create(context,R.layout.dialog_accessories).setWidthRatio(0.9).setGravity(Gravity.CENTER);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setCancelable(false);
        VerificationSeekBar verificationSeekBar=dialogBuilder.findViewById(R.id.drag_bar_view);
        verificationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A slide counts only when the thumb is released at the bar's maximum. A shorter
                // drag snaps back to 0, so the user must drag the whole way again.
                if (seekBar.getProgress() == seekBar.getMax() ) {
                    // Type 1 asks the register code and type 2 the forget-password code. Any other value sends
                    // nothing but still dismisses the dialog.
                    switch (type){
                        case 1:
                            sendRegisterSmsCode(phone);
                            break;
                        case 2:
                            sendSmsCode(phone);
                            break;
                    }
                    // Dismisses right after the request is started, without waiting for a reply.
                    // The result reaches the user through the send-code method's view callbacks.
                    dialogBuilder.dismiss();
                } else {
                    seekBar.setProgress(0);
                }
            }
        });
        // The t2 button closes the dialog without sending any code.
        dialogBuilder.setButton(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View view, DialogBuilder dialogBuilder) {
                dialogBuilder.dismiss();
            }
        },R.id.t2).show();
    }


    /**
     * 选择一个用户登录成功
     * @param info
     */
    public void selectCompany(final Company.CompanyInfoDTO info){
        // The request pairs the chosen company's userId with the currently cached user id as the
        // old one. The server switches from the old id to the chosen one.
        ChooseUserRequest request=new ChooseUserRequest();
        request.setUserId(info.getUserId());
        request.setOldUserId(AppCacheHelper.getUserId());
        // Bound with bindUntilDestroy, as in loginCompany and login. The code flows use
        // bindToLifecycle instead.
        mModel.chooseLoginUser(request).compose(RxLifecycleUtils.bindUntilDestroy(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<User> baseResponse) {
                        // Only a success response changes the caches or the view. A non-success
                        // reply leaves everything as it was.
                        if(baseResponse.isSuccess()){
                            mRootView.showMessage("登录成功");
                            // Reads the cached user before setUser below replaces it, so the old
                            // mobile can be carried into the new user.
                            User old=AppCacheHelper.getUser();
                            User user=baseResponse.getData();
                            user.setMobile(old.getMobile());//手机号没有返回赋值为原值
                            // Stores the company as JSON along with a logo URL. The URL is the
                            // fsszt.api.baseUrl system property (or its default), the download
                            // path and logoUrl. When logoUrl is empty, an empty string is stored
                            // instead.
                            AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(info),
                                    TextUtils.isEmpty(info.getLogoUrl())?"":
                                            System.getProperty("fsszt.api.baseUrl", "https://app.example/")+"commodity/goods/downloadFile?filePath="+info.getLogoUrl());
                            // Remembers the chosen company under the user's mobile. loginCompany
                            // reads this entry on the next company login to pick the same company.
                            AppCacheHelper.putCacheString(user.getMobile(),info.getCompanyId());
                            AppCacheHelper.putCacheEntry("CacheCompanyUserId",info.getUserId());
                            // The user is saved last, after the company data and the mobile-keyed
                            // entry, which both use values from it.
                            AppCacheHelper.setUser(GsonUtils.toJson(user));
                             mRootView.showResetSuccess();
                        }
                    }

                    // Lets the shared handler report the error through super, then hides loading
                    // so the view does not stay busy.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 获取手机验证码
     * @param mobile
     */
    public void requestMobileCode(String mobile){
        // Asks for a code through requestChangePasswordSmsCode. On success it shows the server's
        // message and replaces any earlier businessId.
        MobileRequest request=new MobileRequest(mobile);
        mModel.requestChangePasswordSmsCode(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<VerificationCode>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<VerificationCode> baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    // getData is read without a null check, so a success response must carry data
                    // here.
                    businessId=baseResponse.getData().getBusinessId();
                    mRootView.showRegisterSuccess();
                }
            }
        });
    }
    /**
     * 注册发送验证码
     * @param mobile 手机号
     */
    public void requestRegisterCode(String mobile){
        // Builds a ForgetRequest from the mobile alone for the bind-new-mobile code request.
        ForgetRequest request =new ForgetRequest(mobile);
        mModel.requestBindNewMobileSmsCode(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<VerificationCode>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<VerificationCode> baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    // Same handling as requestMobileCode, but through requestBindNewMobileSmsCode.
                    businessId=baseResponse.getData().getBusinessId();
                    mRootView.showRegisterSuccess();
                }
            }
        });
    }
    /**
     * 重置密码时发送验证码
     * @param mobile 手机号
     */
    public void requestResetCode(String mobile){
        // Uses the same store-and-notify pattern as the other send-code methods, but through
        // requestChangeMobileSmsCode.
        ForgetRequest request=new ForgetRequest(mobile);
        mModel.requestChangeMobileSmsCode(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<VerificationCode>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<VerificationCode> baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    businessId=baseResponse.getData().getBusinessId();
                    mRootView.showRegisterSuccess();
                }
            }
        });
    }

    /**
     * 注册用户输入验证码后请求密码
     * @param mobile 手机号
     * @param verifyCode 验证码
     */
    public void verifyRegisterCode(String mobile, String verifyCode){
        // The code is checked before the id. For example, an empty code with no code requested
        // shows only the enter-code prompt.
        if(!checkVerifyCodeInput(verifyCode)){
            return ;
        }
        if(!checkCodeRequested(businessId)){
            return;
        }
        // Three-argument ForgetRequest holding the code, the stored id and the mobile, sent to
        // resetForgottenPassword.
        ForgetRequest request=new ForgetRequest(verifyCode,businessId,mobile);
        mModel.resetForgottenPassword(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    // On success the stored businessId goes back to the view through
                    // showCodeError. No message is shown here, unlike in submitRegisterPwd.
                    mRootView.showCodeError(businessId);
                }
            }
        });
    }

    /**
     * 注册时提交密码
     */
    public void submitRegisterPwd(String mobile, String verifyCode, String requestCode, String password){
        // The checks run in this order: typed code, then password, then requestCode. Only the
        // first failing check shows its prompt.
        if(!checkVerifyCodeInput(verifyCode)){
            return ;
        }
        if(!checkPasswordInput(password)){return;}
        if(!checkCodeRequested(requestCode)){
            return;
        }
        // Four-argument ForgetRequest: password, code, requestCode, mobile. The id here comes from
        // the caller, while the success callback reports the businessId field.
        ForgetRequest request=new ForgetRequest(password,verifyCode,requestCode,mobile);
        mModel.confirmPasswordChange(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    mRootView.showCodeError(businessId);
                }
            }
        });
    }

    /**
     * 重置密码时验证验证码
     * @param mobile 手机号
     * @param verifyCode 验证码
     */
    public void sendResetRequest(String mobile, String verifyCode){
        // Follows the same checks and request shape as verifyRegisterCode, but sends through
        // submitPasswordChange.
        if(!checkVerifyCodeInput(verifyCode)){
            return ;
        }
        if(!checkCodeRequested(businessId)){
            return;
        }
        ForgetRequest request=new ForgetRequest(verifyCode,businessId,mobile);
        mModel.submitPasswordChange(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showCodeError(businessId);

                }
            }
        });
    }

    /**
     * 重置密码时提交密码
     * @param mobile 手机号
     * @param verifyCode 验证码
     * @param requestCode 上一接口获得的code
     * @param password 密码
     */
    public void submitNewPassword(String mobile, String verifyCode, String requestCode, String password){
        // The order here differs from submitRegisterPwd: requestCode first, then code, then
        // password. An empty requestCode is reported even when the other fields are empty too.
        if(!checkCodeRequested(requestCode)){
            return;
        }
        if(!checkVerifyCodeInput(verifyCode)){
            return;
        }
        if(!checkPasswordInput(password)){
            return;
        }
        // Built the same way as in submitRegisterPwd, but sent through confirmForgottenPassword.
        ForgetRequest request=new ForgetRequest(password,verifyCode,requestCode,mobile);
        mModel.confirmForgottenPassword(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    mRootView.showCodeError(businessId);
                }
            }
        });
    }

    /**
     * 绑定手机号时提交code
     * @param verifyCode 验证码
     * @param mobile 手机号
     */
    public void bindMobileWithCode(String verifyCode, String mobile){
        // The id is checked before the code here, the reverse of verifyRegisterCode.
        if(!checkCodeRequested(businessId)){
            return;
        }
        if(!checkVerifyCodeInput(verifyCode)){
            return;
        }
        // RegisterRequest holding the code, the stored id and the mobile, sent to registerUser. On
        // success the view gets the server message and the stored businessId.
        RegisterRequest request=new RegisterRequest(verifyCode,businessId,mobile);
        mModel.registerUser(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<User> baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    mRootView.showCodeError(businessId);
                }
            }

        });
    }

    /**
     * 重置密码时校验验证码
     * @param mobile
     * @param verifyCode
     */
    public void checkVerifyCode(String mobile,String verifyCode){
        if(!checkVerifyCodeInput(verifyCode)){
            return ;
        }
        if(!checkCodeRequested(businessId)){
            return;
        }
        // Two-argument ForgetRequest with no mobile. It is logged as JSON at error level before it
        // is sent.
        ForgetRequest request=new ForgetRequest(verifyCode,businessId);
        LogUtils.e(GsonUtils.toJson(request));
        mModel.confirmMobileChange(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                 if(response.isSuccess()){
                    mRootView.showCodeError(businessId);
                }
            }
        });
    }


    /**
     * 公司登录
     * @param phoneNumber
     */
    public void loginCompany(final String phoneNumber){
        // Fetches the companies registered to this number, so the one chosen last time can be
        // found among them.
        RegistMobileRequest request=new RegistMobileRequest(phoneNumber,1,1000);
        mModel.fetchRegisterCompanies(request).compose(RxLifecycleUtils.bindUntilDestroy(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Company.CompanyInfoDTO>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<Company.CompanyInfoDTO>> baseResponse) {
                        if(baseResponse.isSuccess()){
                            // Reads the company id that selectCompany stored under this mobile.
                            String companyId= AppCacheHelper.getCacheValue(phoneNumber);
                            Company.CompanyInfoDTO infoDTO=null;
                            // Linear search in which the first company whose id equals the cached
                            // one wins. If nothing matches, for example when no company was cached
                            // for this number, infoDTO stays null.
                            for (Company.CompanyInfoDTO info:baseResponse.getData()){
                                if(info.getCompanyId().equals(companyId)){
                                    infoDTO=info;
                                    break;
                                }
                            }
                            // When no company matches, the cached entry for this mobile is
                            // removed, so the next attempt starts with nothing cached. The view
                            // gets an empty string through showCodeError.
                            if(infoDTO==null){
                                AppCacheHelper.removeCacheValue(phoneNumber);//账户登录的公司不存在,清除缓存
                                mRootView.showCodeError("");
                                return;
                            }
                            // A matched company whose isExpiration is "1" gets the same treatment.
                            // Any other value, including null, goes on to selectCompany.
                            if(TextUtils.equals(infoDTO.getIsExpiration(),"1")){
                                AppCacheHelper.removeCacheValue(phoneNumber);//公司已到期,清除缓存
                                mRootView.showCodeError("");
                                return;
                            }
                            // Switches the login to the matched company's user, which also
                            // refreshes the cache for this mobile.
                            selectCompany(infoDTO);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 登录
     */
    public void login(final Context context,LoginRequest request){
        // Loading is hidden on error, on a non-success reply and on the audit-permission return.
        // On the normal success path this method leaves it to the view.
        mRootView.showLoading();
        // The device model and OS release are always sent.
        request.setMobileModel(Build.MODEL);
        request.setMobileSystemId(Build.VERSION.RELEASE);
        // The device id is added only when StatusBarUtils returns a non-empty value. It is read
        // once for the test and again for the setter.
        if(!TextUtils.isEmpty(StatusBarUtils.getDeviceId(context))){
            request.setMobileDeviceId(StatusBarUtils.getDeviceId(context));//设备编号
        }

        mModel.loginUser(request).compose(RxLifecycleUtils.bindUntilDestroy(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<User> baseResponse) {
                        if(baseResponse.isSuccess()){
                            StatusBarUtils.clearCache(context);//清除缓存
                            User user=baseResponse.getData();
                            // The user and mobile are cached before the userType check, so the
                            // early return below clears the user again; the mobile stays.
                            AppCacheHelper.setUser(GsonUtils.toJson(user));
                            AppCacheHelper.setMobile(user.getMobile());
                            // Only userType "2" builds company info from the login reply. Every
                            // other type goes straight to the success callback.
                            if(TextUtils.equals(user.getUserType(),"2")){
                                // With audit permission the method shows a toast, drops the cached
                                // user, hides loading and returns without calling showCodeError.
                                if(user.getHaveAuditPermission()){
                                    ToastUtils.showShort("登录账户不存在");
                                    AppCacheHelper.clearUser();
                                    mRootView.hideLoading();
                                    return;
                                }
                                //处理公司后台数据
                                Company.CompanyInfoDTO infoDTO=new Company.CompanyInfoDTO();
                                infoDTO.setUserId(user.getUserId());
                                infoDTO.setCompanyId(user.getCompanyId());
                                infoDTO.setLoginName(user.getUserName());
                                infoDTO.setCompanyName(user.getCompanyName());
                                infoDTO.setIsIdentification(user.getIsIdentification());
                                infoDTO.setExpirationTime(user.getExpirationTime());
                                infoDTO.setIsExpiration(user.getIsExpiration());
                                infoDTO.setTrial(user.getTrial());
                                // Uses the same key as selectCompany, so later readers find the
                                // company user id whichever path logged in.
                                AppCacheHelper.putCacheEntry("CacheCompanyUserId",infoDTO.getUserId());
                                infoDTO.setCurrentVersionCode(user.getCurrentVersionCode());
                                infoDTO.setPartnerCompanyId(user.getPartnerCompanyId());
                                infoDTO.setUserOtherType(user.getUserOtherType());
                                infoDTO.setLogoUrl(user.getLogoUrl());
                                // Follows the same logo URL rule as selectCompany: an empty
                                // logoUrl is stored as an empty string.
                                AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(infoDTO),
                                        TextUtils.isEmpty(infoDTO.getLogoUrl()) ?"":
                                                System.getProperty("fsszt.api.baseUrl", "https://app.example/")+"commodity/goods/downloadFile?filePath="+infoDTO.getLogoUrl());
                            }
                            // Reached by every successful login except the audit-permission
                            // return.
                            mRootView.showCodeError("登录成功");
                        }else{
                            // A non-success reply with code "000009" opens the release dialog,
                            // using the reply's data as the user. Any other failure only hides
                            // loading.
                            if(TextUtils.equals(baseResponse.getCode(),"000009")){
                                mRootView.hideLoading();
                                showReleaseDialog(baseResponse.getData(),context);
                            }else {
                                mRootView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }


    /**
     * 发送短信验证码
     * @param mobile
     */
    public void sendSmsCode(String mobile){
        // Called by the slide dialog for type 2. It stores the new businessId and notifies the
        // view like the other send-code methods.
        mModel.requestForgetPasswordSmsCode(mobile).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<VerificationCode>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<VerificationCode> baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    businessId=baseResponse.getData().getBusinessId();
                    mRootView.showRegisterSuccess();
                }
            }
        });
    }

    /**
     * 发送注册短信验证码
     * @param mobile
     */
    public void sendRegisterSmsCode(String mobile){
        // Called by the slide dialog for type 1, with the same store-and-notify handling as
        // sendSmsCode.
        mModel.requestRegisterSmsCode(mobile).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<VerificationCode>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<VerificationCode> baseResponse) {
                if(baseResponse.isSuccess()){
                    mRootView.showMessage(baseResponse.getMsg());
                    businessId=baseResponse.getData().getBusinessId();
                    mRootView.showRegisterSuccess();
                }
            }
        });
    }

    /**
     * 绑定手机号码
     * @param mobile
     * @param verifyCode
     * @param userId
     */
    public void bindPhone(String mobile, String verifyCode,String userId){
        // The stored id is checked before the typed code.
        if(!checkCodeRequested(businessId)){
            return;
        }
        if(!checkVerifyCodeInput(verifyCode)){
            return;
        }
        // MobileRequest holding the mobile, the given userId, the stored id and the code. It is
        // logged as JSON before sending.
        MobileRequest request=new MobileRequest(mobile,userId,businessId,verifyCode);
        LogUtils.e(GsonUtils.toJson(request));
        mModel.bindMobile(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                if(response.isSuccess()){
                    // On success the cached user is marked as bound and saved. Then a bindPhone
                    // event is posted, and only after that is the view told.
                    User user= AppCacheHelper.getUser();
                    user.setIsBindMobile("1");
                    AppCacheHelper.setUser(GsonUtils.toJson(user));
                    EventBusHolder.getInstance().post(new ActionEvent("bindPhone"));
                    mRootView.showCodeError("bindNewPhone");
                }
            }
        });
    }


    /**
     * 绑定手机号后发送验证码
     * @param mobile
     */
    public void requestSignupCode(String mobile, String userId){
        // RegisterRequest built from the mobile and the user id held in AppCacheHelper.
        RegisterRequest request=new RegisterRequest(mobile,AppCacheHelper.getUserId());
        LogUtils.e(GsonUtils.toJson(request));
        mModel.requestBindMobileSmsCode(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<VerificationCode>>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse<VerificationCode> baseResponse) {
                if(baseResponse.isSuccess()){
                    User user= AppCacheHelper.getUser();
                    user.setIsBindMobile("1");
                    mRootView.showMessage(baseResponse.getMsg());
                    businessId=baseResponse.getData().getBusinessId();
                    mRootView.showRegisterSuccess();
                }
            }
        });
    }

    /**
     * 绑定手机号码，提交验证码再输入密码
     * @param mobile
     * @param verifyCode
     */
    public void registerAndBindPhone(String mobile, String verifyCode){
        if(!checkVerifyCodeInput(verifyCode)){
            return ;
        }
        if(!checkCodeRequested(businessId)){
            return;
        }
        // Four-argument RegisterRequest: code, stored id, mobile and the cached user id.
        RegisterRequest request=new RegisterRequest(verifyCode,businessId,mobile,AppCacheHelper.getUserId());
        LogUtils.e(GsonUtils.toJson(request));
        mModel.confirmMobileBinding(request).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(@NonNull BaseResponse baseResponse) {
                if(baseResponse.isSuccess()){
                    // Unlike bindPhone, this method tells the view first and only then updates the
                    // cached user and posts the event.
                    mRootView.showCodeError("bindPhone");
                    User user= AppCacheHelper.getUser();
                    user.setIsBindMobile("1");
                    AppCacheHelper.setUser(GsonUtils.toJson(user));
                    EventBusHolder.getInstance().post(new ActionEvent("bindPhone"));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference after the base cleanup has run.
        this.errorHandler=null;
    }

}
