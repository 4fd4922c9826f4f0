/*
 * Turns bank-account requests into calls on the AccountApi Retrofit service, which it obtains from
 * the repository manager handed to the constructor. Each request object is serialized to JSON with
 * GsonUtils and sent as a request body of type application/json;charset=utf-8. The method then
 * returns the service's Observable without change, leaving subscription, threading and error
 * handling to the caller. Company and temporary accounts each have their own endpoints.
 */
package com.dorlatro.fssztTec.mvp.model.mine;

import android.app.Application;

import network.api.AccountApi;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.BankNewRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BankType;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import app.contract.BankModel;

import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each method sends the AccountApi request of the same name.
 */
public class  NewBankModel extends BaseModel implements
        BankModel {


  /**
   * Only repositoryManager reaches the base class; the gson and application arguments are not
   * stored.
   */
  public NewBankModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
    super(repositoryManager);
  }

  @Override
  public Observable<BaseResponse> addCompanyAccount(BankNewRequest request) {
   // Only addCompanyAccount logs the request JSON, at error level, before it sends the request.
   LogUtils.e(GsonUtils.toJson(request));
    // The request is serialized twice in this method: once for the log line above and once here
    // for the body.
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).addCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  @Override
  public Observable<BaseResponse> addTempAccount(BankNewRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).addTempAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  @Override
  public Observable<BaseResponse> modifyTempAccount(BankChangeRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).modifyTempAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  @Override
  public Observable<BaseResponse<List<BankType>>> fetchBankTypes() {
    // Takes no argument and sends no body. It maps to getBankList, a method name that differs from
    // its own.
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).getBankList();
  }

  @Override
  public Observable<BaseResponse> modifyCompanyAccount(BankChangeRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).modifyCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  @Override
  public Observable<BaseResponse> deleteCompanyAccount(BankChangeRequest request) {
    // Deletion uses a BankChangeRequest, the same type that modifyCompanyAccount takes.
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).deleteCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));

  }

  @Override
  public void onDestroy() {
    // Does only the base-class cleanup; this class holds no state of its own to release.
    super.onDestroy();
  }

  @Override
  public Observable<BaseResponse> deleteTempAccount(MerChantsDeleteRequest request) {
    // Unlike the company delete, this one takes a MerChantsDeleteRequest, which has its own JSON
    // shape.
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).deleteTempAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }
}
