package addresspresenterfactory;

import app.contract.address.AddressContractModel;
import app.contract.address.AddressView;
import com.dorlatro.fssztTec.mvp.presenter.address.NewAddressPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new NewAddressPresenter from the model, the view and the error handler on each get().
 */
public final class NewAddressPresenter_Factory implements Factory<NewAddressPresenter> {
    private final Provider<AddressContractModel> modelProvider;
    private final Provider<AddressView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public NewAddressPresenter_Factory(Provider<AddressContractModel> modelProvider, Provider<AddressView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static NewAddressPresenter_Factory create(Provider<AddressContractModel> modelProvider, Provider<AddressView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new NewAddressPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public NewAddressPresenter get() {
        return new NewAddressPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
