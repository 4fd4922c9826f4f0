package rx;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;

/**
 * Schedulers of the presenters' requests, bound to the view (see RxLifecycleUtils).
 */
public final class RxUtils {

    private RxUtils() {
    }

    /** Shows the view's loading state while the call runs. */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view) {
        return observable -> observable.compose(RxLifecycleUtils.<T>bindToLifecycle(view))
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(view::hideLoading);
    }

    /** For calls the user does not wait for: no loading state. */
    public static <T> ObservableTransformer<T, T> applyBackgroundSchedulers(final IView view) {
        return RxLifecycleUtils.bindToLifecycle(view);
    }
}
