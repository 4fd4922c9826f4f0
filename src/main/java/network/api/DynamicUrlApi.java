/*
 * Posts a caller-built body to any URL, returning the raw, unconverted response.
 */
package network.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DynamicUrlApi {
    @POST
    Observable<Response<ResponseBody>> postToUrl(@Url String fullUrl, @Body RequestBody body);
}
