package navigation;

import android.content.Intent;

/**
 * Checks an intent before a screen is started with it.
 */
public final class IntentChecks {

    private IntentChecks() {
    }

    public static void checkNotNull(Intent intent) {
        if (intent == null) {
            throw new NullPointerException("intent is null");
        }
    }
}
