package bridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The page's callback for a BridgeHandler: onResult(String) sends one answer back to the page.
 */
public interface TokenRefreshCallback extends CallBackFunction {
    void onResult(String data);

    @Override
    default void onCallBack(String data) {
        onResult(data);
    }
}
