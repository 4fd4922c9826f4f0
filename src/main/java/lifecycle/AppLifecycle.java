package lifecycle;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Work a ConfigModule wants done when the application is created.
 */
public interface AppLifecycle {

    void onCreate(@NonNull Application application);
}
