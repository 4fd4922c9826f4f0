package bridge;

/**
 * Answers page calls to handler names that are not registered with an empty string, so the page's
 * callback is not left waiting.
 */
public class JsDefaultHandler implements JsHandler {
    @Override
    public void handle(String data, JsCallback function) {
        function.onCallBack("");
    }
}
