/*
 * Builds the network calls behind the settings contract: channel binding and checking, ID card
 * lookup, logout, user account info and company details. Each network method asks the inherited
 * repository manager for a Retrofit service interface and returns that service's Observable
 * unchanged, so subscribing, threading and error handling belong to the caller. Methods taking a
 * request object send it as a JSON body, while methods taking a string pass it straight to the
 * service. No state is kept between calls.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.ChannelRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.model.entity.IDCard;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import network.api.CompanyAddressApi;
import network.api.AccountApi;
import network.api.UserApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.CompanyInfoModel;

public class SettingModel extends BaseModel implements CompanyInfoModel {

    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> updateChannel(ChannelRequest request) {
        // The request becomes JSON text through Gson, and because the media type names utf-8,
        // OkHttp encodes that text as UTF-8 bytes for the body.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).bindVersionCode(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public Observable<BaseResponse<IDCard>> fetchIdCard(String idCard) {
        // Unlike the JSON-body methods, the string reaches the service untouched, so where it
        // lands in the request is set by the UserApi declaration.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getIdCard(idCard);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).logout();
    }

    @Override
    public Observable<BaseResponse<Information>> fetchUserInfo(UserNameRequest request) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getUserAccountInfo(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public Observable<BaseResponse<CompanyDetails>> fetchCompanyDetails(CompanyIdRequest request) {
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).getCompanyDetails(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public Observable<BaseResponse> checkChannelCode(String param) {
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getCompareCode(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
