/*
 * Walks the settings and account jobs S1 to S20. Each one runs from a screen to the screen it
 * starts, or to a dialog, toast, server record or file. Before each test signInToCompany signs in,
 * fetches the company over HTTP from the test backend and caches it with a logo download URL. Web
 * routes are checked through the url extra of the started WebActivity intent. The static helpers
 * at the end are shared with SettingsChecksTest: click idles the main looper after every tap,
 * latest and dialog search showing dialogs newest first, and each started-intent check takes one
 * intent, so checks must follow the order of the taps that caused them.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.model.entity.IndustrialUrl;
import com.dorlatro.fssztTec.mvp.ui.activity.IndustrialFinanceActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.HelpManualActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AboutActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AccountManageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChangePhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChannelActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** S1-S20: the settings and account screens, each job from its screen to its result. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {
    /**
     * The base URL expected for routes opened from the settings screen and the account hub; routes
     * from the personal information screen use another base.
     */
    static final String PORTAL = "https://portal.example/";

    @Before
    public void signIn() {
        signInToCompany();
    }

    @Test
    public void s1OverviewShowsCompanyLogoAndAuthLabels() {
        // S1 signs in through the real login screen, so the overview shows what a login caches on
        // top of the setup's session.
        LoginActivity login = AccountJobsTest.open(LoginActivity.class, new Intent());
        AccountJobsTest.fillLogin(login, BackendServer.SEED_MOBILE, BackendServer.SEED_PASSWORD);
        AccountJobsTest.click(login, R.id.tv_login);
        // The login screen finishing marks the login as done.
        Jobs.await(login::isFinishing);
        SettingNewActivity s = settings();
        assertEquals("示例科技有限公司", text(s, R.id.mText_name));
        assertEquals("已认证", text(s, R.id.mText_CompanyAuth));
        assertEquals("已认证", text(s, R.id.mText_StaffAuth));
        ImageView logo = s.findViewById(R.id.mImg_Head);
        // The logo is downloaded through the cached URL. The wait lasts until it is a bitmap, and
        // the width of 64 comes from the image the server serves.
        Jobs.await(() -> logo.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void s2SwitchCompanyOpensTheCompanyChooser() {
        click(settings(), R.id.mRel_CompanyInfo);
        assertWeb(PORTAL + "chooseCompany?fromPage=2&setUp=1");
    }

    @Test
    public void s3CertifiedCompanyOpensItsCertificate() {
        click(settings(), R.id.mRel_BindPhone);
        // The seed company is certified, so this row opens its certificate. SettingsChecksTest
        // shows an uncertified company going to the company form instead.
        assertWeb(PORTAL + "companyApproveFinish");
    }

    @Test
    public void s4StaffCertificationOpensTheUserForm() {
        click(settings(), R.id.mRel_StaffAuth);
        assertWeb(PORTAL + "userInfoForm");
    }

    @Test
    public void s5VersionRowOpensTheVersionPage() {
        click(settings(), R.id.mText_Version);
        assertWeb(PORTAL + "version");
    }

    @Test
    public void s6AccountInfoShowsCompanyAndRole() {
        click(settings(), R.id.mRel_UserInfo);
        InformationNewActivity info = Jobs.started(InformationNewActivity.class);
        // The fields come from a server call made after setup, so the company name is polled
        // before anything is compared.
        Jobs.await(() -> !text(info, R.id.text_company_name).isEmpty());
        assertEquals("示例科技有限公司", text(info, R.id.text_company_name));
        assertEquals("张三", text(info, R.id.text_user));
        assertEquals("2018-06-01", text(info, R.id.text_time));
        assertEquals("上海市浦东新区张江路100号", text(info, R.id.text_address));
        assertEquals("总经办", text(info, R.id.text_pos));
        assertEquals("法人", text(info, R.id.text_identity));
    }

    @Test
    public void s7AccountHubShowsMaskedPhoneAndRoutesPhoneAndPassword() {
        click(settings(), R.id.mText_Account_Manage);
        AccountManageActivity hub = Jobs.started(AccountManageActivity.class);
        // The seed mobile is shown with its middle four digits masked.
        assertEquals("138****0000", text(hub, R.id.text_phone));
        click(hub, R.id.text_bind_phone);
        // Type 1 is the bind route and type 2 the change route; assertChangePhone also checks that
        // the seed mobile is passed.
        assertChangePhone(1);
        click(hub, R.id.text_change_phone);
        assertChangePhone(2);
    }

    @Test
    public void s8CloseAccountOpensTheLogOffPage() {
        // accountHub reaches the hub through the settings screen, while information() builds the
        // personal screen directly.
        click(accountHub(), R.id.text_log_off);
        assertWeb(PORTAL + "logOff");
        click(information(), R.id.mTextLogOff);
        assertWeb("https://app.example/logOff");
    }

    @Test
    public void s9PersonalInfoShowsTheUserAndRoutesPhoneAndPassword() {
        InformationActivity info = information();
        assertEquals("张三", text(info, R.id.mTextName));
        assertEquals("zhangsan", text(info, R.id.mTextAccount));
        assertEquals("总经办", text(info, R.id.mTextDepartment));
        assertEquals("总经理", text(info, R.id.mTextPost));
        assertEquals("您已绑定手机号：138****0000", text(info, R.id.mTextPhone));
        click(info, R.id.mTextPhoneAction);
        assertChangePhone(1);
        click(info, R.id.mTextLogoff);
        assertChangePhone(2);
    }

    @Test
    public void s10FillUserInfoOpensTheUserForm() {
        click(accountHub(), R.id.text_user_info);
        assertWeb(PORTAL + "userInfoForm");
        click(information(), R.id.mTextUserInfo);
        assertWeb("https://app.example/userInfoForm");
    }

    @Test
    public void s11LogOutEndsTheSessionAndOpensLogin() throws Exception {
        SettingNewActivity s = settings();
        click(s, R.id.mBtn_exit);
        // dialog(id) fails at once if no showing dialog holds this view.
        Dialog d = dialog(R.id.dialog_title);
        assertEquals("退出登录？", text(d, R.id.dialog_title));
        click(d, R.id.dialog_confirm);
        // The screen must finish and the caches must clear right after confirming, with no wait.
        assertTrue(s.isFinishing());
        assertNull(AppCacheHelper.getUser());
        assertNull(AppCacheHelper.getCompanyInfo());
        assertEquals(LoginActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());

        // The logout cleared the cache, so the user signs in again before the personal screen's
        // logout path.
        signInToCompany();
        InformationActivity info = information();
        click(info, R.id.mTextLogout);
        click(dialog(R.id.btn_confirm), R.id.btn_confirm);
        assertTrue(info.isFinishing());
        assertNull(AppCacheHelper.getUser());
        assertEquals(LoginActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
    }

    @Test
    public void s12ClearCacheEmptiesTheCache() throws Exception {
        // A one-byte file is written to the cache directory, so clearing the cache shows up as its
        // deletion.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[] {1});
        click(settings(), R.id.mBtn_ClearCache);
        Dialog d = dialog(R.id.dialog_title);
        assertEquals("是否清除缓存", text(d, R.id.dialog_title));
        click(d, R.id.dialog_confirm);
        // The file must be gone right after the tap, before the toast is awaited.
        assertFalse(cached.exists());
        awaitToast("清除缓存成功");

        Files.write(cached.toPath(), new byte[] {1});
        // The about screen's logout row clears the cache too once its dialog is confirmed.
        click(Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.text_logout);
        click(dialog(R.id.btn_confirm), R.id.btn_confirm);
        assertFalse(cached.exists());
    }

    @Test
    public void s13AboutFindsTheNewVersionDownloadsAndInstallsIt() throws Exception {
        click(settings(), R.id.llt_about);
        // The about screen is built from the intent the settings screen started. Its controller is
        // kept so the screen can be destroyed mid-download.
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class, Jobs.nextStarted()).setup();
        AboutActivity about = screen.get();
        assertEquals("2.1.21", text(about, R.id.text_version));
        // Storage permissions are granted, so the download runs without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(about, R.id.tv_version);
        Jobs.await(() -> latest(R.id.tv_know) != null);
        Dialog update = latest(R.id.tv_know);
        assertEquals("v2.1.22", text(update, R.id.tv_version));
        // The block holds the server object's monitor while the dialog is confirmed and the screen
        // destroyed. Any server code that synchronizes on the same object waits until the block
        // ends.
        synchronized (Jobs.server()) { // the screen is left while the package downloads
            click(update, R.id.tv_know);
            Dialog progress = latest(R.id.progressbar);
            screen.pause().stop().destroy();
            // Destroying the screen closes the progress dialog, yet the install intent still
            // arrives after the block.
            assertFalse(progress.isShowing());
        }
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved in the app's external files directory under a versioned name and
        // must match the server's file byte for byte.
        File apk = new File(about.getExternalFilesDir(null), "fsszt-2.1.22.apk");
        assertArrayEquals(Jobs.server().file("apk/fsszt-2.1.22.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void s14IcpRecordOpensInTheBrowser() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The tap shows a message dialog holding the record URL; confirming it starts ACTION_VIEW
        // with that URL as data.
        click(about, R.id.text_check_update);
        Dialog d = dialog(R.id.text_message);
        assertTrue(text(d, R.id.text_message).contains("https://beian.miit.gov.cn/#/Integrated/recordQuery"));
        click(d, R.id.btn_confirm);
        Intent browse = Jobs.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", browse.getDataString());
    }

    @Test
    public void s15FeedbackReachesTheServer() {
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ((EditText) opinion.findViewById(R.id.edit_note)).setText("希望增加发票导出");
        click(opinion, R.id.tv_confirm);
        // Finishing marks the submit as done. The server then holds exactly one entry, with the
        // typed text and the cached company's id.
        Jobs.await(opinion::isFinishing);
        List<JsonObject> feedback = Jobs.server().feedback();
        assertEquals(1, feedback.size());
        assertEquals("希望增加发票导出", feedback.get(0).get("content").getAsString());
        assertEquals(BackendServer.SEED_COMPANY_ID, feedback.get(0).get("companyId").getAsString());
        awaitToast("提交成功，感谢您的反馈");
    }

    @Test
    public void s16HotlineIsShownAndCalled() {
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        Jobs.await(() -> BackendServer.HOTLINE.equals(text(opinion, R.id.tv_phone)));
        // With CALL_PHONE already granted, the tap goes straight to the call confirmation.
        // SettingsChecksTest covers the explanation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(opinion, R.id.iv_call);
        Dialog call = dialog(R.id.text_message);
        assertEquals("呼叫  " + BackendServer.HOTLINE, text(call, R.id.text_message));
        // Tapping the message text in the confirmation dialog places the call.
        click(call, R.id.text_message);
        Intent dial = Jobs.nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + BackendServer.HOTLINE, dial.getDataString());
    }

    @Test
    public void s17HelpManualShowsThePdfPageByPage() throws Exception {
        click(settings(), R.id.mRel_HelpManual);
        HelpManualActivity manual = Jobs.started(HelpManualActivity.class);
        // The indicator reads "1/3" once the manual has downloaded. The pager is the first child
        // of the PDF root view.
        Jobs.await(() -> "1/3".equals(text(manual, R.id.text_number)));
        ViewGroup root = manual.findViewById(R.id.remote_pdf_root);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // ViewPager positions count from 0, so item 2 is the third page and the indicator reads
        // "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", text(manual, R.id.text_number));
        // The downloaded PDF is cached under the name "downloadFile" and must match the server's
        // manual.
        File pdf = new File(manual.getCacheDir(), "downloadFile");
        assertArrayEquals(Jobs.server().file("manual/help.pdf"), Files.readAllBytes(pdf.toPath()));
    }

    @Test
    public void s18ChannelCodeOpensItsFinancePage() {
        ActivityController<ChannelActivity> c = Robolectric.buildActivity(ChannelActivity.class).setup();
        ChannelActivity channel = c.get();
        ((EditText) channel.findViewById(R.id.mEditNote)).setText("LQ001");
        click(channel, R.id.mTextRight);
        assertFinancePage("LQ001");

        // Pausing and resuming brings back the list of used codes, which holds just the code
        // entered above.
        c.pause().resume();
        ViewGroup tags = channel.findViewById(R.id.mFlowLayout);
        Jobs.await(() -> tags.getChildCount() == 1);
        assertEquals("LQ001", ((TextView) tags.getChildAt(0)).getText().toString());
        ((EditText) channel.findViewById(R.id.mEditNote)).setText("");
        click(tags.getChildAt(0));
        assertFinancePage("LQ001");
    }

    @Test
    public void s19ChannelInviteCodeIsBoundToTheCompany() {
        // Opening settings shows the channel code dialog; the code is entered with spaces around
        // it.
        settings();
        Dialog d = dialog(R.id.dialog_no_edit);
        ((EditText) d.findViewById(R.id.dialog_no_edit)).setText(" CYKJ01 ");
        click(d, R.id.text_confirm);
        awaitToast("渠道码绑定成功");
        assertFalse(d.isShowing());

        // A second open shows the bound code trimmed of the spaces, in a field that can no longer
        // be edited.
        settings();
        EditText locked = dialog(R.id.dialog_no_edit).findViewById(R.id.dialog_no_edit);
        assertEquals("CYKJ01", locked.getText().toString());
        assertFalse(locked.isEnabled());
    }

    @Test
    public void s20OldSettingsOpensItsPagesAndClearsCache() {
        SettingActivity old = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(old, R.id.llt_about);
        assertEquals(AboutActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
        click(old, R.id.llt_user_agreement);
        assertWeb(PORTAL + "userAgreement");
        click(old, R.id.llt_privacy);
        assertWeb(PORTAL + "privacyPolicy");
        click(old, R.id.llt_feedback);
        assertEquals(OpinionActivity.class.getName(), Jobs.nextStarted().getComponent().getClassName());
        click(old, R.id.llt_clear_cache);
        click(dialog(R.id.dialog_title), R.id.dialog_confirm);
        awaitToast("清除缓存成功");
    }

    // ---- shared with SettingsChecksTest ----

    /** Signs the seed user in and caches its company as choosing it at login does (logo as a download URL). */
    static void signInToCompany() {
        // Jobs.signIn caches the user first, so its access token is available for the company
        // request.
        Jobs.signIn();
        try {
            // The request is a JSON POST with the seed mobile as registMobile; the first company
            // in the answer's data array is cached.
            HttpURLConnection c = open("cykjoperation/companyQuery/getCompanyList", AppCacheHelper.getAccessToken());
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"registMobile\":\"" + BackendServer.SEED_MOBILE + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            JsonObject company = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
            // The logo path from the company record becomes a download URL on the test server,
            // which S1 loads.
            AppCacheHelper.saveCompanyInfo(company.toString(),
                    Jobs.server().baseUrl() + BackendServer.DOWNLOAD + "?filePath=" + company.get("logoUrl").getAsString());
        } catch (Exception e) {
            // Any HTTP or parsing failure becomes an AssertionError, so a failed setup fails the
            // test.
            throw new AssertionError(e);
        }
    }

    private static HttpURLConnection open(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Jobs.server().baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        return c;
    }

    /** The settings screen with its overview loaded. */
    static SettingNewActivity settings() {
        SettingNewActivity s = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        // The overview has loaded only when both certification labels are non-empty.
        Jobs.await(() -> !text(s, R.id.mText_StaffAuth).isEmpty() && !text(s, R.id.mText_CompanyAuth).isEmpty());
        return s;
    }

    /** The account hub as the settings screen opens it. */
    static AccountManageActivity accountHub() {
        click(settings(), R.id.mText_Account_Manage);
        return Jobs.started(AccountManageActivity.class);
    }

    /** The personal account screen with the user loaded. */
    static InformationActivity information() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // The phone row is filled only once the user has loaded.
        Jobs.await(() -> !text(info, R.id.mTextPhone).isEmpty());
        return info;
    }

    /** Taps a view and lets the main looper run, so the next tap is not dropped as a double tap. */
    static void click(View v) {
        v.performClick();
        // Idling also runs what the tap posted, such as started screens and shown dialogs, before
        // the test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    static void awaitToast(String text) {
        // Polls the latest toast until its text matches; a different text fails only when
        // Jobs.await times out.
        Jobs.await(() -> text.equals(Jobs.latestToast()));
    }

    /** The next screen the app starts, waiting for it. */
    static Intent awaitStarted() {
        Intent[] i = new Intent[1];
        // The one-element array carries the intent out of the lambda. The intent is consumed by
        // the call that finds it, so it cannot be read twice.
        Jobs.await(() -> (i[0] = Jobs.nextStarted()) != null);
        return i[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The latest showing dialog holding a view with this id, or null. */
    static Dialog latest(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // The search runs newest first and skips closed dialogs, so a closed dialog holding the
        // same id gives null.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) {
                return all.get(i);
            }
        }
        return null;
    }

    static Dialog dialog(int id) {
        Dialog d = latest(id);
        assertNotNull("no dialog shown", d);
        return d;
    }

    static void assertWeb(String url) {
        Intent i = Jobs.nextStarted();
        // Takes one started intent and checks both its screen class and its url extra.
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));
    }

    private static void assertChangePhone(int type) {
        Intent i = Jobs.nextStarted();
        assertEquals(ChangePhoneActivity.class.getName(), i.getComponent().getClassName());
        // The default of 0 matches neither type, so a missing extra fails.
        assertEquals(type, i.getIntExtra("type", 0));
        assertEquals(BackendServer.SEED_MOBILE, i.getStringExtra("phone"));
    }

    private static void assertFinancePage(String code) {
        // The started intent is awaited, not read at once. The URL sits inside the IndustrialUrl
        // extra, with the code as searchCode.
        Intent i = awaitStarted();
        assertEquals(IndustrialFinanceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://h5.example/industrialFinance?searchCode=" + code,
                ((IndustrialUrl) i.getSerializableExtra("data")).getUrl());
    }
}
