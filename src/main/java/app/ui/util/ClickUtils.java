package app.ui.util;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClick = -MIN_INTERVAL;

    private ClickUtils() {
    }

    /** True when the previous accepted click was less than half a second ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
