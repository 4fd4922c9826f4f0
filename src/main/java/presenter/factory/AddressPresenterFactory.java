/*
 * Wires an AddressPresenter from three providers that stay unresolved until get() runs; each get()
 * pulls the address model, then the address view, then the RxErrorHandler, and passes them in that
 * order to the presenter's constructor.
 */
package presenter.factory;

import app.contract.address.AddressModelContract;
import app.contract.address.AddressViewContract;
import com.dorlatro.fssztTec.mvp.presenter.AddressPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new AddressPresenter from the model, the view and the error handler on each get().
 */
public final class AddressPresenterFactory implements Factory<AddressPresenter> {
    /**
     * The three providers are final and assigned once, so the factory never changes after
     * construction.
     */
    private final Provider<AddressModelContract> modelProvider;
    private final Provider<AddressViewContract> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Stores the providers without calling any of them.
     */
    public AddressPresenterFactory(Provider<AddressModelContract> modelProvider, Provider<AddressViewContract> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static twin of the constructor.
     */
    public static AddressPresenterFactory create(Provider<AddressModelContract> modelProvider, Provider<AddressViewContract> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new AddressPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public AddressPresenter get() {
        // No instance is cached, so two calls give two distinct presenters.
        return new AddressPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
