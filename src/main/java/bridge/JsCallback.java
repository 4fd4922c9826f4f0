package bridge;

/**
 * The page's callback for a JsHandler: onCallBack(String) sends one answer back to the page.
 */
public interface JsCallback extends callback.TokenRefreshCallback {
}
