/*
 * Checks each bridge handler the pages can call, as seen from the app's side. Every test builds a
 * main screen or a WebActivity shell, sends a handler call into its web view through Jobs, and
 * then reads what the call changed. That can be the answer string, the cache in AppCacheHelper and
 * SPUtils, the next started intent, whether a screen is finishing, a toast, the loading dialog or
 * the event bus. Several tests sign in first through Jobs.signIn, so the cache holds the seeded
 * user from BackendServer. Failing paths are checked by waiting long enough and confirming that
 * the callback id never appears in a loaded URL.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseWeFragment;
import com.dorlatro.fssztTec.mvp.model.entity.ApplyQuota;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.dorlatro.fssztTec.mvp.ui.activity.FdWhiteActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.HomeActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.IndustrialFinanceActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AboutActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AccountManageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChannelActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bus.EventBusHolder;
import event.ActionEvent;
import server.BackendServer;

/** W1-W13: the page's calls into the app through the bridge, and the rules they rest on. */
@RunWith(AppTestRunner.class)
public class WebBridgeJobsTest {
    /**
     * Set by page() each time it is called, so tests can check whether the newest main screen is
     * finishing.
     */
    private MainActivity main;

    /** The shop page in the main screen. */
    private WebView page() {
        // Builds a new main screen on every call; an earlier screen stays alive unless something
        // finishes it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.findViewById(R.id.web_view);
    }

