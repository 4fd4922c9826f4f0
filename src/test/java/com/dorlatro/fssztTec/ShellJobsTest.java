/*
 * Drives the app's native shells through Robolectric and checks what each one does to the page,
 * the window and the activity. The main-screen test feeds bridge calls into the shop web view,
 * then reads the status bar colour and the back-key behaviour: going back in history, the exit
 * toast, and the exit. The crash test lets a worker thread die, checks the cached crash text, and
 * checks that it reaches the server's front logs. The last test opens each web shell from its
 * intent extras and checks the page it loads, its title, and how it closes. The private helpers
 * press back, finish a page load, and trap System.exit.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.model.entity.ApplyQuota;
import com.dorlatro.fssztTec.mvp.model.entity.IndustrialUrl;
import com.dorlatro.fssztTec.mvp.ui.activity.FdWhiteActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.IndustrialFinanceActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.industrial.ApplyQuotaActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import bus.EventBusHolder;
import event.ActionEvent;
import server.BackendServer;

/** A2-A4: the main shell, the crash upload on start, and the native shells around other pages. */
@RunWith(AppTestRunner.class)
public class ShellJobsTest {

    @Test
    public void mainShellSendsBackToThePageExitsOnDoubleBackColoursTheBarAndQuits() throws Exception {
        // setup() runs the screen through create, start and resume, so the bridge handlers are in
        // place before any call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = main.findViewById(R.id.web_view);
        // Paths listed here use the bar_status colour; the next call gives per-path colours that
        // apply when the loaded URL's path matches.
        Jobs.callHandler(web, "setStatusBarNative", "[\"/mine\"]");
        Jobs.callHandler(web, "setWebViewConfiguration", "[{\"path\":\"/goods\",\"statusBarColor\":\"0c59f3\",\"bottomColor\":\"ffffff\"}]");
        // The configured hex 0c59f3 is read with full alpha, giving 0xFF0C59F3; the path still
        // matches with the ?id=8 query on the URL.
        assertEquals(0xFF0C59F3, barAfterLoading(main, web, "https://shop.example/goods?id=8"));
        // /cart is neither configured nor listed, so the bar falls back to the background colour.
        assertEquals(ContextCompat.getColor(main, R.color.background), barAfterLoading(main, web, "https://shop.example/cart"));
        assertEquals(ContextCompat.getColor(main, R.color.bar_status), barAfterLoading(main, web, "https://shop.example/mine"));

        // Two history entries let the first back press go back in the web view instead of showing
        // the exit toast.
        shadowOf(web).pushEntryToHistory("https://shop.example/shopHome?isHome=home");
        shadowOf(web).pushEntryToHistory("https://shop.example/goods?id=7");
        back(main);
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // The page is now on the home entry, and the test expects this press to give the exit
        // toast.
        back(main);
        assertEquals("再按一次退出程序", Jobs.latestToast());
        // Waiting 2.1 s runs out the double-press window, so the next press counts as a first
        // press again and shows the toast rather than quitting.
        Thread.sleep(2100);
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", Jobs.latestToast());
        assertFalse(main.isFinishing());
        // A second press inside the window quits with status 0; exitStatusOf stops the JVM from
        // really exiting.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> back(main)));
        assertTrue(main.isFinishing());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting the quit action on the shared bus finishes a main screen that never saw a back
        // press.
        EventBusHolder.getInstance().post(new ActionEvent("quit"));
        assertTrue(other.isFinishing());
    }

    @Test
    public void cachedCrashTextIsUploadedOnAFreshStartNotOnARestore() throws Exception {
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // The uncaught exception on a worker thread reaches the app's handler, which caches its
        // text.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        crashing.start();
        crashing.join();
        assertTrue(AppCacheHelper.getException().contains("boom in a worker"));

        // recreate() restores the screen from saved state; only the fresh build after it counts as
        // a new start.
        running.recreate();
        Robolectric.buildActivity(MainActivity.class).setup();
        BackendServer server = Jobs.server();
        // The upload runs off the main thread, so the test polls until the cached text has been
        // cleared.
        Jobs.await(() -> AppCacheHelper.getException().isEmpty());
        // Exactly one front log over the restore and the fresh start shows that the text was
        // uploaded once.
        assertEquals(1, server.frontLogs().size());
        assertTrue(server.frontLogs().get(0).contains("IllegalStateException: boom in a worker"));
    }

