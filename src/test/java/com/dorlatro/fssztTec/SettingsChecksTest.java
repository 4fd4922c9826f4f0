/*
 * Checks the guards and failure paths of the settings, account, feedback and about screens. It
 * reuses SettingsJobsTest's static helpers for taps, dialogs, toasts and started-screen checks.
 * Every test starts signed in with the company cached, then changes the cached user or company, or
 * the backend's data or running state, and watches which screen, dialog or toast follows. Dialog
 * lookups go through ShadowDialog's list of dialogs shown during the test, so counts and n-th
 * lookups include earlier dialogs, even closed ones.
 */
package com.dorlatro.fssztTec;

import static com.dorlatro.fssztTec.SettingsJobsTest.PORTAL;
import static com.dorlatro.fssztTec.SettingsJobsTest.assertWeb;
import static com.dorlatro.fssztTec.SettingsJobsTest.awaitStarted;
import static com.dorlatro.fssztTec.SettingsJobsTest.awaitToast;
import static com.dorlatro.fssztTec.SettingsJobsTest.click;
import static com.dorlatro.fssztTec.SettingsJobsTest.dialog;
import static com.dorlatro.fssztTec.SettingsJobsTest.information;
import static com.dorlatro.fssztTec.SettingsJobsTest.latest;
import static com.dorlatro.fssztTec.SettingsJobsTest.settings;
import static com.dorlatro.fssztTec.SettingsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AboutActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AccountManageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The checks the settings and account screens make: input, phone binding, certification, failures, updates. */
@RunWith(AppTestRunner.class)
public class SettingsChecksTest {

    /**
     * Runs before each test, so every test starts with the seed user signed in and its company
     * cached with a logo URL.
     */
    @Before
    public void signIn() {
        SettingsJobsTest.signInToCompany();
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        // The note is left empty before the confirm tap.
        click(opinion, R.id.tv_confirm);
        assertEquals("请输入内容", Jobs.latestToast());
        // The screen stays open and the server holds no feedback, which shows nothing was
        // submitted.
        assertFalse(opinion.isFinishing());
        assertTrue(Jobs.server().feedback().isEmpty());
    }

