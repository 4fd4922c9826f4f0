package app.di2;

import app.contract.ModelMarker;
import app.contract.EmptyChannelView;
import com.dorlatro.fssztTec.mvp.model.InvitationModel;

public class InvitationModule {
    private EmptyChannelView view;

    /**
     * The view must be non-null, or InvitationViewFactory.get() throws.
     */
    public InvitationModule(EmptyChannelView view) {
        this.view = view;
    }

    EmptyChannelView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    ModelMarker provideInvitation(InvitationModel invitationModel) {
        return invitationModel;
    }
}
