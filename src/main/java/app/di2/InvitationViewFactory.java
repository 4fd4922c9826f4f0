/*
 * Supplies the invitation screen's InvitationView to a Dagger-built graph; get() goes through the
 * static proxy, which also serves callers holding only an InvitationModule.
 */
package app.di2;

import app.contract.InvitationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by InvitationModule on each get(); no instance is created here.
 */
public final class InvitationViewFactory implements Factory<InvitationView> {
    private final InvitationModule module;

    public InvitationViewFactory(InvitationModule module) {
        this.module = module;
    }

    public static InvitationViewFactory create(InvitationModule module) {
        return new InvitationViewFactory(module);
    }

    /**
     * Throws NullPointerException with the given message when the module was built with a null
     * view.
     */
    public static InvitationView proxyProvideInvitationView(InvitationModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InvitationView get() {
        return proxyProvideInvitationView(module);
    }
}
