package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.ChannelActivity;

/**
 * Injects the presenter of the channel screen.
 */
public interface ChannelComponent {
    void inject(ChannelActivity channelActivity);
}
