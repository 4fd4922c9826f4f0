/*
 * Returns the ChannelView held by ChannelModule on every get(), so all callers share the one view
 * the module was constructed with.
 */
package app.di2;

import app.contract.ChannelView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelViewFactory implements Factory<ChannelView> {
    private final ChannelModule module;

    public ChannelViewFactory(ChannelModule module) {
        this.module = module;
    }

    public static ChannelViewFactory create(ChannelModule module) {
        return new ChannelViewFactory(module);
    }

    /**
     * Throws NullPointerException with the message when the module's stored view is null, since
     * getView does no checking.
     */
    public static ChannelView proxyProvideChannelView(ChannelModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChannelView get() {
        return proxyProvideChannelView(module);
    }
}
