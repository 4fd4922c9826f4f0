// Stand-in for the jsbridge library's CallBackFunction: one string answer.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
