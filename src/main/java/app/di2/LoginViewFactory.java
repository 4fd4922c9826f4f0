/*
 * Each get() calls LoginModule.getView and returns its result, throwing NullPointerException with
 * the message when that result is null.
 */
package app.di2;

import app.contract.LoginView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the LoginView held by LoginModule; nothing is built or cached here.
 */
public final class LoginViewFactory implements Factory<LoginView> {
    private final LoginModule module;

    public LoginViewFactory(LoginModule module) {
        this.module = module;
    }

    public static LoginViewFactory create(LoginModule module) {
        return new LoginViewFactory(module);
    }

    /**
     * Static form used by get(); callers that hold a LoginModule can call it directly, with the
     * same null check applied to getView's result.
     */
    public static LoginView proxyProvideLoginView(LoginModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginView get() {
        return proxyProvideLoginView(module);
    }
}
