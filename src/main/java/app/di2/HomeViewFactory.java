/*
 * Returns the HomeView held by HomeModule on every get(); all callers share the view the module
 * was constructed with.
 */
package app.di2;

import app.contract.HomeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<HomeView> {
    private final HomeModule module;

    public HomeViewFactory(HomeModule module) {
        this.module = module;
    }

    public static HomeViewFactory create(HomeModule module) {
        return new HomeViewFactory(module);
    }

    /**
     * Throws NullPointerException when the module's stored view is null, because getView does not
     * check it.
     */
    public static HomeView proxyProvideHomeView(HomeModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HomeView get() {
        return proxyProvideHomeView(module);
    }
}
