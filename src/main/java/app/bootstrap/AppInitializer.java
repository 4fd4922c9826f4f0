package app.bootstrap;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.dorlatro.fssztTec.base.AppCacheHelper;

import lifecycle.AppLifecycle;

/**
 * Start-up work: the utility library gets the application, and a crash leaves its text in the cache
 * (key "exception"), which the main screen uploads on the next start.
 */
public class AppInitializer implements AppLifecycle {

    @Override
    public void onCreate(@NonNull Application application) {
        Utils.init(application);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            AppCacheHelper.putCacheString("exception", Log.getStackTraceString(e));
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
