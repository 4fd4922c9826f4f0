package navigation;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Small helpers of the screens: start an intent, check one, show a short message.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    public static void launch(Intent intent) {
        ActivityNavigator.startActivity(intent);
    }

    /** Throws NullPointerException for a missing intent. */
    public static void checkIntent(Intent intent) {
        IntentChecks.checkNotNull(intent);
    }

    public static void show(String message) {
        ToastUtils.showShort(message);
    }

    public static void showToast(String message) {
        show(message);
    }
}
