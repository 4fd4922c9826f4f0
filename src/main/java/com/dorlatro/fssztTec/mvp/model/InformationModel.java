/*
 * Wraps account-side calls from AccountApi and UserApi as Observables. Methods that take request
 * objects post them as UTF-8 JSON bodies, while ids and the dictionary key go as plain arguments
 * and some calls take none. Each method only builds the call and returns it for the caller to
 * subscribe to.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.FeedBackRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.http.request.VersionRequest;
import com.dorlatro.fssztTec.mvp.model.entity.AccountInfo;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import network.api.AccountApi;
import network.api.UserApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.AppInfoModel;

public class InformationModel extends BaseModel implements AppInfoModel {
    public InformationModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<AppVersion>>> fetchAppVersions(VersionRequest request) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getVersion();
    }

    @Override
    public Observable<BaseResponse> submitFeedback(FeedBackRequest request) {
        // The feedback fields travel as one JSON body, with no check here for empty text.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).addAdviceFeedback(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /**
     * 注销登录情况
     *
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> logout() {
        // Sends no body or arguments, and the response is an untyped BaseResponse.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).logout();
    }

    /**
     * 获取用户头像信息
     *
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<Information>> fetchUserInformation(UserNameRequest request) {
        // Same UserApi call and request type as MineModel.getUserInfo, so both return the same
        // Information shape for the same request.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getUserAccountInfo(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取业务员的账号信息
     *
     * @param userId 用户信息
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<AccountInfo>> fetchAccountInfo(String userId, String accountId) {
        // Both ids are passed separately rather than as a JSON body; since both are Strings,
        // swapping userId and accountId compiles and queries a different pairing.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getEmployeeAccountInfo(userId, accountId);
    }


    /****
     * 帮助手册数据
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<List<HelpManualData>>> fetchHelpList() {
        // This uses the same dictionary endpoint as HelpManualModel but with the key
        // "dorlatroPhone".
        return mRepositoryManager
                .obtainRetrofitService(UserApi.class)
                .getDictData("dorlatroPhone");
    }
}
