/*
 * Retrofit declarations for user identity and profile calls: login, phone registration, SMS code
 * requests, password and mobile changes, ID-card lookup, file uploads, front-end log upload and
 * dictionary data. The SMS-code methods return a VerificationCode payload, and the change and
 * confirm calls send caller-built bodies by POST or PUT. The two upload methods send multipart
 * forms. Each method returns an Observable that issues its request on subscription.
 */
package network.api;

import com.dorlatro.fssztTec.mvp.model.entity.AccountInfo;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Channel;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.dorlatro.fssztTec.mvp.model.entity.IDCard;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.dorlatro.fssztTec.mvp.model.entity.VerificationCode;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit parses each method's annotations when that method is first invoked, so a bad annotation
 * only fails at its first call. In getEmployeeAccountInfo the argument named mobile is sent under
 * the query key opUser. Null String query values, such as a null mobile, are dropped from the URL.
 */
public interface UserApi {

    // 修改密码验证码发送
    @POST("cykjusercenter/usermanagement/web/getSmsCodeByChangePassword")
    Observable<BaseResponse<VerificationCode>> getChangePasswordSmsCode(@Body RequestBody body);

    // 忘记密码重置
    @POST("cykjusercenter/enter/web/forgetPasswordReset")
    Observable<BaseResponse> resetForgetPassword(@Body RequestBody resetForgetPasswordRequest);

    // 单个图片上传
    @Multipart
    @POST("cykjcommodity/goodsGM/upFile")
    Observable<BaseResponse<DownFile>> uploadFile(@Part MultipartBody.Part part,
                                                  @Part("fileType") int fileType,
                                                  @Part("companyId") String companyId);

    //登录
    @POST("cykjusercenter/enter/web/login")
    Observable<BaseResponse<User>> login(@Body RequestBody requestBody);

    // 获取绑定新的手机验证码
    @POST("cykjusercenter/usermanagement/web/getSmsCodeByBindNewMobile")
    Observable<BaseResponse<VerificationCode>> getBindNewMobileSmsCode(@Body RequestBody body);

    // 换绑手机号
    @POST("cykjusercenter/usermanagement/web/bindMobile")
    Observable<BaseResponse> bindMobile(@Body RequestBody bindMobileRequest);

    //确认换绑手机号
    @PUT("cykjusercenter/usermanagement/web/ChangeMobileConfirm")
    Observable<BaseResponse> confirmChangeMobile(@Body RequestBody body);

    // 修改手机号验证码发送
    @POST("cykjusercenter/usermanagement/web/getSmsCodeByChangeMobile")
    Observable<BaseResponse<VerificationCode>> getChangeMobileSmsCode(@Body RequestBody body);

    // 修改密码
    @POST("cykjusercenter/usermanagement/web/changePassword")
    Observable<BaseResponse> changePassword(@Body RequestBody changePasswordRequest);

    // 绑定手机
    @POST("cykjusercenter/usermanagement/web/bindMobileConfirm")
    Observable<BaseResponse> confirmBindMobile(@Body RequestBody body);

    // 获取身份证信息
    @GET("cykjAuthentication/PersonalAttestation/getIDCard")
    Observable<BaseResponse<IDCard>> getIdCard(@Query("companyId") String companyId);

    // 确认修改新密码
    @PUT("cykjusercenter/usermanagement/web/changePasswordConfirm")
    Observable<BaseResponse> confirmChangePassword(@Body RequestBody body);

    /*
     *APP前端日志记录
     */
    @POST("cykjLog/log/frontlog")
    Observable<BaseResponse> uploadFrontLog(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root. Any path segments in
     * the base URL are discarded, so this call can reach a different service prefix than the
     * relative paths in this interface.
     */
    @GET("/cykjbusiness/LQ/getSearchCodeHistoryList")
    Observable<BaseResponse<List<Channel>>> getSearchCodeHistory();

    // 获取注册获取验证码
    @GET("cykjusercenter/register/web/getSmsCode")
    Observable<BaseResponse<VerificationCode>> getRegisterSmsCode(@Query("mobile") String mobile);

    // 验证码登录用户信息获取
    @GET("cykjoperation/companyManage/getAccountInfo")
    Observable<BaseResponse<AccountInfo>> getEmployeeAccountInfo(@Query("employeeId") String employeeId,
                                                                 @Query("opUser") String mobile);

    // 忘记密码获取验证码
    @GET("cykjusercenter/enter/web/getSmsCodeByforgetPassword")
    Observable<BaseResponse<VerificationCode>> getForgetPasswordSmsCode(@Query("mobile") String mobile);

    // 通过手机注册
    @POST("cykjusercenter/register/web/registphone")
    Observable<BaseResponse<User>> registerByPhone(@Body RequestBody registerRequest);

    /**
     * Also resolved from the host root because of the leading slash. searchCode goes out as a
     * query parameter and is left out entirely when null.
     */
    @GET("/cykjmerchantsborrower/myModule/getSearchCodeConfigInfo")
    Observable<BaseResponse<List<Channel>>> getSearchCodeConfig(@Query("searchCode") String searchCode);

    @Multipart
    @POST("ccxApolet/GG/upFileSftp")
    Observable<BaseResponse<DownFile>> uploadFileSftp(@Part MultipartBody.Part part,
                                                      @Part("fileType") int fileType,
                                                      @Part("companyId") String companyId);

    //获取绑定用户验证码
    @POST("cykjusercenter/usermanagement/web/getSmsCodeByBindMobile")
    Observable<BaseResponse<VerificationCode>> getBindMobileSmsCode(@Body RequestBody body);

    /**
     * The leading slash again resolves from the host root. dictTypeId chooses which dictionary
     * entries come back as the HelpManualData list.
     */
    @GET("/cykjorder/OS/getSyDictDataInfo")
    Observable<BaseResponse<List<HelpManualData>>> getDictData(@Query("dictTypeId") String dictTypeId);

    //修改密码时，查询账号信息
    @POST("cykjusercenter/usermanagement/web/getAccountInfo")
    Observable<BaseResponse<Information>> getUserAccountInfo(@Body RequestBody body);

    // 忘记密码，确认修改新密码
    @PUT("cykjusercenter/enter/web/forgetPasswordConfirm")
    Observable<BaseResponse> confirmForgetPassword(@Body RequestBody body);
}
