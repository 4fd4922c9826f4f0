/*
 * Each get() pulls a model from modelProvider and passes it through the static helper, which
 * throws NullPointerException on null so a missing model fails at injection time.
 */
package app.di2;

import com.dorlatro.fssztTec.mvp.model.MineModel;
import app.contract.mine.MineModelContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MineModelContract by passing a model from modelProvider through MineModule.
 */
public final class MineModuleFactory implements Factory<MineModelContract> {
    private final MineModule module;
    private final Provider<MineModel> modelProvider;

    public MineModuleFactory(MineModule module, Provider<MineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MineModuleFactory create(MineModule module, Provider<MineModel> modelProvider) {
        return new MineModuleFactory(module, modelProvider);
    }

    /**
     * provideMine returns mineModel itself, so the check fails only when mineModel is null.
     */
    public static MineModelContract proxyProvideMine(MineModule module, MineModel mineModel) {
        return Preconditions.checkNotNull(
                module.provideMine(mineModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MineModelContract get() {
        // modelProvider is asked on every call, so it decides whether models are shared.
        return proxyProvideMine(module, modelProvider.get());
    }
}
