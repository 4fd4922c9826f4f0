package rx;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Binds a presenter's request to its view: the call runs on the IO threads, its answer reaches the
 * view on the main thread, and it is dropped once the view (an activity or fragment) reaches the end
 * of its life, so no answer arrives at a destroyed screen.
 */
public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return bindUntil(view, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> ObservableTransformer<T, T> bindUntilDestroy(IView view) {
        return bindUntil(view, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(IView view) {
        return bindUntil(view, Lifecycle.Event.ON_DESTROY);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycleOnStop(IView view) {
        return bindUntil(view, Lifecycle.Event.ON_STOP);
    }

    private static <T> ObservableTransformer<T, T> bindUntil(IView view, Lifecycle.Event end) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (!(view instanceof LifecycleOwner)) {
                return observable;
            }
            PublishSubject<Lifecycle.Event> ended = PublishSubject.create();
            ((LifecycleOwner) view).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == end) {
                        source.getLifecycle().removeObserver(this);
                        ended.onNext(event);
                    }
                }
            });
            return observable.takeUntil(ended);
        };
    }
}
