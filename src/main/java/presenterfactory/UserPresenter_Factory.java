/*
 * Holds providers for the user model, the user view and the RxErrorHandler; get() resolves them in
 * that order on every call and passes the results to the UserPresenter constructor.
 */
package presenterfactory;

import app.contract.UserModelContract;
import app.contract.UserView;
import com.dorlatro.fssztTec.mvp.presenter.UserPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new UserPresenter from the model, the view and the error handler on each get().
 */
public final class UserPresenter_Factory implements Factory<UserPresenter> {
    /**
     * Final and assigned once; the factory's only state.
     */
    private final Provider<UserModelContract> modelProvider;
    private final Provider<UserView> viewProvider;
    private final Provider<RxErrorHandler> errorHandlerProvider;

    /**
     * Keeps construction free of side effects by storing the providers unresolved.
     */
    public UserPresenter_Factory(Provider<UserModelContract> modelProvider, Provider<UserView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Equivalent to the constructor, offered statically.
     */
    public static UserPresenter_Factory create(Provider<UserModelContract> modelProvider, Provider<UserView> viewProvider,
            Provider<RxErrorHandler> errorHandlerProvider) {
        return new UserPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public UserPresenter get() {
        // No caching: two calls yield two distinct presenters.
        return new UserPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get());
    }
}
