package bridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Native code the page calls by name (BaseWebFragment's handlers). data is the page's data as
 * text, null when it sent none.
 */
public interface BridgeHandler extends com.github.lzyzsd.jsbridge.BridgeHandler {
    void handle(String data, TokenRefreshCallback callback);

    @Override
    default void handler(String data, CallBackFunction function) {
        handle(data, function::onCallBack);
    }
}
