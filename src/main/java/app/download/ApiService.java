/*
 * Declares Retrofit endpoints resolved against ApiClient's base URL: two POSTs sending a raw
 * RequestBody, and one GET whose address comes from its argument.
 */
package app.download;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
    选择用户类型
     */
    @POST("cykjusercenter/Company/server/chooseUserType")
    Call<ResponseBody> chooseUserType(@Body RequestBody body);

    /**
     *统计日志
     */
    @POST("cykjLog/log/frontlog")
    Call<ResponseBody> uploadLog(@Body RequestBody body);

    // 下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
