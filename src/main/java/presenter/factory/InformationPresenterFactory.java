/*
 * Keeps providers for the app-info model, the app-info view and the RxErrorHandler; each get()
 * calls them in that order and passes the three results to the InformationPresenter constructor,
 * so dependencies are looked up per call rather than once.
 */
package presenter.factory;

import app.contract.AppInfoModel;
import app.contract.AppInfoView;
import com.dorlatro.fssztTec.mvp.presenter.InformationPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new InformationPresenter from the model, the view and the error handler on each get().
 */
public final class InformationPresenterFactory implements Factory<InformationPresenter> {
    /**
     * These three finals are all the state the factory has.
     */
    private final Provider<AppInfoModel> modelProvider;
    private final Provider<AppInfoView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Only stores the providers, leaving them unresolved.
     */
    public InformationPresenterFactory(Provider<AppInfoModel> modelProvider, Provider<AppInfoView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Same as the constructor, reachable as a static method.
     */
    public static InformationPresenterFactory create(Provider<AppInfoModel> modelProvider, Provider<AppInfoView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new InformationPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public InformationPresenter get() {
        // No presenter is cached; each call makes a new one.
        return new InformationPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
