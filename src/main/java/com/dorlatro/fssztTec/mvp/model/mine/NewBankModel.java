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
 * Each method sends one AccountApi request. The endpoint actually called is named inside the
 * method body and differs from the method's own name, for example updateBank calls addTempAccount.
 * Check the call, not the method name, before changing one.
 */
public class  NewBankModel extends BaseModel implements
        BankModel {


  public NewBankModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
    super(repositoryManager);
  }

  @Override
  public Observable<BaseResponse> addBank(BankNewRequest request) {
   LogUtils.e(GsonUtils.toJson(request));
    // Every body-carrying call here builds its RequestBody from the request object with the same
    // media type string, so a change to that string must be made in all of them.
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).addCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  @Override
  public Observable<BaseResponse> updateBank(BankNewRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).addTempAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  @Override
  public Observable<BaseResponse> updateBankCard(BankChangeRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).modifyTempAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  /**
   * The only call without a request body; it returns the bank type list wrapped in BaseResponse.
   */
  @Override
  public Observable<BaseResponse<List<BankType>>> fetchBankTypes() {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).getBankList();
  }

  @Override
  public Observable<BaseResponse> addBankCard(BankChangeRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).modifyCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }

  @Override
  public Observable<BaseResponse> setDefaultBankCard(BankChangeRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).deleteCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public Observable<BaseResponse> deleteMerchant(MerChantsDeleteRequest request) {
    return mRepositoryManager.obtainRetrofitService(AccountApi.class).deleteTempAccount(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request)));
  }
}
