/*
 * Registered as an application-wide lifecycle listener, it wires the shared title bar of an
 * activity whenever that activity starts. Any screen whose layout holds those views gets its title
 * and back button without code of its own. Only onActivityStarted does work, and the other
 * callbacks are empty.
 */
package bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlatro.fssztTec.R;

/**
 * Fills the common title bar: the activity's title goes into {@code toolbar_title}, and
 * {@code toolbar_back} closes the screen.
 */
public class TitleBarCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // This runs on every start, including a return from another screen, so a title changed
        // with setTitle since the last start is shown again. A layout without the view gives null
        // here and is skipped.
        TextView title = activity.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(activity.getTitle());
        }
        View back = activity.findViewById(R.id.toolbar_back);
        if (back != null) {
            // The listener is replaced on each start. It calls onBackPressed rather than finish,
            // so the activity's own back handling still applies.
            back.setOnClickListener(v -> activity.onBackPressed());
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
