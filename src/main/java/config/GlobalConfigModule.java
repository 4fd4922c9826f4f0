/*
 * Holds the options gathered by a Builder and turns them into networking objects on request.
 * provideGson and provideClient are independent, while provideRetrofit takes their results, so a
 * caller builds those two first and passes them in. Each provide call makes a new instance, and
 * each hook set on the Builder runs after the defaults, so it can override them. build() hands
 * over the Builder itself, so setters called on it afterwards still change what later provide
 * calls return.
 */
package config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import http.RetrofitHandler;
import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The framework's options, set by the ConfigModules, and the clients built from them: Gson, the OkHttp
 * client, the Retrofit behind every API service, and the error handler of the requests.
 */
public final class GlobalConfigModule {
    /**
     * The Builder these options came from, read by every provide method.
     */
    private final Builder options;

    private GlobalConfigModule(Builder options) {
        this.options = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Gson provideGson(Context context) {
        GsonBuilder builder = new GsonBuilder();
        // The hook runs before create(), so anything it registers is part of the returned Gson;
        // without a hook the Gson has default settings.
        if (options.gsonConfiguration != null) {
            options.gsonConfiguration.configGson(context, builder);
        }
        return builder.create();
    }

    public OkHttpClient provideClient(Context context) {
        // Both timeouts start at 10 seconds; the okhttpConfiguration hook, applied after the
        // interceptors, can change them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // The global handler is added first, so it runs before the interceptors added through
        // addInterceptor, which keep their insertion order.
        if (options.handler != null) {
            builder.addInterceptor(options.handler);
        }
        for (Interceptor interceptor : options.interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (options.okhttpConfiguration != null) {
            options.okhttpConfiguration.configOkhttp(context, builder);
        }
        return builder.build();
    }

    public Retrofit provideRetrofit(Context context, OkHttpClient client, Gson gson) {
        // Services built on this Retrofit return RxJava 2 types and read bodies with the given
        // Gson, so a gsonConfiguration hook shapes every parsed response.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(options.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (options.retrofitConfiguration != null) {
            // Runs after the defaults, so factories it adds come after the RxJava and Gson ones,
            // and Retrofit tries factories in the order added.
            options.retrofitConfiguration.configRetrofit(context, builder);
        }
        return builder.build();
    }

    public RxErrorHandler provideRxErrorHandler(Context context) {
        // The listener may be unset, in which case it is passed on as null.
        return new RxErrorHandler(context, options.responseErrorListener);
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Builds the RxCache when a cached service is first asked for; the app asks for none. */
    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    public static final class Builder {
        private String baseUrl;
        private RetrofitHandler handler;
        /**
         * Kept in call order; the same interceptor added twice is added to the client twice.
         */
        private final List<Interceptor> interceptors = new ArrayList<>();
        private ResponseErrorListener responseErrorListener;
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.NONE;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RxCacheConfiguration rxCacheConfiguration;

        private Builder() {
        }

        /**
         * Must be set before provideRetrofit is called, as the value is handed straight to
         * Retrofit.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(RetrofitHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        public Builder rxCacheConfiguration(RxCacheConfiguration configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
