package app.di2;

import app.contract.LoginView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the LoginView held by LoginModule; nothing is built or cached here.
 */
public final class AppPresenterFactory implements Factory<LoginView> {
    private final LoginModule module;

    public AppPresenterFactory(LoginModule module) {
        this.module = module;
    }

    public static AppPresenterFactory create(LoginModule module) {
        return new AppPresenterFactory(module);
    }

    /**
     * Throws NullPointerException with this message if the module holds a null view.
     */
    public static LoginView proxyProvideApp(LoginModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginView get() {
        return proxyProvideApp(module);
    }
}
