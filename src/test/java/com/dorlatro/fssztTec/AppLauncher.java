/*
 * Runs the app as a device would inside one Robolectric test: run builds the first intent from the
 * app.start property, show creates and sets up each activity and advances the main looper, and
 * nextStarted returns the next screen the app started by itself. The loop follows screens until a
 * settle ends with nothing new started. The last screen is then printed as a tree of its visible
 * views and drawn into a PNG. Native graphics mode is needed so that drawing the decor view
 * produces real pixels.
 */
package com.dorlatro.fssztTec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorlatro.fssztTec.mvp.ui.activity.SplashActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test of its own: the body of the start command (StartApp). Plays the device's part: starts
 * the launcher activity (or the one named in "app.start" with its string extras), follows the screens
 * it opens, prints the screen shown and writes target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // An unset or blank property splits to a single empty string, which selects the splash
        // screen; otherwise the first word names the activity and the rest are extras.
        String[] start = System.getProperty("app.start", "").trim().split("\\s+");
        Intent intent;
        if (start[0].isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityNamed(start[0]));
            for (int i = 1; i < start.length; i++) {
                // Splitting at the first "=" only, "a=b=c" gives key a and value "b=c"; a word
                // without "=" becomes a key with an empty value.
                String[] pair = start[i].split("=", 2);
                intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        Activity shown = show(intent);
        // Follow the screens the app opens by itself (the splash opens the main screen after its delay).
        for (Intent next; (next = nextStarted()) != null; ) {
            shown = show(next);
        }
        System.out.println("Shown: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView(), "  ");
        View root = shown.getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects a zero size, which a view
        // never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory; the target directory must already exist or
        // opening the stream fails.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }

    private static Activity show(Intent intent) throws Exception {
        System.out.println("Starting " + intent.getComponent().getClassName());
        // The intent must name a component; the first intent always does, and nextStarted skips
        // those that don't. A class that isn't an Activity throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the screen's delays and network answers run, for up to two seconds of app time. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give two seconds of looper time, and the 20 ms real sleep each
        // round lets background threads post their network answers.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component, meant for other apps, are printed and skipped so the loop
        // in run only gets app screens.
        while (next != null && next.getComponent() == null) {
            System.out.println("Outside the app: " + next);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    private static String activityNamed(String name) throws Exception {
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // A full name or any suffix after a dot matches: "AddressActivity" finds
            // ...user.AddressActivity but not ...AddressNewActivity; the first match in manifest
            // order wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("No activity named " + name);
    }

    private static void print(View view, String indent) {
        // A view that isn't VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only ids above 0x7f000000, the app's own resource range, get a name printed; framework
        // ids are left out.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
