/*
 * Tests the tab home screen, the Mine tab and the screens it opens, the company, invitation and
 * welcome pages, and the message and expiry rules, all built with Robolectric against the test
 * backend. Most tests first call the private signIn, which caches into AppCacheHelper a user
 * carrying the seed company's fields, with some overridden by name-value pairs. That cache is
 * written before HomeActivity is built, so the screens find it when they are created. Tabs are
 * found through the fragment manager by tag, and the Mine tab is opened by tapping its radio
 * button. Dialogs are found among all dialogs shown so far, by a view id they contain.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.ui.activity.HomeActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WelcomeActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.company.CompanyActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.HelpManualActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InvitationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageContentActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.ConsultFragment;
import com.dorlatro.fssztTec.mvp.ui.fragment.HomeFragment;
import com.dorlatro.fssztTec.mvp.ui.fragment.MineFragment;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** M4-M13: the tab home, the Mine tab and what it opens, the company, invitation and welcome pages. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeShowsTheShopTabFirstAndSwitchesToTheConsultAndMineTabs() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The shop page is the fragment tagged with index 0.
        assertTrue(tab(home, 0) instanceof HomeFragment);
        assertTrue(url(tab(home, 0)).startsWith("https://h5.example/homes?refreshToken=1"));
        // The consult tab sits at tag index 2 and Mine at 3. The short idle lets the tab switch
        // run before the previous fragment is checked as hidden.
        home.findViewById(R.id.consult_order).performClick();
        Jobs.idleFor(10);
        assertTrue(tab(home, 0).isHidden());
        assertTrue(tab(home, 2) instanceof ConsultFragment);
        assertTrue(url(tab(home, 2)).startsWith("https://h5.example/information?refreshToken=1"));
        home.findViewById(R.id.rb_mine).performClick();
        Jobs.idleFor(10);
        assertTrue(tab(home, 3) instanceof MineFragment && tab(home, 2).isHidden());
    }

    @Test
    public void mineTabShowsTheProfileCard() {
        signIn();
        View mine = mine(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The name appears only after a fetch, so the test waits for it before reading the rest of
        // the card.
        Jobs.await(() -> text(mine, R.id.tvName).equals("张三"));
        // Four fields are joined with spaces so one assertion checks them all.
        assertEquals("zhangsan 总经理 示例科技有限公司 认证企业", text(mine, R.id.textPhone) + " " + text(mine, R.id.textPost)
                + " " + text(mine, R.id.tv_company) + " " + text(mine, R.id.text_identification));
        // With the default fields (identified, not expired), the company warning strip stays GONE.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_company_toast).getVisibility());
    }

    @Test
    public void switchCompanyForgetsTheCompanyAndOpensTheChooser() {
        signIn();
        // A company id cached under the seed mobile lets the test see the switch reset it to an
        // empty string.
        AppCacheHelper.putCacheValue(BackendServer.SEED_MOBILE, BackendServer.SEED_COMPANY_ID);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(mine(home).findViewById(R.id.text_toggle));
        // The chooser url carries fromPage=2. The company info is cleared and the home screen
        // finishes.
        assertEquals("https://mobile.example/chooseCompany?fromPage=2", Jobs.nextStarted().getStringExtra("url"));
        assertNull(AppCacheHelper.getCompanyInfo());
        assertEquals("", AppCacheHelper.getCacheValue(BackendServer.SEED_MOBILE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void callingServiceDialsTheCompanyLine() {
        signIn();
        // CALL_PHONE is granted before the tap, and the test then expects the confirm to start an
        // ACTION_CALL intent for the company line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(mine(Robolectric.buildActivity(HomeActivity.class).setup().get()).findViewById(R.id.phone));
        dialogWith(R.id.dialog_confirm).findViewById(R.id.dialog_confirm).performClick();
        Intent call = Jobs.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02160001234", call.getDataString());
    }

    @Test
    public void companyPageLoadsTheDetailsAndOpensTheCertification() {
        signIn();
        tap(mine(Robolectric.buildActivity(HomeActivity.class).setup().get()).findViewById(R.id.img_head));
        CompanyActivity company;
        synchronized (Jobs.server()) { // a tap before the details have come does nothing
            company = Jobs.started(CompanyActivity.class);
            tap(company.findViewById(R.id.llCompanyApp));
            // While the lock is held, the early tap must not start any screen.
            assertNull(Jobs.nextStarted());
        }
        // ll_version showing marks the details as loaded. After that the invite code is enabled
        // and the same tap opens the certification page.
        Jobs.await(() -> company.findViewById(R.id.ll_version).isShown());
        assertTrue(company.findViewById(R.id.text_invite_code).isEnabled());
        tap(company.findViewById(R.id.llCompanyApp));
        assertEquals("https://h5.example/companyApproveFinish", Jobs.nextStarted().getStringExtra("url"));
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        signIn();
        View mine = mine(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // These are parallel arrays: the row id at index i must start the screen class at the same
        // index.
        int[] rows = {R.id.tvName, R.id.setting, R.id.tv_about, R.id.tv_feedback};
        Class<?>[] screens = {InformationActivity.class, SettingNewActivity.class, HelpManualActivity.class,
                OpinionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(mine.findViewById(rows[i]));
            // Jobs.nextStarted takes the next started intent, so each tap is matched with its own
            // screen.
            assertEquals(screens[i].getName(), Jobs.nextStarted().getComponent().getClassName());
        }
        tap(mine.findViewById(R.id.companyInfo));
        assertEquals("https://mobile.example/companyInfoForm", Jobs.nextStarted().getStringExtra("url"));
        tap(mine.findViewById(R.id.text_message));
        MessageActivity centre = Jobs.started(MessageActivity.class);
        // The message centre counts as open once its business badge is shown.
        Jobs.await(() -> centre.findViewById(R.id.text_business_num).isShown());
    }

    @Test
    public void invitationPageShowsItsTitle() {
        InvitationActivity page = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // The invitation page needs no sign-in and stays open after setup.
        assertEquals("版本邀请码", page.getTitle().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void industrialTabShowsOnlyWithPartnerCompaniesAndOpensTheShopCircle() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = home.findViewById(R.id.industrial_circle);
        // The tab shows for the default partner id P001. Tapping it opens the shop page in a new
        // screen and leaves the home radio button checked.
        Jobs.await(tab::isShown);
        tab.performClick();
        assertEquals("https://app.example/shopHome", Jobs.nextStarted().getStringExtra("url"));
        assertEquals(R.id.rb_main, ((RadioGroup) home.findViewById(R.id.rg)).getCheckedRadioButtonId());

        // With partner id P999 the same tab ends up GONE.
        signIn("partnerCompanyId", "P999");
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Jobs.await(() -> other.findViewById(R.id.industrial_circle).getVisibility() == View.GONE);
    }

    @Test
    public void expiryNoticeLeadsToTheCompanyForm() {
        // An unidentified company with 3 trial days left gets the expiry dialog, which shows the
        // day count.
        signIn("isIdentification", "0", "trial", "3");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog notice = dialogWith(R.id.remind_tv);
        assertEquals("3", ((TextView) notice.findViewById(R.id.remind_tv)).getText().toString());
        notice.findViewById(R.id.sure_btn).performClick();
        assertEquals("https://forms.example/companyInfoForm", Jobs.nextStarted().getStringExtra("url"));
        // Confirming also records that the warning has been dismissed.
        assertTrue(AppCacheHelper.isExpirationWarnLog());
    }

    @Test
    public void welcomePageStaysUntilClosed() {
        WelcomeActivity page = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(page.isFinishing());
        // killMyself finishes the page, which is the only way the test closes it.
        page.killMyself();
        assertTrue(page.isFinishing());
    }

    // ---- rules ----

    @Test
    public void messageListAsksForNoMorePagesOnceAFullPageHoldsThemAll() throws InterruptedException {
        // Signs in through Jobs directly, so the user carries no overridden company fields.
        Jobs.signIn();
        List<JsonObject> stored = Jobs.server().messages(BackendServer.SEED_USER_ID);
        // The two messages matched by M31[12] are moved to type 1 before the list opens, and the
        // first load then holds 10 rows.
        stored.stream().filter(m -> m.get("msgId").getAsString().matches("M31[12]"))
                .forEach(m -> m.addProperty("msgType", "1"));
        MessageContentActivity list = MessageJobsTest.open(3);
        List<Message> rows = MessageJobsTest.rows(list);
        assertEquals(10, rows.size());
        // Turning every stored message to type 3 would give a new request more rows, so an
        // unchanged count shows that pull-up sent none.
        stored.forEach(m -> m.addProperty("msgType", "3")); // more business messages arrive
        MessageJobsTest.pullUp(list);
        // The sleep and the idle give any load-more request time to answer and be applied before
        // the second count.
        Thread.sleep(300);
        Jobs.idleFor(10);
        assertEquals(10, rows.size());
    }

    @Test
    public void badgesHideOnceNoMessageIsUnread() {
        Jobs.signIn();
        // Only M101 keeps status 0; every other message is set to 1. The company badge then counts
        // 1.
        Jobs.server().messages(BackendServer.SEED_USER_ID).forEach(m -> m.addProperty("status", "M101".equals(
                m.get("msgId").getAsString()) ? "0" : "1"));
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView company = centre.findViewById(R.id.text_company_num);
        Jobs.await(company::isShown);
        assertEquals("1", company.getText().toString());
        MessageContentActivity list = MessageJobsTest.open(1);
        MessageJobsTest.rows(list);
        // Opening that one message must hide the company badge, and the system and business badges
        // stay hidden too.
        MessageJobsTest.clickRow(list, 0);
        Jobs.await(() -> !company.isShown());
        assertFalse(centre.findViewById(R.id.text_system_num).isShown()
                || centre.findViewById(R.id.text_business_num).isShown());
    }

    @Test
    public void expiryNoticeOnlyForUnidentifiedCompaniesWithFiveDaysOrLessNotYetDismissed() {
        // Six days left gives no notice, nor does an identified company with three; one check
        // through shown covers both.
        signIn("isIdentification", "0", "trial", "6");
        Robolectric.buildActivity(HomeActivity.class).setup();
        signIn("isIdentification", "1", "trial", "3");
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(shown(R.id.remind_tv));
        // Five days gives the notice. Cancel records the dismissal and starts no screen, and a
        // later home screen shows no notice.
        signIn("isIdentification", "0", "trial", "5");
        Robolectric.buildActivity(HomeActivity.class).setup();
        dialogWith(R.id.cancel_btn).findViewById(R.id.cancel_btn).performClick();
        assertTrue(AppCacheHelper.isExpirationWarnLog());
        assertNull(Jobs.nextStarted());
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(shown(R.id.remind_tv));
    }

    @Test
    public void mineCardMarksExpiredAndUnidentifiedCompanies() {
        // An expired company gets the expired label, and both the company card and the head image
        // are disabled.
        signIn("isExpiration", "1");
        View mine = mine(Robolectric.buildActivity(HomeActivity.class).setup().get());
        Jobs.await(() -> text(mine, R.id.text_identification).equals("账户已过期"));
        assertFalse(mine.findViewById(R.id.cl_company).isEnabled() || mine.findViewById(R.id.img_head).isEnabled());

        // An unidentified company with 12 trial days shows the near-expiry label, the day count
        // and the warning strip.
        signIn("isIdentification", "0", "trial", "12");
        View trial = mine(Robolectric.buildActivity(HomeActivity.class).setup().get());
        Jobs.await(() -> text(trial, R.id.text_identification).equals("账户即将过期"));
        assertTrue(text(trial, R.id.text_day).startsWith("试用期仅剩12天；"));
        assertTrue(trial.findViewById(R.id.ll_company_toast).isShown());
    }

    /**
     * Signs in with the seed company cached as a login caches it, with the given fields changed.
     */
    private static void signIn(String... fields) {
        JsonObject user = Jobs.signIn();
        // Defaults for the seed company. The caller's fields are applied after them, so a repeated
        // name overrides its default.
        String[] company = {"companyName", "示例科技有限公司", "partnerCompanyId", "P001", "isIdentification", "1",
                "isExpiration", "0", "trial", "365", "userOtherType", "1"};
        // Both arrays are read two entries at a time, so fields must come in name, value pairs.
        for (String[] kv : new String[][] {company, fields}) {
            for (int i = 0; i < kv.length; i += 2) {
                user.addProperty(kv[i], kv[i + 1]);
            }
        }
        // The same JSON is cached as the user and as the company info, the latter with an empty
        // second argument.
        AppCacheHelper.setUser(user.toString());
        AppCacheHelper.saveCompanyInfo(user.toString(), "");
    }

    /** Taps a view and lets the bound screens' double-tap guard reset. */
    private static void tap(View view) {
        view.performClick();
        // The 10 ms idle lets the guard reset so the next tap in the same test registers.
        Jobs.idleFor(10);
    }

    private static boolean shown(int id) {
        // Scans every dialog shown so far, not just the latest, and counts only one that is still
        // showing and contains the id.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(id) != null);
    }

    /** The shown dialog that has the given view, waiting for it. */
    private static Dialog dialogWith(int id) {
        Jobs.await(() -> shown(id));
        // Returns the first matching dialog, which the wait above has found.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null)
                .findFirst().get();
    }

    private static Fragment tab(HomeActivity home, int index) {
        // Fragments are tagged drawer_fragment_ followed by their tab index.
        return home.getSupportFragmentManager().findFragmentByTag("drawer_fragment_" + index);
    }

    /** Opens the Mine tab and gives its view. */
    private static View mine(HomeActivity home) {
        home.findViewById(R.id.rb_mine).performClick();
        // The idle lets the tab switch finish, so the Mine fragment exists when its view is read.
        Jobs.idleFor(10);
        return tab(home, 3).getView();
    }

    private static String url(Fragment page) {
        WebView web = page.getView().findViewById(R.id.web_view);
        // Waits until the fragment's web view has loaded any url, then returns it.
        Jobs.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
