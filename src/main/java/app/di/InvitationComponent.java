package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.InvitationActivity;

/**
 * Inject target for InvitationActivity. Callers must pass that exact static type.
 */
public interface InvitationComponent {
    void inject(InvitationActivity invitationActivity);
}
