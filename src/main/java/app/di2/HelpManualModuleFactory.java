package app.di2;

import app.contract.HelpManualModel2;
import com.dorlatro.fssztTec.mvp.model.HelpManualModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies HelpManualModel2 by passing a model from modelProvider through HelpManualModule.
 */
public final class HelpManualModuleFactory implements Factory<HelpManualModel2> {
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
     * Throws NullPointerException with the given message if provideHelpManual returns null.
     */
    public static HelpManualModel2 proxyProvideHelpManual(
            HelpManualModule module, HelpManualModel helpManualModel) {
        return Preconditions.checkNotNull(
                module.provideHelpManual(helpManualModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HelpManualModel2 get() {
        // Asks the provider for a model on every call; nothing is cached here.
        return proxyProvideHelpManual(module, modelProvider.get());
    }
}
