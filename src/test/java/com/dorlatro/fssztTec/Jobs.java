package com.dorlatro.fssztTec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** What the tests of the jobs share: the device's part (looper, started screens) and the page's part. */
public final class Jobs {
    private static int callbacks;

    private Jobs() {
    }

    public static BackendServer server() {
        return AppTestRunner.server();
    }

    /**
     * Runs the main looper until the condition holds; answers from the server arrive on other threads.
     * A condition that throws (the screen not there yet) counts as not met until the time is up.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets app time pass on the main looper (delays, timers). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates the screen the app asked to start, as the device would, checking it is of the given type. */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the latest toast (the app's toast library shows its text in a view of its own). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Signs the seed user in on the server and caches the session the way a login does. */
    public static JsonObject signIn() {
        BackendServer server = server();
        String token = server.issueToken(BackendServer.SEED_MOBILE);
        JsonObject user = server.user(BackendServer.SEED_MOBILE).deepCopy();
        user.remove("password");
        user.addProperty("access_token", token);
        AppCacheHelper.setUser(user.toString());
        AppCacheHelper.setMobile(BackendServer.SEED_MOBILE);
        AppCacheHelper.putCacheEntry("CacheCompanyUserId", user.get("userId").getAsString());
        AppCacheHelper.saveCompanyInfo(user.toString(), "");
        return user;
    }

    /** Plays the page: calls a bridge handler through the bridge's message entry; gives the callback id. */
    public static String callHandler(WebView web, String handler, String data) {
        try {
            String callbackId = "cb_" + (++callbacks);
            JSONObject message = new JSONObject().put("handlerName", handler).put("callbackId", callbackId);
            if (data != null) {
                message.put("data", data);
            }
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    "yy://return/_fetchQueue/" + new JSONArray().put(message));
            return callbackId;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The answer the page's callback got, waiting for it. */
    public static String answer(WebView web, String callbackId) {
        String[] got = new String[1];
        await(() -> (got[0] = responseData(shadowOf(web).getLastLoadedUrl(), callbackId)) != null);
        return got[0];
    }

    /** Calls a handler and waits for the page's callback to get the answer. */
    public static String ask(WebView web, String handler, String data) {
        return answer(web, callHandler(web, handler, data));
    }

    private static String responseData(String url, String callbackId) {
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        String json = url.substring(prefix.length(), url.length() - "');".length())
                .replaceAll("\\\\(['\\\\])", "$1");
        try {
            JSONObject message = new JSONObject(json);
            return callbackId.equals(message.optString("responseId")) ? message.optString("responseData") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