    @Test
    public void callingTheHotlineAsksForThePhonePermissionFirst() {
        // The loop runs the whole flow twice on a fresh screen, denying the permission first and
        // granting it second.
        String[] call = {Manifest.permission.CALL_PHONE};
        for (int result : new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
            Jobs.await(() -> BackendServer.HOTLINE.equals(text(opinion, R.id.tv_phone)));
            click(opinion, R.id.iv_call);
            // The explanation dialog must be showing before the permission result is delivered.
            Dialog why = dialog(R.id.tv_manege);
            assertTrue(text(why, R.id.tv_manege).contains("客服电话拨打"));
            if (result == PackageManager.PERMISSION_GRANTED) {
                // In the granted round the permission is also granted on the application shadow,
                // so a later permission check by the app agrees with the result passed below.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
            }
            // The request code is read from the screen's last permission request, so the callback
            // uses whatever code the app chose.
            opinion.onRequestPermissionsResult(shadowOf(opinion).getLastRequestedPermission().requestCode, call, new int[] {result});
            // Both a denied and a granted result must close the explanation dialog.
            assertFalse(why.isShowing());
        }
        // After both rounds the call confirmation dialog exists; dialog() returns the newest
        // showing one.
        assertEquals("呼叫  " + BackendServer.HOTLINE, text(dialog(R.id.text_message), R.id.text_message));
        // Exactly one call dialog was ever shown across both rounds, so the denied round shows
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.text_message) != null).count());
    }

    @Test
    public void withoutABoundPhoneTheScreensAskForBinding() {
        // The server record's mobile is blanked and the cached user's bind flag is set to "0", so
        // screens reading either source see no bound phone.
        JsonObject record = Jobs.server().user(BackendServer.SEED_MOBILE);
        record.addProperty("mobile", "");
        User user = AppCacheHelper.getUser();
        user.setIsBindMobile("0");
        AppCacheHelper.setUser(GsonUtils.toJson(user));

        SettingNewActivity s = settings();
        click(s, R.id.mRel_BindPhone);
        assertStartedScreen(BindPhoneActivity.class);
        // The bind-phone intent was already taken by assertStartedScreen, so Jobs.started gets the
        // hub's intent.
        click(s, R.id.mText_Account_Manage);
        AccountManageActivity hub = Jobs.started(AccountManageActivity.class);
        assertEquals("未绑定", text(hub, R.id.text_phone));
        click(hub, R.id.text_change_phone);
        awaitToast("请先绑定手机号码");
        // Without a bound phone, changing the phone only shows the toast and starts nothing.
        assertNull(Jobs.nextStarted());
        click(hub, R.id.text_bind_phone);
        assertStartedScreen(BindPhoneActivity.class);

        InformationActivity info = information();
        assertEquals("未绑定", text(info, R.id.mTextPhone));
        // Here this row starts nothing; with a bound phone, SettingsJobsTest expects it to open
        // the phone change screen with type 2.
        click(info, R.id.mTextLogoff);
        assertNull(Jobs.nextStarted());
        click(info, R.id.mTextUserInfo);
        assertStartedScreen(BindPhoneActivity.class);
    }

    @Test
    public void anUncertifiedOrExpiredCompanyIsSentToTheCompanyForm() {
        // Marks the cached company as not identified and not expired.
        cacheCompany("0", "0");
        SettingNewActivity s = settings();
        assertEquals("未认证", text(s, R.id.mText_CompanyAuth));
        click(s, R.id.mRel_StaffAuth);
        // On an uncertified company, staff certification first asks for confirmation, then opens
        // the company form.
        click(dialog(R.id.dialog_confirm), R.id.dialog_confirm);
        assertWeb(PORTAL + "companyInfoForm");
        click(s, R.id.mRel_BindPhone);
        assertWeb(PORTAL + "companyInfoForm");
        click(s, R.id.mText_Account_Manage);
        click(Jobs.started(AccountManageActivity.class), R.id.text_user_info);
        click(dialog(R.id.btn_confirm), R.id.btn_confirm);
        // The hub route is checked against a different base than PORTAL.
        assertWeb("https://app.example/companyInfoForm");

        // A company that is identified but expired still shows the same label as an uncertified
        // one.
        cacheCompany("1", "1");
        assertEquals("未认证", text(settings(), R.id.mText_CompanyAuth));
    }

    @Test
    public void serverFailuresAreToldAndLeaveTheScreen() {
        // Every occurrence of the cached token in the user JSON becomes "expired", so the overview
        // request is answered with 401.
        AppCacheHelper.setUser(GsonUtils.toJson(AppCacheHelper.getUser()).replace(AppCacheHelper.getAccessToken(), "expired"));
        SettingNewActivity s = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        awaitToast("服务器发生错误(401)");
        // The company name stays empty because the overview never loads.
        assertEquals("", text(s, R.id.mText_name));

        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        // The server is stopped while the note is filled, so the submit passes the empty-input
        // check and then fails on the network.
        Jobs.server().stop();
        ((EditText) opinion.findViewById(R.id.edit_note)).setText("无法下单");
        click(opinion, R.id.tv_confirm);
        awaitToast("网络不给力");
        // The screen stays open after the failure, so the typed note is still there to send again.
        assertFalse(opinion.isFinishing());
    }

    @Test
    public void noNewerVersionIsSaid() {
        // withdrawVersions leaves no newer version. latest(R.id.tv_know) being null means no
        // update dialog is showing.
        Jobs.server().withdrawVersions();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.tv_version);
        awaitToast("当前已最新版本");
        assertNull(latest(R.id.tv_know));
    }

    @Test
    public void downloadShowsProgressAndClosesOnFailure() {
        // Storage permissions are granted before the download, so the app needs no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.tv_version);
        Jobs.await(() -> latest(R.id.tv_know) != null);
        click(latest(R.id.tv_know), R.id.tv_know);
        // The install screen starting shows the first download finished.
        awaitStarted();
        // The first progress dialog ever shown ends at 100 and is closed.
        Dialog progress = progressDialog(1);
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressbar)).getProgress());
        assertFalse(progress.isShowing());

        click(about, R.id.tv_version);
        Jobs.await(() -> latest(R.id.tv_know) != null);
        // The server stops after the update dialog appears but before it is confirmed, so only the
        // second download fails.
        Jobs.server().stop();
        click(latest(R.id.tv_know), R.id.tv_know);
        // The dialog list still holds the first progress dialog, so the second download's dialog
        // is n=2.
        Jobs.await(() -> progressDialog(2) != null && !progressDialog(2).isShowing());
        assertNull(Jobs.nextStarted());
    }

    /** The n-th download progress dialog shown, or null. */
    private static Dialog progressDialog(int n) {
        // n counts from 1, so skip(n - 1) skips the earlier ones. An n of 0 makes skip(-1), which
        // throws IllegalArgumentException.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.progressbar) != null)
                .skip(n - 1).findFirst().orElse(null);
    }

    private static void cacheCompany(String identified, String expired) {
        // Reads the cached company, sets both flags and saves it back with the logo URL it already
        // had.
        Company.CompanyInfoDTO company = AppCacheHelper.getCompanyInfo();
        company.setIsIdentification(identified);
        company.setIsExpiration(expired);
        AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(company), AppCacheHelper.getLogoUrl());
    }

    private static void assertStartedScreen(Class<?> type) {
        // Takes the next started intent and compares its component with the expected class.
        assertEquals(type.getName(), Jobs.nextStarted().getComponent().getClassName());
    }
}
