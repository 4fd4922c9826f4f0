/*
 * Declares inject overloads for two settings activities; a caller needs the exact activity type to
 * match either one.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;

/**
 * Injects the settings screens' presenter.
 */
public interface SettingComponent {
    void inject(SettingActivity settingActivity);

    void inject(SettingNewActivity settingNewActivity);
}
