/*
 * Starts the app from the splash screen with privacy consent already stored and checks the
 * hand-off. The splash stays open until about a second of main-looper time has passed, then
 * finishes. By then the map SDK has been initialised and the main screen has started, and its
 * bridge web view loads the shop home page with refreshToken=1.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.SplashActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A1: the launcher opens the main screen with the shop page; the map SDK starts only with consent. */
@RunWith(AppTestRunner.class)
public class StartJobsTest {

    @Test
    public void launchInitialisesTheMapWithConsentAndOpensTheShopPage() {
        SPUtils.getInstance().put("isAgreePrivacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 900 ms is not enough for the splash delay, and another 200 ms is; the switch happens
        // somewhere between the two.
        Jobs.idleFor(900);
        assertFalse(splash.isFinishing());

        Jobs.idleFor(200);
        assertTrue(splash.isFinishing());
        // The map SDK is only initialised because isAgreePrivacy was set to true before launch.
        assertTrue(SDKInitializer.isInitialized());
        MainActivity main = Jobs.started(MainActivity.class);
        BridgeWebView web = main.findViewById(R.id.web_view);
        // The first load happens after start-up, so the test polls until the web view has a URL.
        Jobs.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://shop.example/shopHome?refreshToken=1", shadowOf(web).getLastLoadedUrl());
    }
}
