/*
 * Returns the MessageView stored in MessageModule on every get(), so every caller shares the view
 * the module was built with.
 */
package app.di2;

import app.contract.MessageView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageViewFactory implements Factory<MessageView> {
    private final MessageModule module;

    public MessageViewFactory(MessageModule module) {
        this.module = module;
    }

    public static MessageViewFactory create(MessageModule module) {
        return new MessageViewFactory(module);
    }

    /**
     * getView returns the field unchecked, so a module built with a null view makes this throw
     * NullPointerException.
     */
    public static MessageView proxyProvideMessageView(MessageModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MessageView get() {
        return proxyProvideMessageView(module);
    }
}
