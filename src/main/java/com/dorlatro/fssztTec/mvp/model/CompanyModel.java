/*
 * Fetches one company's details by serializing a CompanyIdRequest to JSON and posting it through
 * CompanyAddressApi, returning the Observable for the caller to subscribe to.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import network.api.CompanyAddressApi;

import app.contract.CompanyDetailsModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompanyModel extends BaseModel implements CompanyDetailsModel {
    public CompanyModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 获取公司详情信息相关
     *
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<CompanyDetails>> fetchCompanyDetails(CompanyIdRequest request) {
        // The request goes through GsonUtils.toJson, so its fields form the JSON body as Gson
        // names them; the same CompanyIdRequest type also drives the address and bank account list
        // calls.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).getCompanyDetails(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
