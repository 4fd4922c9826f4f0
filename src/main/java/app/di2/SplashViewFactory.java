/*
 * Supplies SplashView to a Dagger-built graph from a SplashModule; get() and the static proxy
 * share one path, so the null check applies either way.
 */
package app.di2;

import app.contract.SplashView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by SplashModule on each get(); no instance is created here.
 */
public final class SplashViewFactory implements Factory<SplashView> {
    private final SplashModule module;

    public SplashViewFactory(SplashModule module) {
        this.module = module;
    }

    public static SplashViewFactory create(SplashModule module) {
        return new SplashViewFactory(module);
    }

    /**
     * Throws NullPointerException with the given message when the module's view is null.
     */
    public static SplashView proxyProvideSplashView(SplashModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SplashView get() {
        return proxyProvideSplashView(module);
    }
}
