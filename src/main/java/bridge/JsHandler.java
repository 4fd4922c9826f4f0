package bridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Native code the page calls by name (BaseWeFragment's handlers). data is the page's data as text,
 * null when it sent none.
 */
public interface JsHandler extends com.github.lzyzsd.jsbridge.BridgeHandler {
    void handle(String data, CallBackFunction function);

    @Override
    default void handler(String data, CallBackFunction function) {
        handle(data, function);
    }
}
