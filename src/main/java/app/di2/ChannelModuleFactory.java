/*
 * Each get() asks modelProvider for a fresh lookup and rejects a null result with
 * NullPointerException, so a missing ChannelModel fails at injection time rather than later.
 */
package app.di2;

import app.contract.ChannelModelContract;
import com.dorlatro.fssztTec.mvp.model.ChannelModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ChannelModelContract by passing a model from modelProvider through ChannelModule.
 */
public final class ChannelModuleFactory implements Factory<ChannelModelContract> {
    private final ChannelModule module;
    private final Provider<ChannelModel> modelProvider;

    public ChannelModuleFactory(ChannelModule module, Provider<ChannelModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ChannelModuleFactory create(ChannelModule module, Provider<ChannelModel> modelProvider) {
        return new ChannelModuleFactory(module, modelProvider);
    }

    /**
     * provideChannel returns channelModel itself, so the check fails only when channelModel is
     * null; callers that already hold a model can use this directly without a provider.
     */
    public static ChannelModelContract proxyProvideChannel(ChannelModule module, ChannelModel channelModel) {
        return Preconditions.checkNotNull(
                module.provideChannel(channelModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChannelModelContract get() {
        // The provider is queried on each call; sharing depends on how modelProvider scopes
        // ChannelModel.
        return proxyProvideChannel(module, modelProvider.get());
    }
}
