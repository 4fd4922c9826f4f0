package app.di2;

import app.contract.RegisterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the RegisterView held by LoginModule; nothing is built or cached here.
 */
public final class AppPresenterFactory implements Factory<RegisterView> {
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
    public static RegisterView proxyProvideApp(LoginModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RegisterView get() {
        return proxyProvideApp(module);
    }
}
