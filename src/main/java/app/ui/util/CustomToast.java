package app.ui.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts of the app; the caller shows them.
 */
public final class CustomToast {
    private CustomToast() {
    }

    public static Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /** A short toast in the middle of the screen. */
    public static Toast makeInfoToast(Context context, String text) {
        Toast toast = makeText(context, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /** duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static Toast makeToastWithDuration(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
