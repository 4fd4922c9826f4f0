/*
 * Retrofit POST declarations for company address data and company lookups. Fixed company addresses
 * and temporary addresses each have an add, modify, delete and query call. Both query calls return
 * an AddressList inside BaseResponse. Each call takes a RequestBody built by the caller and
 * returns an Observable that sends nothing until subscribed.
 */
package network.api;

import com.dorlatro.fssztTec.mvp.model.entity.AddressList;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method here is a POST whose whole input is the body, so filters or ids travel in that
 * body. getCompanyDetails and getCompanyList return typed payloads. The modify, add and delete
 * calls return an untyped BaseResponse.
 */
public interface CompanyAddressApi {

    /**
     * 修改企业 临时收货地址信息
     */
    @POST("cykjoperation/companyManage/modfiyMerchantsTempAddressInfo")
    Observable<BaseResponse> modifyTempAddress(@Body RequestBody body);

    /**
     * 获取公司详细信息
     */
    @POST("cykjoperation/companyQuery/getCompanyDtl")
    Observable<BaseResponse<CompanyDetails>> getCompanyDetails(@Body RequestBody requestBody);

    /**
     * 修改企业固定收货地址信息
     */
    @POST("cykjoperation/companyManage/modfiyCompanyAddressInfo")
    Observable<BaseResponse> modifyCompanyAddress(@Body RequestBody body);

    /**
     * 企业删除临时地址信息
     */
    @POST("cykjoperation/companyManage/delMerchantsTempAddressInfo")
    Observable<BaseResponse> deleteTempAddress(@Body RequestBody body);

    /**
     * 企业查询临时地址信息
     */
    @POST("cykjoperation/companyQuery/getMerchantsTempAddressInfo")
    Observable<BaseResponse<AddressList>> getTempAddressList(@Body RequestBody body);

    /**
     * 新增企业 固定地址信息
     */
    @POST("cykjoperation/companyManage/addCompanyAddressInfo")
    Observable<BaseResponse> addCompanyAddress(@Body RequestBody body);

    /**
     * 企业查询固址信息
     */
    @POST("cykjoperation/companyQuery/getCompanyAddressInfo")
    Observable<BaseResponse<AddressList>> getCompanyAddressList(@Body RequestBody body);

    /**
     * 企业删除固定收货地址信息
     */
    @POST("cykjoperation/companyManage/delCompanyAddressInfo")
    Observable<BaseResponse> deleteCompanyAddress(@Body RequestBody body);

    /**
     * 员工所在公司列表
     */
    @POST("cykjoperation/companyQuery/getCompanyList")
    Observable<BaseResponse<List<Company.CompanyInfoDTO>>> getCompanyList(@Body RequestBody body);

    /**
     * 新增临时收货地址
     */
    @POST("cykjoperation/companyManage/addMerchantsTempAddressInfo")
    Observable<BaseResponse> addTempAddress(@Body RequestBody body);
}
