/*
 * Builds one OkHttpClient whose interceptor adds a common set of headers to every outgoing
 * request, wraps it in a Retrofit instance for a chosen base URL, and creates typed service
 * proxies from it. The client is built once in the constructor and reused. Each withBaseUrl call
 * replaces the Retrofit instance, and createService uses whichever one was set last. The builder
 * is passed through RetrofitUrlManager before the interceptor is added.
 */
package app.download;

import android.text.TextUtils;

import com.dorlatro.fssztTec.base.AppCacheHelper;

import java.io.IOException;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * ApiClient 主要用于：
 *
 * 初始化并构建带自定义拦截器的 OkHttpClient
 *
 * 根据 baseUrl 创建 Retrofit 实例
 *
 * 提供动态服务（ApiService）接口创建（即定义好的 HTTP 接口）
 *
 * 支持拦截器中带 token、用户、平台标识等统一头
 *
 * 支持换域名 + 加 Token（Retrofit）
 *
 * */
public class ApiClient {
    /**
     * Created on the first getInstance call and shared afterwards, along with its client and last
     * base URL.
     */
    private static ApiClient instance;
    /**
     * Stays null until withBaseUrl runs.
     */
    private Retrofit retrofit;
    private OkHttpClient client;

    public ApiClient() {
        // 初始化 OkHttpClient
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // The header values are read from AppCacheHelper on every request, so a
                        // login or logout applies to the next call without rebuilding the client.
                        // When there is no cached user, Authorization is a fixed Basic credential;
                        // otherwise it is Bearer plus the stored access token. opUser is an empty
                        // string when the user id is null or empty. header() replaces any value
                        // the request already had for that name.
                        Request request = original.newBuilder()
                                .header("Authorization", AppCacheHelper.getUser() == null ? "Basic d2ViOjEyMzQ1Ng==" : "Bearer " + AppCacheHelper.getAccessToken())
                                .header("opUser", TextUtils.isEmpty(AppCacheHelper.getUserId()) ? "" : AppCacheHelper.getUserId())
                                .header("clientId", "web")
                                .header("appVersion", "2.1.21")
                                .header("platform", "1")
                                .header("from", "2")
                                .method(original.method(), original.body())
                                .build();

                        return chain.proceed(request);
                    }
                });
        client = builder.build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**

     * baseUrl 是 Retrofit 所有请求的“基础地址”，它定义了请求的域名、协议、路径前缀等信息。

     * 1. baseUrl：设置请求的基地址

     * 2. client：自定义 HTTP 客户端（带统一请求头拦截器）

     **/
    // ApiClient 中的 withBaseUrl 方法
    public ApiClient withBaseUrl(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl) // 设置 baseUrl（必须以 "/" 结尾）
                .client(client)   // 设置自定义的 OkHttpClient
                .build();  // 创建 Retrofit 实例
        return this;
    }

    public <T> T createService(Class<T> service) {
        // retrofit is null until withBaseUrl has been called, so calling this first throws a
        // NullPointerException.
        return retrofit.create(service);
    }
}
