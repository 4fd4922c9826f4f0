/*
 * A static facade: every alias taking only an Intent or a Class funnels into startActivity, which
 * hands off to ActivityUtils, while startFrom and openFrom start from a caller-supplied activity
 * instead and showToast wraps ToastUtils; nothing is stored between calls.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Starts screens from wherever the app is: from the activity on top, or from the application with a
 * new task when none is shown.
 */
public final class ActivityNavigator {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private ActivityNavigator() {
    }

    public static void startActivity(Intent intent) {
        // ActivityUtils chooses the starting context, so callers need no activity reference.
        ActivityUtils.startActivity(intent);
    }

    public static void startActivity(Class<? extends Activity> activityClass) {
        ActivityUtils.startActivity(activityClass);
    }

    public static void start(Intent intent) {
        // One of several aliases, so a change to startActivity changes them all.
        startActivity(intent);
    }

    public static void start(Class<? extends Activity> activityClass) {
        startActivity(activityClass);
    }

    public static void launch(Intent intent) {
        startActivity(intent);
    }

    public static void launch(Class<? extends Activity> activityClass) {
        startActivity(activityClass);
    }

    public static void launchActivity(Class<? extends Activity> activityClass) {
        startActivity(activityClass);
    }

    public static void navigate(Intent intent) {
        startActivity(intent);
    }

    public static void open(Intent intent) {
        startActivity(intent);
    }

    public static void openClass(Class<? extends Activity> activityClass) {
        startActivity(activityClass);
    }

    /** Starts the screen from the given activity. */
    public static void startFrom(FragmentActivity activity, Class<? extends Activity> activityClass) {
        // Uses the given activity as the context, so the new screen starts from that activity
        // without the library's lookup; a null activity fails with NullPointerException.
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void openFrom(FragmentActivity activity, Class<? extends Activity> activityClass) {
        // Alias of startFrom.
        startFrom(activity, activityClass);
    }

    public static void showToast(String message) {
        // Shows a short-duration toast.
        ToastUtils.showShort(message);
    }
}
