package bridge;

/**
 * Answers page calls to handler names that are not registered with an empty string, so the page's
 * callback is not left waiting.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handle(String data, TokenRefreshCallback callback) {
        callback.onResult("");
    }
}
