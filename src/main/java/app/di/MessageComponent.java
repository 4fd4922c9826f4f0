/*
 * Declares one inject overload for each of two message activities and a message fragment; the
 * argument's compile-time type picks the overload.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageContentActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.MessageFragment;

/**
 * Injects the message screens' presenter.
 */
public interface MessageComponent {
    void inject(MessageContentActivity messageContentActivity);

    void inject(MessageActivity messageActivity);

    void inject(MessageFragment messageFragment);
}
