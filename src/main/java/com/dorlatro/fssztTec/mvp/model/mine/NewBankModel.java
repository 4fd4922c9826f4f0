package com.dorlatro.fssztTec.mvp.model.mine;

import android.app.Application;

import network.api.AccountApi;

import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.p_2;
import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.BankNewRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BankType;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.google.gson.e_2;
import com.jess.arms.mvp.BaseModel;

import app.contract.BankModel;

import e2.i_2;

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


  public NewBankModel(i_2 repositoryManager,e_2 gson, Application application) {
    super(repositoryManager);
  }

  @Override
  public Observable<BaseResponse> addBank(BankNewRequest request) {
   p_2.j(j_2.g(request));
    // Every body-carrying call here builds its RequestBody from the request object with the same
    // media type string, so a change to that string must be made in all of them.
    return a.a(AccountApi.class).addCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset-utf-8"), j_2.g(request)));
  }

  @Override
  public Observable<BaseResponse> updateBank(BankNewRequest request) {
    return a.a(AccountApi.class).addTempAccount(RequestBody.create(MediaType.parse("application/json;charset-utf-8"), j_2.g(request)));
  }

  @Override
  public Observable<BaseResponse> updateBankCard(BankChangeRequest request) {
    return a.a(AccountApi.class).modifyTempAccount(RequestBody.create(MediaType.parse("application/json;charset-utf-8"), j_2.g(request)));
  }

  /**
   * The only call without a request body; it returns the bank type list wrapped in BaseResponse.
   */
  @Override
  public Observable<BaseResponse<List<BankType>>> fetchBankTypes() {
    return a.a(AccountApi.class).getBankList();
  }

  @Override
  public Observable<BaseResponse> addBankCard(BankChangeRequest request) {
    return a.a(AccountApi.class).modifyCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset-utf-8"), j_2.g(request)));
  }

  @Override
  public Observable<BaseResponse> setDefaultBankCard(BankChangeRequest request) {
    return a.a(AccountApi.class).deleteCompanyAccount(RequestBody.create(MediaType.parse("application/json;charset-utf-8"), j_2.g(request)));

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public Observable<BaseResponse> deleteMerchant(MerChantsDeleteRequest request) {
    return a.a(AccountApi.class).deleteTempAccount(RequestBody.create(MediaType.parse("application/json;charset-utf-8"), j_2.g(request)));
  }
}
