/*
 * Wraps the address endpoints of CompanyAddressApi: adding, modifying and deleting both company
 * addresses and temporary addresses. Every address method follows one pattern: serialize the
 * request object with Gson, wrap it in a UTF-8 JSON RequestBody, and return the service's
 * Observable without subscribing. The caller therefore decides when each request runs and handles
 * its result or error; this class keeps no state between calls.
 */
package com.dorlatro.fssztTec.mvp.model.address;

import android.app.Application;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.AddressChangeRequest;
import com.dorlatro.fssztTec.http.request.AddressNewRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import network.api.CompanyAddressApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.address.NewAddressModelContract;

public class NewAddressModel extends BaseModel implements NewAddressModelContract {

    public NewAddressModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> addTempAddress(AddressNewRequest request) {
        // Both add operations share AddressNewRequest, for the temporary and the company endpoint
        // alike, so a change to that class changes the body of both calls.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).addTempAddress(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public Observable<BaseResponse> deleteCompanyAddress(AddressChangeRequest request) {
        // Company delete, company modify and temporary modify all take AddressChangeRequest;
        // deleteTempAddress is the one call that uses a different request type.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).deleteCompanyAddress(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public Observable<BaseResponse> modifyCompanyAddress(AddressChangeRequest request) {
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).modifyCompanyAddress(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<BaseResponse> deleteTempAddress(MerChantsDeleteRequest request) {
        // Takes MerChantsDeleteRequest, so the JSON body carries that class's fields rather than
        // those of the AddressChangeRequest used by deleteCompanyAddress.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).deleteTempAddress(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public Observable<BaseResponse> modifyTempAddress(AddressChangeRequest request) {
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).modifyTempAddress(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }

    @Override
    public Observable<BaseResponse> addCompanyAddress(AddressNewRequest request) {
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).addCompanyAddress(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
    }
}
