/*
 * Lets a dependency graph obtain the invitation model under its contract type. The factory keeps
 * no instance of its own, so whether repeated get() calls share one model depends on
 * modelProvider, for example a DoubleCheck wrapper.
 */
package app.di2;

import app.contract.InvitationModelContract;
import com.dorlatro.fssztTec.mvp.model.InvitationModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies InvitationModelContract by passing a model from modelProvider through InvitationModule.
 */
public final class InvitationModuleFactory implements Factory<InvitationModelContract> {
    private final InvitationModule module;
    /**
     * A null from this provider makes get() throw NullPointerException, since provideInvitation
     * returns its argument unchanged.
     */
    private final Provider<InvitationModel> modelProvider;

    public InvitationModuleFactory(InvitationModule module, Provider<InvitationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static InvitationModuleFactory create(InvitationModule module, Provider<InvitationModel> modelProvider) {
        return new InvitationModuleFactory(module, modelProvider);
    }

    /**
     * Throws NullPointerException with the given message if provideInvitation returns null.
     */
    public static InvitationModelContract proxyProvideInvitation(InvitationModule module, InvitationModel invitationModel) {
        return Preconditions.checkNotNull(
                module.provideInvitation(invitationModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InvitationModelContract get() {
        return proxyProvideInvitation(module, modelProvider.get());
    }
}
