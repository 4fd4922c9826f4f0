/*
 * Wraps sign-in, registration, password and mobile-binding calls as Observables over UserApi,
 * AccountApi and CompanyAddressApi. Request objects are serialized with GsonUtils and posted as
 * UTF-8 JSON, while the two phone-number code requests pass the number as a plain argument.
 * Several code requests share a request type (ForgetRequest, RegisterRequest or MobileRequest)
 * with their submit or confirm calls, and the model keeps no state between steps, so the caller
 * decides their order. The choose-user call fills the device model, the OS release and, when
 * available, the device id before posting.
 */
package com.dorlatro.fssztTec.mvp.model;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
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
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import network.api.AccountApi;
import network.api.CompanyAddressApi;
import network.api.UserApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.LoginModelContract;

public class LoginModel extends BaseModel implements LoginModelContract {
    public LoginModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /***
     * 提交忘记密码的走修改修改密码接口
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> confirmPasswordChange(ForgetRequest request) {
        // Posts to confirmChangePassword; submitPasswordChange, confirmForgottenPassword and
        // resetForgottenPassword take the same ForgetRequest but each calls its own endpoint, so
        // picking the wrong method still sends valid JSON, only to another step.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).confirmChangePassword(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 忘记密码获取验证码请求
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<VerificationCode>> requestChangeMobileSmsCode(ForgetRequest request) {
        // This posts the full ForgetRequest as JSON.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getChangeMobileSmsCode(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }


    @Override
    public Observable<BaseResponse> submitPasswordChange(ForgetRequest request) {
        // Goes to changePassword, the counterpart of confirmPasswordChange.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).changePassword(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 重置密码的步骤
     * @param request 接口参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> confirmForgottenPassword(ForgetRequest request) {
        // Uses confirmForgetPassword; resetForgottenPassword uses resetForgetPassword with the
        // same request type.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).confirmForgetPassword(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 注册账号
     * @param request 账号信息参数
     * @return 返回信息
     */
    @Override
    public Observable<BaseResponse<User>> registerUser(RegisterRequest request) {
        // Returns a User on success, the same response type as loginUser and chooseLoginUser.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).registerByPhone(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 获取注册时对应手机号下的账者列表
     * @param request 接口请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<List<Company.CompanyInfoDTO>>> fetchRegisterCompanies(RegistMobileRequest request) {
        // Unlike the other calls here this goes through CompanyAddressApi and returns a List of
        // Company.CompanyInfoDTO rather than a User or a code.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).
                getCompanyList(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
                );
    }

    /**
     * This takes a ForgetRequest, while requestBindMobileSmsCode takes a RegisterRequest. The two
     * hit different SMS code endpoints.
     */
    @Override
    public Observable<BaseResponse<VerificationCode>> requestBindNewMobileSmsCode(ForgetRequest request) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getBindNewMobileSmsCode(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 注册阶段获取验证码
     * @param request 接口参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<VerificationCode>> requestBindMobileSmsCode(RegisterRequest request) {
        // Posts a RegisterRequest, the same type confirmMobileBinding posts, so one request object
        // can serve both the code step and the confirm step.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getBindMobileSmsCode(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public Observable<BaseResponse> resetForgottenPassword(ForgetRequest request) {
        // Sends to resetForgetPassword; nothing here checks that a code step or confirm step ran
        // first.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).resetForgetPassword(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public Observable<BaseResponse> confirmMobileChange(ForgetRequest request) {
        // Confirms a mobile change with a ForgetRequest, the type requestChangeMobileSmsCode also
        // posts.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).confirmChangeMobile(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 账号登录
     * @param request 接口请求参数
     * @return 返回信息
     */
    @SuppressLint("MissingPermission")
    @Override
    public Observable<BaseResponse<User>> loginUser(LoginRequest request) {
        // The request is sent as given; unlike chooseLoginUser, no device fields are added here.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).login(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @SuppressLint("MissingPermission")
    @Override
    public Observable<BaseResponse<User>> chooseLoginUser(ChooseUserRequest request) {
        // Build.MODEL and Build.VERSION.RELEASE overwrite whatever the caller set, while the
        // device id keeps a caller value when the lookup is empty.
        request.setMobileModel(Build.MODEL);
        request.setMobileSystemId(Build.VERSION.RELEASE);
        // The device id is replaced only when PhoneUtils.getDeviceId() returns a non-empty value.
        if (!TextUtils.isEmpty(PhoneUtils.getDeviceId())) {
            request.setMobileDeviceId(PhoneUtils.getDeviceId());
        }
        // Uses the same AccountApi.chooseUserType call and field stamping as
        // BaseWebModel.chooseUser; the two are separate copies, so changing one leaves the other
        // as it was.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).chooseUserType(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 注册获取验证码
     *
     * @param phoneNumber 手机号码
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<VerificationCode>> requestRegisterSmsCode(String phoneNumber) {
        // The phone number goes as a plain argument with no format, empty or null check here.
        return mRepositoryManager.obtainRetrofitService(UserApi.class)
                .getRegisterSmsCode(phoneNumber);
    }


    @Override
    public void onDestroy() {
        // Adds nothing to the base teardown; the model keeps no state between calls.
        super.onDestroy();
    }

    /***
     * 手机号请求验证码
     * @param phoneNumber 手机号码
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<VerificationCode>> requestForgetPasswordSmsCode(String phoneNumber) {
        // This has the same shape as requestRegisterSmsCode but calls the forgot-password code
        // endpoint.
        return mRepositoryManager
                .obtainRetrofitService(UserApi.class)
                .getForgetPasswordSmsCode(phoneNumber);
    }


    @Override
    public Observable<BaseResponse> bindMobile(MobileRequest request) {
        // Posts a MobileRequest; requestChangePasswordSmsCode takes the same type for a different
        // endpoint.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).bindMobile(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public Observable<BaseResponse> confirmMobileBinding(RegisterRequest registerRequest) {
        // Pairs with requestBindMobileSmsCode, since both post a RegisterRequest.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).confirmBindMobile(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(registerRequest))
        );
    }

    @Override
    public Observable<BaseResponse<VerificationCode>> requestChangePasswordSmsCode(MobileRequest request) {
        // Unlike the other password calls, which take ForgetRequest, this code request takes a
        // MobileRequest.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getChangePasswordSmsCode(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }
}
