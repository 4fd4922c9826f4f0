// Stand-in for the jsbridge library's DefaultHandler: answers page calls to handler names that are not
// registered, here with an empty string, so the page's callback is not left waiting.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
