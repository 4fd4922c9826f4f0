/*
 * Holds the invitation screen's view for the factories in this package and exposes the invitation
 * model under its contract type.
 */
package app.di2;

import app.contract.InvitationModelContract;
import app.contract.InvitationView;
import com.dorlatro.fssztTec.mvp.model.InvitationModel;

public class InvitationModule {
    private InvitationView view;

    /**
     * The view must be non-null, or InvitationViewFactory.get() throws.
     */
    public InvitationModule(InvitationView view) {
        this.view = view;
    }

    InvitationView getView() {
        return view;
    }

    /**
     * Hands back the same model object, typed as the contract.
     */
    InvitationModelContract provideInvitation(InvitationModel invitationModel) {
        return invitationModel;
    }
}
