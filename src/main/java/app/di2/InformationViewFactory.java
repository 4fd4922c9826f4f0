/*
 * Supplies AppInfoView to a Dagger-built graph by reading it off an InformationModule; get() goes
 * through the static proxy, so code holding only a module can fetch the view without a factory
 * object.
 */
package app.di2;

import app.contract.AppInfoView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by InformationModule on each get(); no instance is created here.
 */
public final class InformationViewFactory implements Factory<AppInfoView> {
    private final InformationModule module;

    public InformationViewFactory(InformationModule module) {
        this.module = module;
    }

    public static InformationViewFactory create(InformationModule module) {
        return new InformationViewFactory(module);
    }

    /**
     * Throws NullPointerException with the given message when the module's view is null.
     */
    public static AppInfoView proxyProvideInformationView(InformationModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppInfoView get() {
        return proxyProvideInformationView(module);
    }
}
