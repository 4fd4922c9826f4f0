package com.dorlatro.fssztTec;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: launches the app under Robolectric with the backend stand-in (see AppLauncher).
 * Arguments: none for the launcher screen, or an activity name followed by string extras key=value.
 */
public final class StartApp {

    private StartApp() {
    }

    public static void main(String[] args) {
        System.setProperty("app.start", String.join(" ", args).trim());
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
