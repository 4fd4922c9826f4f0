/*
 * Sets up the app framework's network stack and lifecycle hooks. applyOptions fills the global
 * config builder with a base URL, a global HTTP handler, a session interceptor, a response error
 * listener, and callbacks that adjust Gson, Retrofit, OkHttp and RxCache. The private static
 * configure methods are called only from the lambdas registered there, so they take effect
 * whenever the framework invokes those callbacks. Each of the three inject methods appends one
 * callback to the list it receives. No state is kept between calls, and applyOptions creates fresh
 * handler and interceptor instances every time it runs.
 */
package com.dorlatro.fssztTec.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import http.RetrofitHandler;

import com.google.gson.GsonBuilder;
import com.jess.arms.http.log.RequestInterceptor;

import module.ConfigModule;

import bootstrap.TitleBarCallbacks;
import app.bootstrap.AppInitializer;
import app.bootstrap.RetainFragmentCallbacks;
import app.bootstrap.ResponseErrorHandler;
import app.bootstrap.SessionInterceptor;

import lifecycle.AppLifecycle;

import config.GlobalConfigModule;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class GlobalConfiguration implements ConfigModule {


    private static void configureRetrofit(Context context, Retrofit.Builder builder) {
    }


    @Override
    public  void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // Level NONE turns off the request interceptor's log output for every request.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        // The base URL is read from the JVM system property fsszt.api.baseUrl and falls back to
        // the fixed default when that property is unset, so a different host can be supplied
        // without editing this code.
        builder.baseurl(System.getProperty("fsszt.api.baseUrl", "https://app.example/"))
                .globalHttpHandler(new RetrofitHandler())
                .addInterceptor(new SessionInterceptor(context))
                .responseErrorListener(new ResponseErrorHandler())
                .gsonConfiguration((context1, gson) -> GlobalConfiguration.configureGson(context1, gson))
                .retrofitConfiguration((context1, builder1) -> GlobalConfiguration.configureRetrofit(context1, builder1))
                .okhttpConfiguration((context1, builder1) -> GlobalConfiguration.configureOkHttp(context1, builder1))
                .rxCacheConfiguration((context1, builder1) -> GlobalConfiguration.configureRxCache(context1, builder1));
    }

    // Gson配置
    private static void configureGson(Context context, GsonBuilder gsonBuilder) {
        // Null fields are written out instead of being dropped, and maps with non-string keys are
        // serialized as arrays of key/value pairs instead of using the keys' toString().
        gsonBuilder.serializeNulls()
                .enableComplexMapKeySerialization();
    }

    // OkHttp配置
    private static void configureOkHttp(Context context, OkHttpClient.Builder builder) {
        // Only the write timeout is raised, to 60 seconds; connect and read timeouts keep whatever
        // the builder already has.
        builder.writeTimeout(60, TimeUnit.SECONDS);

        // ProgressManager and RetrofitUrlManager both attach to this same builder before the
        // client is built, which enables progress tracking and runtime base-URL switching on the
        // resulting client.
        ProgressManager.getInstance().with(builder);

        RetrofitUrlManager.getInstance().with(builder);
    }

    @Override
    public  void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> list) {
        // The inject methods append to the given list, so any callbacks already in it stay
        // registered.
        list.add(new RetainFragmentCallbacks());
    }

    @Override
    public  void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycle> list) {
        list.add(new AppInitializer());
    }

    @Override
    public  void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new TitleBarCallbacks());
    }

    private static io.rx_cache2.internal.RxCache configureRxCache(Context context, io.rx_cache2.internal.RxCache.Builder builder) {
        // Lets the cache return expired entries when the loader cannot supply fresh data.
        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

}
