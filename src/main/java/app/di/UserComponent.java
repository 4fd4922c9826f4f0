package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;

/**
 * Injects the main screen's presenter.
 */
public interface UserComponent {
    void inject(MainActivity mainActivity);
}
