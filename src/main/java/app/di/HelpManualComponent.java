/*
 * Declares one injection entry point, taking a HelpManualActivity to populate.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.mine.HelpManualActivity;

public interface HelpManualComponent {
    void inject(HelpManualActivity helpManualActivity);
}
