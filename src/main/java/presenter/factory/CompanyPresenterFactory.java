/*
 * Holds providers for the company-details model, the company-details view and the RxErrorHandler;
 * get() resolves them in that order each time it runs and passes the three results to the
 * CompanyPresenter constructor, keeping nothing between calls.
 */
package presenter.factory;

import app.contract.CompanyDetailsModel;
import app.contract.CompanyDetailsView;
import com.dorlatro.fssztTec.mvp.presenter.CompanyPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new CompanyPresenter from the model, the view and the error handler on each get().
 */
public final class CompanyPresenterFactory implements Factory<CompanyPresenter> {
    /**
     * Final, assigned once in the constructor, never replaced.
     */
    private final Provider<CompanyDetailsModel> modelProvider;
    private final Provider<CompanyDetailsView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Keeps construction cheap by storing the providers unresolved.
     */
    public CompanyPresenterFactory(Provider<CompanyDetailsModel> modelProvider, Provider<CompanyDetailsView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static CompanyPresenterFactory create(Provider<CompanyDetailsModel> modelProvider, Provider<CompanyDetailsView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new CompanyPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public CompanyPresenter get() {
        // Each call yields a separate presenter; the factory caches none.
        return new CompanyPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
