package callback;

import com.yanxin.selector.interfaces.OnResultCallbackListener;

/**
 * Picture selector result for the web fragments: onResult(ArrayList) with the picked media, or
 * onCancel().
 */
public interface OnResultCallback<T> extends OnResultCallbackListener<T> {
}
