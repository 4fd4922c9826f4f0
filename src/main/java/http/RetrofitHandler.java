package http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Global HTTP handler of the API client: sees every request before it is sent and every response
 * before it is parsed. The app changes neither, so both pass through as they are.
 */
public class RetrofitHandler implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
