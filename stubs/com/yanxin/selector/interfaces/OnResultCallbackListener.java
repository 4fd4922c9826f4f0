// Stand-in for PictureSelector's OnResultCallbackListener: the picked media, or a cancel.
package com.yanxin.selector.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
