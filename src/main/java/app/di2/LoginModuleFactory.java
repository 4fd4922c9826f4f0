/*
 * Keeps no instance of its own: each get() asks modelProvider again, so whether two calls yield
 * the same model is decided by that provider, such as a DoubleCheck wrapper.
 */
package app.di2;

import app.contract.LoginModelContract;
import com.dorlatro.fssztTec.mvp.model.LoginModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LoginModelContract by passing a model from modelProvider through LoginModule.
 */
public final class LoginModuleFactory implements Factory<LoginModelContract> {
    private final LoginModule module;
    /**
     * If this provider yields null, get() throws NullPointerException, because provideLogin
     * returns its argument as is.
     */
    private final Provider<LoginModel> modelProvider;

    public LoginModuleFactory(LoginModule module, Provider<LoginModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Same as the constructor; component classes such as AddressComponentImpl build their
     * factories through create methods like this one.
     */
    public static LoginModuleFactory create(LoginModule module, Provider<LoginModel> modelProvider) {
        return new LoginModuleFactory(module, modelProvider);
    }

    /**
     * Throws NullPointerException with the given message if provideLogin returns null.
     */
    public static LoginModelContract proxyProvideLogin(LoginModule module, LoginModel loginModel) {
        return Preconditions.checkNotNull(
                module.provideLogin(loginModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginModelContract get() {
        return proxyProvideLogin(module, modelProvider.get());
    }
}
