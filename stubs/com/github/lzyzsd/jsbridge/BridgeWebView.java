// Stand-in for the jsbridge library's BridgeWebView: a WebView speaking the library's message
// protocol with the page. No page script is injected; the page's side of the protocol is:
//  - page -> native: the page loads "yy://__QUEUE_MESSAGE__/" (the view then loads
//    "javascript:WebViewJavascriptBridge._fetchQueue();") and then
//    "yy://return/_fetchQueue/" + a JSON array of messages (percent-encoding allowed), each
//    {"handlerName","data","callbackId"} for a call or {"responseId","responseData"} for an answer;
//  - native -> page: loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('<json>');"),
//    the JSON escaped for a single-quoted JS string (backslash before \ and '), carrying
//    {"responseId","responseData"} for an answer or {"handlerName","data","callbackId"} for a call.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    static final String FETCH_QUEUE = "yy://return/_fetchQueue/";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /** Answers page calls whose handler name is not registered. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler; callback hears the page's answer, when it sends one. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = json("handlerName", handlerName, "data", data);
        if (callback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callback);
            put(message, "callbackId", callbackId);
        }
        dispatch(message);
    }

    /** The protocol entry: returns true when url was a bridge URL, which is then handled. */
    boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) return false;
        if (url.startsWith(FETCH_QUEUE)) {
            receive(Uri.decode(url.substring(FETCH_QUEUE.length())));
        } else {
            send(JS_FETCH_QUEUE);
        }
        return true;
    }

    private void receive(String queue) {
        JSONArray messages;
        try {
            messages = new JSONArray(queue);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            if (m == null) continue;
            String responseId = text(m, "responseId");
            if (responseId != null) {
                CallBackFunction callback = responseCallbacks.remove(responseId);
                if (callback != null) callback.onCallBack(text(m, "responseData"));
                continue;
            }
            final String callbackId = text(m, "callbackId");
            CallBackFunction answer = data -> {
                if (callbackId != null) dispatch(json("responseId", callbackId, "responseData", data));
            };
            BridgeHandler handler = handlers.get(text(m, "handlerName"));
            if (handler == null) handler = defaultHandler;
            if (handler != null) handler.handler(text(m, "data"), answer);
        }
    }

    private void dispatch(JSONObject message) {
        String js = message.toString().replace("\\", "\\\\").replace("'", "\\'");
        send(JS_HANDLE_MESSAGE + js + "');");
    }

    /** loadUrl on the main thread. */
    private void send(String url) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(url);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> loadUrl(url));
        }
    }

    private static String text(JSONObject m, String key) {
        return m.isNull(key) ? null : String.valueOf(m.opt(key));
    }

    private static JSONObject json(String k1, String v1, String k2, String v2) {
        JSONObject o = new JSONObject();
        put(o, k1, v1);
        put(o, k2, v2);
        return o;
    }

    private static void put(JSONObject o, String key, String value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
