/*
 * Dagger-style factory that keeps three providers, resolves each one on every get(), and passes
 * model, view and error handler to the presenter constructor in that order.
 */
package addresspresenterfactory;

import app.contract.address.NewAddressModelContract;
import app.contract.address.NewAddressView;
import com.dorlatro.fssztTec.mvp.presenter.address.NewAddressPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new NewAddressPresenter from the model, the view and the error handler on each get().
 */
public final class NewAddressPresenter_Factory implements Factory<NewAddressPresenter> {
    /**
     * The model is requested through the contract type, so any NewAddressModelContract
     * implementation can be supplied.
     */
    private final Provider<NewAddressModelContract> modelProvider;
    private final Provider<NewAddressView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public NewAddressPresenter_Factory(Provider<NewAddressModelContract> modelProvider, Provider<NewAddressView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static form of the constructor; it adds no checks or caching.
     */
    public static NewAddressPresenter_Factory create(Provider<NewAddressModelContract> modelProvider, Provider<NewAddressView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new NewAddressPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public NewAddressPresenter get() {
        // A fresh presenter is built per call, and the view provider decides which screen it is
        // bound to.
        return new NewAddressPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
