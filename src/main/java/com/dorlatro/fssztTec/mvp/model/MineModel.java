/*
 * Provides two calls: the company line lookup on AccountApi and user info on UserApi, both posting
 * their request object as UTF-8 JSON and returning the Observable for the caller to subscribe to.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import network.api.AccountApi;
import network.api.UserApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.mine.MineModelContract;

public class MineModel extends BaseModel implements MineModelContract {
    public MineModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /***
     * 获取分配用户信息
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> getCompanyLine(CompanyIdRequest request) {
        // The result is an untyped BaseResponse, so no payload type is declared for callers.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getCompanyLine(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /**
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<Information>> getUserInfo(UserNameRequest request) {
        // Identical to InformationModel.fetchUserInformation: same UserApi call, request type and
        // Information result.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getUserAccountInfo(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base teardown; no state is held here.
        super.onDestroy();
    }
}
