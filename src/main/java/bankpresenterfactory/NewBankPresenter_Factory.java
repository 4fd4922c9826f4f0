/*
 * Supplies NewBankPresenter instances for dependency injection. The model and view are taken
 * through the BankModel and BankView contract types rather than concrete classes. Each get()
 * resolves the three providers and builds a fresh presenter from them.
 */
package bankpresenterfactory;

import app.contract.BankModel;
import app.contract.BankView;
import com.dorlatro.fssztTec.mvp.presenter.mine.NewBankPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new NewBankPresenter from the model, the view and the error handler on each get().
 */
public final class NewBankPresenter_Factory implements Factory<NewBankPresenter> {
    private final Provider<BankModel> modelProvider;
    private final Provider<BankView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    public NewBankPresenter_Factory(Provider<BankModel> modelProvider, Provider<BankView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static NewBankPresenter_Factory create(Provider<BankModel> modelProvider, Provider<BankView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new NewBankPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public NewBankPresenter get() {
        // Every call makes a new presenter, so two get() calls give two presenters even when the
        // providers return the same model and view.
        return new NewBankPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
