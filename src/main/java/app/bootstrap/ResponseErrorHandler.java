/*
 * Logs the throwable, then picks a short toast message from the first type check it matches.
 */
package app.bootstrap;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/**
 * Tells the user why a request failed.
 */
public class ResponseErrorHandler implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        LogUtils.e(t.toString());
        String msg;
        // UnknownHostException and SocketTimeoutException are IOExceptions, so they must be tested
        // before the IOException branch or they would get its general message.
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            // The HTTP status code is appended, e.g. a 500 reply shows "(500)".
            msg = "服务器发生错误(" + ((HttpException) t).code() + ")";
        } else if (t instanceof JsonParseException || t instanceof IllegalStateException) {
            msg = "数据解析错误";
        } else if (t instanceof IOException) {
            msg = "网络不给力";
        } else {
            // Anything not matched above, including non-IO runtime errors, gets this fallback.
            msg = "未知错误";
        }
        ToastUtils.showShort(msg);
    }
}
