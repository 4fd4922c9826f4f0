/*
 * Retrofit declarations for account and message-centre calls: adding, changing, deleting and
 * querying company accounts and temporary collection accounts, plus logout, user-type switching,
 * version binding and lookup, bank list, unread counts, message paging and feedback. Retrofit
 * builds the implementation at runtime, and each method returns an RxJava Observable that sends
 * its request only when subscribed. The caller serialises each RequestBody before the call. The
 * server's reply is parsed into BaseResponse, with a typed payload only where the signature gives
 * one.
 */
package network.api;

import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.BankType;
import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.model.entity.UnreadCount;
import com.dorlatro.fssztTec.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    /**
     * 删除正式账户(已选）
     */
    @POST("cykjoperation/companyManage/delCompanyAccountInfo")
    Observable<BaseResponse> deleteCompanyAccount(@Body RequestBody body);

    /**
     * 修改临时账户信息(在职）
     */
    @POST("cykjoperation/companyManage/modfiyMerchantsTempAccountInfo")
    Observable<BaseResponse> modifyTempAccount(@Body RequestBody body);

    /**
     * 删除临时收款账户(已选）
     */
    @POST("cykjoperation/companyManage/delMerchantsTempAccountInfo")
    Observable<BaseResponse> deleteTempAccount(@Body RequestBody body);

    /**
     * 查询入账专线账号信息
     */
    @POST("cykjoperation/companyQuery/getCompanyLine")
    Observable<BaseResponse> getCompanyLine(@Body RequestBody body);

    /**
     * 修改正式账户(已选）
     */
    @POST("cykjoperation/companyManage/modfiyCompanyAccountInfo")
    Observable<BaseResponse> modifyCompanyAccount(@Body RequestBody body);

    // 绑定versionCode
    @POST("cykjoperation/versionCode/bindingVersionCode")
    Observable<BaseResponse> bindVersionCode(@Body RequestBody body);

    /**
     * 新增正式账户(已选）
     */
    @POST("cykjoperation/companyManage/addCompanyAccountInfo")
    Observable<BaseResponse> addCompanyAccount(@Body RequestBody body);

    // 登出
    @DELETE("ucenter/oauth/logout")
    Observable<BaseResponse> logout();

    // 切换用户类型,选择货主
    @POST("cykjusercenter/Company/server/chooseUserType")
    Observable<BaseResponse<User>> chooseUserType(@Body RequestBody body);

    // 设置消息已读
    @GET("cykjmessage/messageCenter/readMessage")
    Observable<BaseResponse> readMessage(@Query("msgId") String msgId, @Query("companyId") String companyId);

    // 查询版本信息
    @POST("cykjusercenter/VI/getAppVersionOrReleasePath")
    Observable<BaseResponse<List<AppVersion>>> getVersion();

    // 获取银行信息
    @GET("cykjoperation/companyQuery/getBankListInfo")
    Observable<BaseResponse<List<BankType>>> getBankList();

    // 获取未读消息条数
    @GET("cykjmessage/messageCenter/getUnreadInfoCount")
    Observable<BaseResponse<UnreadCount>> getUnreadCount(@Query("msgType") int msgType);

    // 提审状态
    @GET("cykjoperation/versionCode/getCompareCode")
    Observable<BaseResponse> getCompareCode(@Query("versionCode") String versionCode);

    // 获取信息列表
    @GET("cykjmessage/messageCenter/getMessageList")
    Observable<BaseResponse<BaseListResponse<Message>>> getMessageList(@Query("msgType")int msgType,
                                                                 @Query("pageIndex") int pageIndex,
                                                                 @Query("pageSize") int pageSize);

    // 添加意见反馈
    @POST("cykjenterprise/AdviceFeedback/addAdviceFeedbackInfo")
    Observable<BaseResponse> addAdviceFeedback(@Body RequestBody body);

    // 消息全部已读
    @GET("cykjmessage/messageCenter/readAllMessages")
    Observable<BaseResponse> readAllMessages();

    /**
     * 新增临时账户
     */
    @POST("cykjoperation/companyManage/addMerchantsTempAccountInfo")
    Observable<BaseResponse> addTempAccount(@Body RequestBody body);

    /**
     * 临时账户查询(在职）
     */
    @POST("cykjoperation/companyQuery/getMerchantsTempAccountInfo")
    Observable<BaseResponse<Account>> getTempAccount(@Body RequestBody body);

    /**
     * 正式账户查询
     */
    @POST("cykjoperation/companyQuery/getCompanyAccountInfo")
    Observable<BaseResponse<Account>> getCompanyAccount(@Body RequestBody body);
}
