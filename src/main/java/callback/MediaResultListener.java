package callback;

import com.yanxin.selector.interfaces.OnResultCallbackListener;

/**
 * Picture selector result for BaseWebFragment: onResult(ArrayList) with the picked media, or
 * onCancel().
 */
public interface MediaResultListener<T> extends OnResultCallbackListener<T> {
}
