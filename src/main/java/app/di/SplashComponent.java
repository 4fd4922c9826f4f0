package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.SplashActivity;

/**
 * Injects the splash screen's presenter.
 */
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
