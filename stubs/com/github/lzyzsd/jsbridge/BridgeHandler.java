// Stand-in for the jsbridge library's BridgeHandler: native code the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    /** data is the page's data as text (JSON text for an object), null when it sent none. */
    void handler(String data, CallBackFunction function);
}
