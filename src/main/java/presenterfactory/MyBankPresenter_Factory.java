/*
 * Keeps providers for the bank-account model, the account view and the RxErrorHandler and resolves
 * none until get(), which calls them in that order and passes the results to the MyBankPresenter
 * constructor.
 */
package presenterfactory;

import app.contract.BankAccountModel;
import app.contract.AccountView;
import com.dorlatro.fssztTec.mvp.presenter.MyBankPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new MyBankPresenter from the model, the view and the error handler on each get().
 */
public final class MyBankPresenter_Factory implements Factory<MyBankPresenter> {
    /**
     * Assigned once and final, so the factory holds no changing state.
     */
    private final Provider<BankAccountModel> modelProvider;
    private final Provider<AccountView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Only stores the providers; none runs yet.
     */
    public MyBankPresenter_Factory(Provider<BankAccountModel> modelProvider, Provider<AccountView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Same as calling the constructor directly.
     */
    public static MyBankPresenter_Factory create(Provider<BankAccountModel> modelProvider, Provider<AccountView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new MyBankPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public MyBankPresenter get() {
        // Nothing is cached, so every call hands out a distinct presenter.
        return new MyBankPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
