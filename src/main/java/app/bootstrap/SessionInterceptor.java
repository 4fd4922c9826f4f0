package app.bootstrap;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatro.fssztTec.base.AppCacheHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session headers to every API call: Basic client credentials before login, the cached
 * user's Bearer token after it, and the caller's user id and client marks.
 */
public class SessionInterceptor implements Interceptor {
    private final Context context;

    public SessionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request = original.newBuilder()
                .header("Authorization", AppCacheHelper.getUser() == null ? "Basic d2ViOjEyMzQ1Ng==" : "Bearer " + AppCacheHelper.getAccessToken())
                .header("opUser", TextUtils.isEmpty(AppCacheHelper.getUserId()) ? "" : AppCacheHelper.getUserId())
                .header("clientId", "web")
                .header("appVersion", "2.1.21")
                .header("platform", "1")
                .header("from", "2")
                .build();
        return chain.proceed(request);
    }
}
