/*
 * Each get() fetches a model from modelProvider and routes it through the static helper, which
 * throws NullPointerException on null so a missing SplashModel fails at injection time.
 */
package app.di2;

import app.contract.SplashModelContract;
import com.dorlatro.fssztTec.mvp.model.SplashModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SplashModelContract by passing a SplashModel from modelProvider through SplashModule.
 */
public final class SplashModuleFactory implements Factory<SplashModelContract> {
    private final SplashModule module;
    private final Provider<SplashModel> modelProvider;

    public SplashModuleFactory(SplashModule module, Provider<SplashModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static SplashModuleFactory create(SplashModule module, Provider<SplashModel> modelProvider) {
        return new SplashModuleFactory(module, modelProvider);
    }

    /**
     * provideSplash returns splashModel itself, so the check fails only when splashModel is null;
     * callers already holding a model can use this without a provider.
     */
    public static SplashModelContract proxyProvideSplash(SplashModule module, SplashModel splashModel) {
        return Preconditions.checkNotNull(
                module.provideSplash(splashModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SplashModelContract get() {
        // modelProvider is queried on each call, so whether the same model comes back depends on
        // that provider.
        return proxyProvideSplash(module, modelProvider.get());
    }
}
