/*
 * Wraps bank account calls on AccountApi, split between a company account and a temporary account,
 * each side with a read, a modify and a delete call. Every request is serialized with GsonUtils
 * and posted as UTF-8 JSON. Both modify calls and the company delete take BankChangeRequest, while
 * the temporary delete takes MerChantsDeleteRequest, so the request type alone does not tell which
 * side a call reaches.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import network.api.AccountApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.BankAccountModel;

public class MyBankModel extends BaseModel implements BankAccountModel {
    public MyBankModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 获取账号信息列表
     *
     * @param request 接口参数：公司 id
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<Account>> getCompanyAccounts(CompanyIdRequest request) {
        // Returns an Account wrapper for the company named in the CompanyIdRequest, the same
        // response type that getTempAccounts uses.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getCompanyAccount(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }


    /**
     * 获取账户详细信息
     *
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<Account>> getTempAccounts(CompanyIdRequest request) {
        // This reads the temporary account, not the company account fetched by
        // getCompanyAccounts.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).getTempAccount(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }


    /**
     * 新增银行卡号 提交
     *
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> modifyTempAccount(BankChangeRequest request) {
        // Edits here go to the temporary account endpoint, while modifyCompanyAccount posts to the
        // company account endpoint.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).modifyTempAccount(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public Observable<BaseResponse> modifyCompanyAccount(BankChangeRequest request) {
        // Takes the same BankChangeRequest as modifyTempAccount; only the endpoint decides whether
        // the company or the temporary account changes.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).modifyCompanyAccount(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public Observable<BaseResponse> deleteCompanyAccount(BankChangeRequest request) {
        // Deletion reuses BankChangeRequest, the edit request type, rather than the
        // MerChantsDeleteRequest used by deleteTempAccount.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).deleteCompanyAccount(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }


    @Override
    public void onDestroy() {
        // Adds nothing to the base teardown; this model holds no state of its own.
        super.onDestroy();
    }


    @Override
    public Observable<BaseResponse> deleteTempAccount(MerChantsDeleteRequest request) {
        // This deletes a temporary account. It shares MerChantsDeleteRequest with
        // AddressModel.deleteTempAddress, which deletes a temporary address.
        return mRepositoryManager.obtainRetrofitService(AccountApi.class).deleteTempAccount(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }
}
