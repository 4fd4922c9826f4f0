package com.dorlatro.fssztTec.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.AddressChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.AddressList;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import network.api.CompanyAddressApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.address.AddressModelContract;

/**
 * Address model for the temporary and default address lists. Each call serializes its whole
 * request with GsonUtils and posts it as a JSON body through CompanyAddressApi.
 */
public class AddressModel extends BaseModel implements AddressModelContract {
    public AddressModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 获取临时地址列表
     *
     * @param request 接口参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<AddressList>> getTempAddresses(CompanyIdRequest request) {
        // This takes the same CompanyIdRequest as getCompanyAddresses but calls the temporary list
        // endpoint, so swapping the two returns the other list.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).getTempAddressList(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }


    /**
     * 添加地址
     *
     * @param request 接口参数
     * @return baseResponse
     */
    @Override
    public Observable<BaseResponse> deleteCompanyAddress(AddressChangeRequest request) {
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).deleteCompanyAddress(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /***
     * 获取默认地址列表
     * @param request 接口参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<AddressList>> getCompanyAddresses(CompanyIdRequest request) {
        // This reads the company's default list, not the temporary one.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).getCompanyAddressList(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /**
     * 更新地址
     * @param request 接口参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> modifyCompanyAddress(AddressChangeRequest request) {
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).modifyCompanyAddress(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /**
     * This only delegates to BaseModel. Any cleanup added here must still call super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 删除临时地址
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> deleteTempAddress(MerChantsDeleteRequest request) {
        // The request type is shared with MyBankModel.deleteTempAccount. Here the request is routed
        // to the temporary address endpoint.
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).deleteTempAddress(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    /**
     * 设置默认地址
     * @param request 请求参数
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse> modifyTempAddress(AddressChangeRequest request) {
        return mRepositoryManager.obtainRetrofitService(CompanyAddressApi.class).modifyTempAddress(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }
}