    @Test
    public void nativeShellsOpenTheirPagesWithTitleAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        ActivityController<WebActivity> shell = Robolectric.buildActivity(WebActivity.class,
                intent.putExtra("url", "https://portal.example/logOff")).setup();
        WebView web = shell.get().findViewById(R.id.web_view);
        // The shell loads the url extra as given and refuses mixed HTTP content.
        assertEquals("https://portal.example/logOff", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The shell has no history, so back finishes it.
        back(shell.get());
        assertTrue(shell.get().isFinishing());
        // The finished shell goes through the rest of its lifecycle before the next screen is
        // built.
        shell.pause().stop().destroy();

        IndustrialUrl flow = new IndustrialUrl();
        flow.setUrl("https://h5.example/finance/entry");
        flow.setFirstPageRouter(Arrays.asList("/first"));
        intent = new Intent(RuntimeEnvironment.getApplication(), IndustrialFinanceActivity.class);
        ActivityController<IndustrialFinanceActivity> finance = Robolectric.buildActivity(
                IndustrialFinanceActivity.class, intent.putExtra("data", flow)).setup();
        IndustrialFinanceActivity screen = finance.get();
        web = screen.findViewById(R.id.web_view);
        assertEquals(flow.getUrl(), shadowOf(web).getLastLoadedUrl());
        // The chrome client's title callback is what fills the app bar title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "额度申请");
        assertEquals("额度申请", ((TextView) screen.findViewById(R.id.text_title_appbar)).getText().toString());
        shadowOf(web).pushEntryToHistory(flow.getUrl());
        shadowOf(web).pushEntryToHistory("https://h5.example/finance/first");
        shadowOf(web).pushEntryToHistory("https://h5.example/finance/step2");
        // The app bar's back arrow goes back in the page's history, from step2 to first, and
        // leaves the screen open.
        screen.findViewById(R.id.title_back).performClick();
        assertEquals("https://h5.example/finance/first", web.getUrl());
        assertFalse(screen.isFinishing());
        // The page is now on /first, which is listed in firstPageRouter, so back closes the screen
        // instead of going further back to the entry page.
        back(screen);
        assertTrue(screen.isFinishing());
        finance.pause().stop().destroy();

        // The same IndustrialUrl is reused with a new url for the white-list shell.
        flow.setUrl("https://h5.example/whiteList");
        intent = new Intent(RuntimeEnvironment.getApplication(), FdWhiteActivity.class);
        FdWhiteActivity white = Robolectric.buildActivity(FdWhiteActivity.class, intent.putExtra("data", flow)).setup().get();
        web = white.findViewById(R.id.web_view);
        assertEquals("https://h5.example/whiteList", shadowOf(web).getLastLoadedUrl());
        // This title does not close the white-list screen; only the back key below does.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "industrialExit");
        assertFalse(white.isFinishing());
        back(white);
        assertTrue(white.isFinishing());

        ApplyQuota quota = new ApplyQuota("quota/apply", "2");
        intent = new Intent(RuntimeEnvironment.getApplication(), ApplyQuotaActivity.class);
        ApplyQuotaActivity apply = Robolectric.buildActivity(ApplyQuotaActivity.class, intent.putExtra("applyQuota", quota)).setup().get();
        web = apply.findViewById(R.id.web_view);
        // The quota's path and type go onto the h5 host as applyType=2, with fromPage=1 added.
        assertEquals("https://h5.example/quota/apply?applyType=2&fromPage=1", shadowOf(web).getLastLoadedUrl());
        // backApprovePage closes the quota screen even with null data.
        Jobs.callHandler(web, "backApprovePage", null);
        assertTrue(apply.isFinishing());
    }

    /** The latest toast's text; the app's toast helper shows its text in its own view. */
    private static void back(Activity activity) {
        // Sends only the key-down event for back, which is what the screens handle in onKeyDown.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The page reaches url and finishes loading; gives the status bar colour then. */
    private static int barAfterLoading(Activity host, WebView web, String url) {
        // Puts url into the history so that it is the page's current URL when loading finishes.
        shadowOf(web).pushEntryToHistory(url);
        // Progress 100 is treated as a finished load, which is when the shell applies the colour
        // for the current path.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        return host.getWindow().getStatusBarColor();
    }

    /** Runs action with System.exit stopped; gives the status it asked to exit with, or null. */
    private static Integer exitStatusOf(Runnable action) {
        Integer[] status = {null};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so the only call this manager blocks is exit, and
        // putting the previous manager back still works.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the code before throwing, so the status survives the SecurityException
                // that stops the exit.
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit was stopped
        } finally {
            // Runs even if the action throws something else, so later tests never run under this
            // manager.
            System.setSecurityManager(previous);
        }
        return status[0];
    }
}
