/*
 * Defers the splash model, the splash view and the RxErrorHandler to get(), which fetches them
 * from their providers in that order and hands them to a new SplashPresenter, keeping nothing
 * between calls.
 */
package presenterfactory;

import app.contract.SplashModelContract;
import app.contract.SplashView;
import com.dorlatro.fssztTec.mvp.presenter.SplashPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new SplashPresenter from the model, the view and the error handler on each get().
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    /**
     * Final providers, set once in the constructor.
     */
    private final Provider<SplashModelContract> modelProvider;
    private final Provider<SplashView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Stores the providers without resolving them.
     */
    public SplashPresenter_Factory(Provider<SplashModelContract> modelProvider, Provider<SplashView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static twin of the constructor.
     */
    public static SplashPresenter_Factory create(Provider<SplashModelContract> modelProvider, Provider<SplashView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new SplashPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public SplashPresenter get() {
        // A provider that throws ends the call before any presenter exists; otherwise a fresh one
        // is returned.
        return new SplashPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