    private static WebActivity webActivity(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** Lets the app and the server work a while, then checks the page's callback got nothing. */
    private static void assertNoAnswer(WebView web, String callbackId) throws InterruptedException {
        // Fifty rounds of 20 ms looper idle plus 20 ms real sleep give both the main looper and
        // the server threads about a second to answer.
        for (int i = 0; i < 50; i++) {
            Jobs.idleFor(20);
            Thread.sleep(20);
        }
        // Answers reach the page as a loaded JavaScript URL that holds the callback id in quotes,
        // so a missing quoted id means no answer came.
        assertFalse(String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("\"" + callbackId + "\""));
    }

    private static String startedScreen() {
        // Takes the next start intent off the queue, so each call checks the next screen that was
        // started.
        return Jobs.nextStarted().getComponent().getClassName();
    }

    @Test
    public void getUserInfoGivesTheCachedUserWithItsCompany() throws Exception {
        Jobs.signIn();
        // ask gives the handler's answer string, which here is the cached user as JSON.
        JSONObject user = new JSONObject(Jobs.ask(page(), "getUserInfo", null));
        assertEquals(BackendServer.SEED_USER_ID, user.getString("userId"));
        assertEquals(BackendServer.SEED_COMPANY_ID, user.getString("companyId"));
        assertEquals(BackendServer.SEED_MOBILE, user.getString("mobile"));
    }

    @Test
    public void pageUpdatesTheCachedUserAndCompany() {
        Jobs.signIn();
        WebView web = page();
        // An empty answer is what the page gets once the cached user has been updated.
        assertEquals("", Jobs.ask(web, "updateUserInfo", "{\"partnerLogoUrl\":\"https://img.example/p.png\","
                + "\"partnerCompanyId\":\"P001\",\"partnerCompanyName\":\"伙伴公司\",\"currentVersionCode\":\"CYKJ02\","
                + "\"partnerCompanyShortName\":\"伙伴\"}"));
        Jobs.callHandler(web, "updateApproveInfo", "{\"userOtherType\":2}");
        Jobs.callHandler(web, "setExpirationWarnLog", "{\"isExpirationWarnLog\":\"1\"}");
        User user = AppCacheHelper.getUser();
        assertEquals("P001", user.getPartnerCompanyId());
        assertEquals("伙伴", user.getPartnerCompanyShortName());
        assertEquals("CYKJ02", user.getCurrentVersionCode());
        assertEquals("2", user.getUserOtherType());
        assertEquals("1", user.getIsExpirationWarnLog());
        // The company info gets userOtherType 2 as well, alongside the identification flag "1".
        assertEquals("1", AppCacheHelper.getCompanyInfo().getIsIdentification());
        assertEquals("2", AppCacheHelper.getCompanyInfo().getUserOtherType());
    }

    @Test
    public void enterCompanyAndChooseUserCacheTheCompanyAndReopenTheMainScreen() {
        Jobs.signIn();
        WebView web = page();
        Jobs.callHandler(web, "enterCompany", "{\"companyInfo\":{\"companyId\":\"C2002\",\"companyName\":\"二号公司\","
                + "\"userId\":\"U2002\",\"logoUrl\":\"https://img.example/c2.png\"},\"logoUrl\":\"https://img.example/top.png\","
                + "\"userInfo\":{\"userId\":\"U2002\",\"mobile\":\"13800000000\",\"access_token\":\"t2\"}}");
        // enterCompany finishes the current main screen so a fresh one can start with the new
        // company.
        assertTrue(main.isFinishing());
        assertEquals("C2002", AppCacheHelper.getCompanyId());
        assertEquals("https://img.example/top.png", AppCacheHelper.getLogoUrl());
        assertEquals("U2002", AppCacheHelper.getCompanyUserId());
        // The chosen company id is also stored under the user's mobile number as the key.
        assertEquals("C2002", SPUtils.getInstance().getString(BackendServer.SEED_MOBILE));
        assertEquals("U2002", AppCacheHelper.getUserId());

        MainActivity next = Jobs.started(MainActivity.class);
        Jobs.callHandler(next.findViewById(R.id.web_view), "chooseUser", "{\"companyInfo\":{\"companyId\":\"C3003\","
                + "\"companyName\":\"三号公司\",\"logoUrl\":\"https://img.example/c3.png\"},\"userInfo\":{\"userId\":\"U3003\"}}");
        assertTrue(next.isFinishing());
        assertEquals(MainActivity.class.getName(), startedScreen());
        assertEquals("三号公司", AppCacheHelper.getCompanyName());
        assertEquals("https://img.example/c3.png", AppCacheHelper.getLogoUrl());
        assertEquals("U3003", AppCacheHelper.getUserId());
        // userInfo in chooseUser has no mobile, so the mobile from the signed-in user stays in the
        // cache.
        assertEquals(BackendServer.SEED_MOBILE, AppCacheHelper.getUser().getMobile());
    }

    @Test
    public void sessionItemsAreKeptForThePage() {
        WebView web = page();
        Jobs.callHandler(web, "setSessionItem", "{\"key\":\"cart\",\"value\":\"3\"}");
        Jobs.callHandler(web, "setSessionItem", "{\"key\":\"tab\",\"value\":\"orders\"}");
        // Setting cart again overwrites 3 with 4; an unknown key later answers with an empty
        // string.
        Jobs.callHandler(web, "setSessionItem", "{\"key\":\"cart\",\"value\":\"4\"}");
        assertEquals("4", Jobs.ask(web, "getSessionItem", "{\"key\":\"cart\"}"));
        assertEquals("orders", Jobs.ask(web, "getSessionItem", "{\"key\":\"tab\"}"));
        assertEquals("", Jobs.ask(web, "getSessionItem", "{\"key\":\"none\"}"));
    }

    @Test
    public void getAccessTokenGivesAFreshTokenFromTheServer() {
        // signIn returns the login JSON, whose access_token is compared with the one the page
        // gets.
        String old = Jobs.signIn().get("access_token").getAsString();
        String token = Jobs.ask(page(), "getAccessToken", null);
        assertNotEquals(old, token);
        assertEquals(token, AppCacheHelper.getAccessToken());
        assertEquals(BackendServer.SEED_USER_ID, AppCacheHelper.getUserId());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Jobs.signIn();
        WebView web = page();
        Jobs.callHandler(web, "setSessionItem", "{\"key\":\"cart\",\"value\":\"3\"}");
        // A second main screen shows that logout finishes every main screen, not just the one that
        // called it.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        Jobs.callHandler(web, "logout", "{\"msg\":\"登录已过期\"}");
        assertEquals(LoginActivity.class.getName(), startedScreen());
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        assertNull(AppCacheHelper.getUser());
        assertEquals("", AppCacheHelper.getCompanyId());
        // Logout also clears the stored session items set just before.
        assertEquals("", SPUtils.getInstance().getString("sessionItem"));
    }

    @Test
    public void logoutWithoutAMessageStillLogsOut() {
        // Both an empty string and an empty object have no msg, and each must still log out.
        for (String data : new String[]{"", "{}"}) {
            Jobs.signIn();
            Jobs.callHandler(page(), "logout", data);
            assertEquals(data, LoginActivity.class.getName(), startedScreen());
            assertTrue(main.isFinishing());
            assertNull(AppCacheHelper.getUser());
        }
    }

    @Test
    public void pageOpensNativeScreensWithTheExtrasTheyRead() {
        Jobs.signIn();
        WebView web = page();
        // Each row holds a handler name, its data, and the screen it must start.
        Object[][] screens = {{"toAccountSetting", "{\"userType\":\"3\"}", SettingNewActivity.class},
                {"goToFeedback", null, OpinionActivity.class}, {"goToSet", null, SettingNewActivity.class},
                {"entryChannel", null, ChannelActivity.class}, {"toCompany", null, InformationActivity.class},
                {"toAddress", null, AddressNewActivity.class}, {"toAboutUS", null, AboutActivity.class},
                {"goToMessage", null, MessageActivity.class}};
        Intent intent = null;
        for (Object[] screen : screens) {
            Jobs.callHandler(web, (String) screen[0], (String) screen[1]);
            intent = Jobs.nextStarted();
            assertEquals((String) screen[0], ((Class<?>) screen[2]).getName(), intent.getComponent().getClassName());
        }
        // toAccountSetting also caches the userType from its data.
        assertEquals("3", AppCacheHelper.getUser().getUserType());
        // intent is the last one started, for the message screen; its OK result makes the main
        // screen call the page's refreshPage handler.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"handlerName\":\"refreshPage\""));

        Jobs.callHandler(web, "toBindMobile", "{\"path\":\"quota/apply\",\"applyType\":\"2\"}");
        intent = Jobs.nextStarted();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("customer", intent.getStringExtra("from"));
        // The path and applyType from the data are passed on as an ApplyQuota extra.
        assertEquals("quota/apply", ((ApplyQuota) intent.getSerializableExtra("applyQuotaData")).getPath());

        Jobs.callHandler(web, "toPassword", null);
        AccountManageActivity account = Jobs.started(AccountManageActivity.class);
        // The account screen shows the cached mobile with its middle four digits masked.
        assertEquals("138****0000", ((TextView) account.findViewById(R.id.text_phone)).getText().toString());
    }

    @Test
    public void pageOpensTheFinanceFlowsWithTheirData() {
        // Granting the camera first means openNewPage starts the flow without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebView web = page();
        Jobs.callHandler(web, "openNewPage", "{\"url\":\"https://h5.example/finance/entry\",\"firstPageRouter\":[\"/first\"]}");
        IndustrialFinanceActivity finance = Jobs.started(IndustrialFinanceActivity.class);
        assertEquals("customer", finance.getIntent().getStringExtra("from"));
        WebView flow = finance.findViewById(R.id.web_view);
        assertEquals("https://h5.example/finance/entry", shadowOf(flow).getLastLoadedUrl());

        Jobs.callHandler(web, "openFDWhitePage", "{\"url\":\"https://h5.example/whiteList\"}");
        flow = Jobs.started(FdWhiteActivity.class).findViewById(R.id.web_view);
        assertEquals("https://h5.example/whiteList", shadowOf(flow).getLastLoadedUrl());
    }

    @Test
    public void pageClosesItsShellOrGoesBackHome() {
        WebActivity shell = webActivity("https://h5.example/applicationList");
        WebView web = shell.findViewById(R.id.web_view);
        shadowOf(web).pushEntryToHistory("https://h5.example/homes");
        shadowOf(web).pushEntryToHistory("https://h5.example/applyDetail");
        // With two history entries, webViewGoBack goes back one page and keeps the shell open.
        Jobs.callHandler(web, "webViewGoBack", null);
        assertEquals("https://h5.example/homes", shadowOf(web).getLastLoadedUrl());
        assertFalse(shell.isFinishing());
        shell = webActivity("https://h5.example/applyDetail");
        // A new shell with no history finishes instead.
        Jobs.callHandler(shell.findViewById(R.id.web_view), "webViewGoBack", null);
        assertTrue(shell.isFinishing());

        for (String handler : Arrays.asList("backToBefore", "backApprovePage")) {
            shell = webActivity("https://h5.example/approve");
            Jobs.callHandler(shell.findViewById(R.id.web_view), handler, null);
            assertTrue(handler, shell.isFinishing());
        }

        // Builds a main screen so the test can show that backHomes finishes it.
        page();
        shell = webActivity("https://h5.example/approveFinish");
        Jobs.callHandler(shell.findViewById(R.id.web_view), "backHomes", null);
        // backHomes finishes the main screen at once, but closes the shell only after a delay.
        assertTrue(main.isFinishing());
        assertFalse(shell.isFinishing());
        // The shell closes and HomeActivity starts only after 1000 ms of looper time.
        Jobs.idleFor(1000);
        assertTrue(shell.isFinishing());
        Intent home = Jobs.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("backHomes", home.getStringExtra("backHomes"));
    }

    @Test
    public void pageCanHoldTheBackKey() {
        WebActivity shell = webActivity("https://h5.example/form");
        WebView web = shell.findViewById(R.id.web_view);
        shadowOf(web).pushEntryToHistory("https://h5.example/form");
        shadowOf(web).pushEntryToHistory("https://h5.example/form/step2");
        // allow 0 makes back do nothing, and going back in history is skipped too; allow 1 brings
        // the history back step back.
        Jobs.callHandler(web, "setAllowsBackGesture", "{\"allow\":0}");
        back(shell);
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        Jobs.callHandler(web, "setAllowsBackGesture", "{\"allow\":1}");
        back(shell);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void pageShowsAndHidesTheLoadingDialog() {
        WebView web = page();
        // The loading dialog belongs to the web fragment added under the tag webFragment.
        BaseWeFragment fragment = (BaseWeFragment) main.getSupportFragmentManager().findFragmentByTag("webFragment");
        Jobs.callHandler(web, "showLoadingAnimation", "{\"show\":\"0\"}");
        assertFalse(fragment.mDialog.isShowing());
        Jobs.callHandler(web, "showLoadingAnimation", "{\"show\":\"1\"}");
        assertTrue(fragment.mDialog.isShowing());
    }

    @Test
    public void pageEventsGoOutOnTheBus() {
        WebView web = page();
        Heard heard = new Heard();
        EventBusHolder.getInstance().register(heard);
        Jobs.callHandler(web, "toCustomerManage", null);
        Jobs.callHandler(web, "toOrderReturn", null);
        // toOrderReturn goes out as the action orderReturn, and the two events arrive in call
        // order.
        assertEquals(Arrays.asList("toCustomerManage", "orderReturn"), heard.actions);
    }

    /** A listener for the page's events. */
    public static class Heard {
        /**
         * Filled on the posting thread by on(), in the order the events arrive.
         */
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void on(ActionEvent event) {
            actions.add(event.getAction());
        }
    }

    @Test
    public void bridgeAnswersUnknownNamesAndGetUserInfoNeedsACachedUser() throws Exception {
        WebView web = page();
        // An unknown handler name still gets an empty answer.
        assertEquals("", Jobs.ask(web, "noSuchHandler", "{}"));
        String id = Jobs.callHandler(web, "getUserInfo", null);
        // No signIn here, so with no cached user getUserInfo shows a toast and never answers.
        assertEquals("获取用户信息失败！", Jobs.latestToast());
        assertNoAnswer(web, id);
    }

    @Test
    public void badJsonFromThePageChangesNothing() throws Exception {
        Jobs.signIn();
        WebActivity shell = webActivity("https://h5.example/form");
        WebView web = shell.findViewById(R.id.web_view);
        // In the shell, this updateUserInfo call gets no answer and the partner company id stays
        // null.
        String id = Jobs.callHandler(web, "updateUserInfo", "{\"partnerCompanyId\":\"P9\"}");
        assertNoAnswer(web, id);
        assertNull(AppCacheHelper.getUser().getPartnerCompanyId());
        // Data that is not a JSON object gets no answer from getSessionItem.
        id = Jobs.callHandler(web, "getSessionItem", "cart");
        assertNoAnswer(web, id);

        // After allow 0, the malformed values and the empty object leave the hold in place, so
        // back does not finish a shell with no history.
        Jobs.callHandler(web, "setAllowsBackGesture", "{\"allow\":0}");
        Jobs.callHandler(web, "setAllowsBackGesture", "allow");
        Jobs.callHandler(web, "setAllowsBackGesture", "{}");
        back(shell);
        assertFalse(shell.isFinishing());
    }

    @Test
    public void refusedTokenLeavesThePageWithoutAnswerAndTheTokenAsItWas() throws Exception {
        String old = Jobs.signIn().get("access_token").getAsString();
        // The server refuses the token for company user U404, so the cached token must keep its
        // old value.
        AppCacheHelper.putCacheEntry("CacheCompanyUserId", "U404");
        WebView web = page();
        String id = Jobs.callHandler(web, "getAccessToken", null);
        assertNoAnswer(web, id);
        assertEquals(old, AppCacheHelper.getAccessToken());
    }

    @Test
    public void refusedCameraOpensNoFinanceFlowUntilGranted() {
        WebView web = page();
        String data = "{\"url\":\"https://h5.example/finance/entry\"}";
        // Without the camera permission, openNewPage asks for it first and starts nothing yet.
        Jobs.callHandler(web, "openNewPage", data);
        answerPermissions(main, false);
        assertNull(Jobs.nextStarted());
        Jobs.callHandler(web, "openNewPage", data);
        answerPermissions(main, true);
        // After the grant, the same call starts the finance flow.
        assertEquals(IndustrialFinanceActivity.class.getName(), startedScreen());
    }

    /** The user answers the app's permission request, as the system's permission screen does. */
    private static void answerPermissions(Activity activity, boolean granted) {
        // The next start intent is the system permission request, whose extra lists the
        // permissions asked for.
        Intent request = Jobs.nextStarted();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every permission asked for gets the same result, so one refusal refuses them all.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // Granting in the shadow as well makes later permission checks by the app pass.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Delivers the names and results under the framework's keys, the way the permission screen
        // returns them to the activity.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static void back(Activity activity) {
        // Sends only the key-down event for back, which is what the shells handle in onKeyDown.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
