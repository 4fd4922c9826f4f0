/*
 * Holds the login model, login view and RxErrorHandler providers and resolves them only inside
 * get(), in that order, passing the results to a new LoginPresenter each time the method runs.
 */
package presenter.factory;

import app.contract.LoginModelContract;
import app.contract.LoginView;
import com.dorlatro.fssztTec.mvp.presenter.LoginPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new LoginPresenter from the model, the view and the error handler on each get().
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    /**
     * The factory's only state; all three fields are final.
     */
    private final Provider<LoginModelContract> modelProvider;
    private final Provider<LoginView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Assigns the providers and calls none of them.
     */
    public LoginPresenterFactory(Provider<LoginModelContract> modelProvider, Provider<LoginView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Static counterpart of the constructor.
     */
    public static LoginPresenterFactory create(Provider<LoginModelContract> modelProvider, Provider<LoginView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new LoginPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public LoginPresenter get() {
        // Nothing is reused between calls; a provider that throws ends the build.
        return new LoginPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
