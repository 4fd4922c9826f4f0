/*
 * Each get() fetches a model from modelProvider and routes it through the static helper, which
 * rejects null with NullPointerException so a missing binding fails at injection time.
 */
package app.di2;

import app.contract.HelpManualModelContract;
import com.dorlatro.fssztTec.mvp.model.HelpManualModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies HelpManualModelContract by passing a model from modelProvider through HelpManualModule.
 */
public final class HelpManualModuleFactory implements Factory<HelpManualModelContract> {
    private final HelpManualModule module;
    private final Provider<HelpManualModel> modelProvider;

    public HelpManualModuleFactory(HelpManualModule module, Provider<HelpManualModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static HelpManualModuleFactory create(HelpManualModule module, Provider<HelpManualModel> modelProvider) {
        return new HelpManualModuleFactory(module, modelProvider);
    }

    /**
     * provideHelpManual returns helpManualModel itself, so the check throws only when
     * helpManualModel is null; the static form lets callers with a model in hand skip the
     * provider.
     */
    public static HelpManualModelContract proxyProvideHelpManual(
            HelpManualModule module, HelpManualModel helpManualModel) {
        return Preconditions.checkNotNull(
                module.provideHelpManual(helpManualModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HelpManualModelContract get() {
        // modelProvider is asked on each call, so whether the same model is returned each time
        // depends on that provider.
        return proxyProvideHelpManual(module, modelProvider.get());
    }
}
