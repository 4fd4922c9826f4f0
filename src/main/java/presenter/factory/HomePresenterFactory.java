/*
 * Resolves the partner-company model, the home view and the RxErrorHandler from their providers
 * only when get() runs, then hands them in that order to a new HomePresenter; the factory keeps no
 * state besides the providers.
 */
package presenter.factory;

import app.contract.PartnerCompanyModel;
import app.contract.HomeView;
import com.dorlatro.fssztTec.mvp.presenter.HomePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new HomePresenter from the model, the view and the error handler on each get().
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
    /**
     * Final providers, set once and never replaced.
     */
    private final Provider<PartnerCompanyModel> modelProvider;
    private final Provider<HomeView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Assigns the fields; no provider is called here.
     */
    public HomePresenterFactory(Provider<PartnerCompanyModel> modelProvider, Provider<HomeView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static alternative to the constructor.
     */
    public static HomePresenterFactory create(Provider<PartnerCompanyModel> modelProvider, Provider<HomeView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new HomePresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public HomePresenter get() {
        // Builds a fresh presenter on every call; a throwing provider stops the build.
        return new HomePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
