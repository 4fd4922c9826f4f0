/*
 * Each get() fetches a model from modelProvider and routes it through the static helper, which
 * rejects null with NullPointerException so a missing model fails at injection time.
 */
package app.di2;

import app.contract.MessageModelContract;
import com.dorlatro.fssztTec.mvp.model.MessageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MessageModelContract by passing a model from modelProvider through MessageModule.
 */
public final class MessageModuleFactory implements Factory<MessageModelContract> {
    private final MessageModule module;
    private final Provider<MessageModel> modelProvider;

    public MessageModuleFactory(MessageModule module, Provider<MessageModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MessageModuleFactory create(MessageModule module, Provider<MessageModel> modelProvider) {
        return new MessageModuleFactory(module, modelProvider);
    }

    /**
     * provideMessage returns messageModel itself, so the check fails only when messageModel is
     * null; callers holding a model can use this without a provider.
     */
    public static MessageModelContract proxyProvideMessage(MessageModule module, MessageModel messageModel) {
        return Preconditions.checkNotNull(
                module.provideMessage(messageModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MessageModelContract get() {
        // Asked on every call, so whether the same model comes back depends on modelProvider.
        return proxyProvideMessage(module, modelProvider.get());
    }
}
