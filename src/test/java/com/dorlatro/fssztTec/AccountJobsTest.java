/*
 * Runs each account job end to end through its real screens in Robolectric: login, a forced
 * upgrade, the agreement links, registration, forgotten and changed passwords, and changing or
 * first binding a phone. Each test drives the screens with the package-level helpers at the end of
 * the class, which AccountChecksTest also imports. It then checks the next started screen, the app
 * cache and the records on the server reached through Jobs. Waiting goes through Jobs.await, so a
 * test moves on only after the asynchronous request it triggered has changed the screen.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.BackendServer.SEED_COMPANY_ID;
import static server.BackendServer.SEED_MOBILE;
import static server.BackendServer.SEED_PASSWORD;
import static server.BackendServer.SEED_USER_ID;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChangePhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ForgetActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.RegisterActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ResetActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** U1-U13: the account jobs, each run from its screen against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {
    /**
     * An unregistered number, used for registration in u5 and as the phone moved to in u11.
     */
    private static final String NEW_MOBILE = "13912345678";

    /** The preferences helper keeps its instance across tests: start each with an empty cache. */
    @Test
    public void u1LogInWithPhoneAndPasswordAndRememberThePhone() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        EditText pwd = login.findViewById(R.id.edit_pwd);
        fillLogin(login, SEED_MOBILE, SEED_PASSWORD);
        // The eye toggle switches the field to HideReturnsTransformationMethod, the one that shows
        // the typed password.
        click(login, R.id.pwd_display);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.tv_login);
        // Login is done when the screen finishes; the cache then holds the seed user's id, a token
        // and the seeded company.
        Jobs.await(login::isFinishing);
        assertStarted(MainActivity.class);
        assertEquals(SEED_USER_ID, AppCacheHelper.getUserId());
        assertNotNull(AppCacheHelper.getAccessToken());
        assertEquals(SEED_COMPANY_ID, AppCacheHelper.getCompanyId());
        // A second login screen refills the remembered phone.
        LoginActivity again = open(LoginActivity.class, new Intent());
        assertEquals(SEED_MOBILE, text(again, R.id.edit_phone));
        // the password is neither kept in the app's preferences nor filled in again
        assertEquals("", text(again, R.id.edit_pwd));
        assertEquals("", AppCacheHelper.getPassword());
    }

    @Test
    public void u2LoginReentersTheRememberedCompany() {
        // With userType 1 and a company id cached under the phone, login re-enters that company;
        // the company user id expected afterwards is the seed user id.
        Jobs.server().user(SEED_MOBILE).addProperty("userType", "1");
        AppCacheHelper.putCacheString(SEED_MOBILE, SEED_COMPANY_ID);
        LoginActivity login = open(LoginActivity.class, new Intent());
        fillLogin(login, SEED_MOBILE, SEED_PASSWORD);
        click(login, R.id.tv_login);
        Jobs.await(login::isFinishing);
        assertStarted(MainActivity.class);
        assertEquals(SEED_COMPANY_ID, AppCacheHelper.getCompanyId());
        assertEquals(SEED_USER_ID, AppCacheHelper.getCompanyUserId());
        assertEquals(SEED_MOBILE, AppCacheHelper.getUser().getMobile());
    }

    @Test
    public void u3ForcedUpgradeAtLoginDownloadsAndInstallsThePackage() throws Exception {
        // Publishes version 2.2.0 flagged as forced, so login stops at the release dialog and, as
        // the last assertion shows, caches no user.
        Jobs.server().publishVersion("2.2.0", true);
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The storage permissions are granted up front so the download does not stop at a
        // permission prompt.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fillLogin(login, SEED_MOBILE, SEED_PASSWORD);
        click(login, R.id.tv_login);
        Dialog release = dialogWith(R.id.t1);
        assertEquals("v2.2.0", ((TextView) release.findViewById(R.id.version)).getText().toString());
        // Tapping the t1 view starts the download; the install intent awaited next is the sign
        // that it ended.
        release.findViewById(R.id.t1).performClick();
        Intent install = awaitNext();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package lands in the app's files folder, named after the version; its bytes must
        // equal what the server serves for apk/fsszt-2.2.0.apk.
        File apk = new File(login.getExternalFilesDir(null), "fsszt-2.2.0.apk");
        assertArrayEquals(Jobs.server().file("apk/fsszt-2.2.0.apk"), Files.readAllBytes(apk.toPath()));
        assertNull(AppCacheHelper.getUser());
    }

    @Test
    public void u4AgreementAndPrivacyLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        TextView toast = login.findViewById(R.id.text_toast);
        // The agreement text carries two clickable spans: index 0 opens the user agreement and
        // index 1 the privacy policy.
        ClickableSpan[] links = ((Spanned) toast.getText()).getSpans(0, toast.length(), ClickableSpan.class);
        links[1].onClick(toast);
        assertEquals("https://app.example/privacyPolicy", Jobs.nextStarted().getStringExtra("url"));
        // The first link is checked only by its intent; the second is opened as a real WebActivity
        // to confirm the web view loads the URL.
        links[0].onClick(toast);
        WebActivity page = Jobs.started(WebActivity.class);
        BridgeWebView web = page.findViewById(R.id.web_view);
        // Loading is asynchronous, so the test waits for any URL before comparing.
        Jobs.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://app.example/userAgreement", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void u5RegisterBySmsCodeThenLogInWithTheDefaultPassword() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent().putExtra("type", 1));
        type(reg, R.id.btn_phone, NEW_MOBILE);
        click(reg, R.id.tv_get_code);
        SeekBar slider = dialogWith(R.id.drag_bar_view).findViewById(R.id.drag_bar_view);
        slider.setProgress(slider.getMax());
        // The code request fires from the slider's stop-tracking callback, which the test calls by
        // hand after moving the slider to the end.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        type(reg, R.id.btn_code, awaitCode(reg, R.id.tv_get_code, NEW_MOBILE));
        ((CheckBox) reg.findViewById(R.id.cb_privacy)).setChecked(true);
        click(reg, R.id.tv_confirm);
        // A dialog holding tv_pwd appears after confirm; tapping its own tv_confirm finishes
        // registration, which opens the company creation page.
        Dialog defaults = dialogWith(R.id.tv_pwd);
        defaults.findViewById(R.id.tv_confirm).performClick();
        Jobs.await(reg::isFinishing);
        assertEquals("https://portal.example/createCompany", assertStarted(WebActivity.class).getStringExtra("url"));
        JsonObject user = Jobs.server().user(NEW_MOBILE);
        // The expected password 345678 is the last six digits of 13912345678.
        assertEquals("345678", user.get("password").getAsString());
        // The new user is signed in: the cached id is the one the server assigned.
        assertEquals(user.get("userId").getAsString(), AppCacheHelper.getUserId());
        assertNotNull(AppCacheHelper.getAccessToken());
    }

    @Test
    public void u6ForgotPasswordVerifiesThePhoneBySms() {
        ForgetActivity forget = open(ForgetActivity.class, new Intent());
        String code = verifyForgotten(forget);
        // The reset screen gets the phone, the verified code, from=forget and a businessId.
        Intent reset = assertStarted(ResetActivity.class);
        assertEquals(SEED_MOBILE, reset.getStringExtra("phone"));
        assertEquals(code, reset.getStringExtra("smsCode"));
        assertEquals("forget", reset.getStringExtra("from"));
        assertNotNull(reset.getStringExtra("businessId"));
    }

    @Test
    public void u7ResetTheForgottenPassword() {
        verifyForgotten(open(ForgetActivity.class, new Intent()));
        ResetActivity reset = Jobs.started(ResetActivity.class);
        // The same password goes into both fields; the reset screen finishing marks the server's
        // acceptance.
        setPasswords(reset, "New654321");
        Jobs.await(reset::isFinishing);
        assertEquals("New654321", Jobs.server().user(SEED_MOBILE).get("password").getAsString());
    }

    @Test
    public void u8ChangePasswordVerifiesTheOwnPhone() {
        Jobs.signIn();
        ChangePhoneActivity verify = verifyOwnPhone(2);
        Intent reset = assertStarted(ResetActivity.class);
        assertEquals("change", reset.getStringExtra("from"));
        // Verifying alone leaves the password as it was: the reset screen receives the typed code,
        // and the server still holds the seed password.
        assertEquals(text(verify, R.id.edit_code), reset.getStringExtra("smsCode"));
        assertEquals(SEED_PASSWORD, Jobs.server().user(SEED_MOBILE).get("password").getAsString());
    }

    @Test
    public void u9ChangePasswordSetsTheNewOneAndAsksToLogInAgain() {
        Jobs.signIn();
        verifyOwnPhone(2);
        ResetActivity reset = Jobs.started(ResetActivity.class);
        setPasswords(reset, "Chg123456");
        Jobs.await(reset::isFinishing);
        // A changed password signs the user out: the login screen opens and the cached user is
        // cleared.
        assertStarted(LoginActivity.class);
        assertNull(AppCacheHelper.getUser());
        assertEquals("Chg123456", Jobs.server().user(SEED_MOBILE).get("password").getAsString());
    }

    @Test
    public void u10ChangePhoneVerifiesTheOwnPhone() {
        Jobs.signIn();
        // Type 1 leads to the bind screen instead of the reset screen, with the current phone and
        // from=changePwd.
        verifyOwnPhone(1);
        Intent bind = assertStarted(BindPhoneActivity.class);
        assertEquals(SEED_MOBILE, bind.getStringExtra("phone"));
        assertEquals("changePwd", bind.getStringExtra("from"));
    }

    @Test
    public void u11BindTheNewPhoneAndLogInAgain() {
        Jobs.signIn();
        verifyOwnPhone(1);
        BindPhoneActivity bind = Jobs.started(BindPhoneActivity.class);
        assertEquals("绑定新的手机号", bind.getTitle().toString());
        bindPhone(bind, NEW_MOBILE);
        assertStarted(LoginActivity.class);
        assertNull(AppCacheHelper.getUser());
        // The account moves: the new phone holds the seed user id, and the old phone has no record
        // left.
        assertEquals(SEED_USER_ID, Jobs.server().user(NEW_MOBILE).get("userId").getAsString());
        assertNull(Jobs.server().user(SEED_MOBILE));
    }

    @Test
    public void u12BindAPhoneForTheFirstTime() {
        // isBindMobile 0 marks the seed user as having no bound phone.
        Jobs.server().user(SEED_MOBILE).addProperty("isBindMobile", "0");
        Jobs.signIn();
        // Opened with from=login, the screen titles itself for a first binding and finishes into
        // the main screen.
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent().putExtra("from", "login"));
        assertEquals("绑定手机号", bind.getTitle().toString());
        bindPhone(bind, SEED_MOBILE);
        assertStarted(MainActivity.class);
        assertEquals("1", AppCacheHelper.getUser().getIsBindMobile());
        assertEquals("1", Jobs.server().user(SEED_MOBILE).get("isBindMobile").getAsString());
    }

    @Test
    public void u13SkipBindingAfterLogin() {
        Jobs.server().user(SEED_MOBILE).addProperty("isBindMobile", "0");
        LoginActivity login = open(LoginActivity.class, new Intent());
        fillLogin(login, SEED_MOBILE, SEED_PASSWORD);
        click(login, R.id.tv_login);
        // Robolectric does not launch started activities, so the bind screen is built from the
        // intent the login screen started.
        BindPhoneActivity bind = open(BindPhoneActivity.class, assertStarted(BindPhoneActivity.class));
        assertEquals("跳过", text(bind, R.id.txt_right));
        click(bind, R.id.txt_right);
        // Skipping finishes the bind screen and the login screen behind it, and the cached user
        // keeps isBindMobile 0.
        assertTrue(bind.isFinishing() && login.isFinishing());
        assertStarted(MainActivity.class);
        assertEquals("0", AppCacheHelper.getUser().getIsBindMobile());
    }

    /** Forget screen: asks the code for the seed phone and confirms it; gives the code. */
    private static String verifyForgotten(ForgetActivity forget) {
        type(forget, R.id.mTextPhone, SEED_MOBILE);
        // There is no slider here: the forget screen requests the code on a plain tap.
        click(forget, R.id.mTextCode);
        String code = awaitCode(forget, R.id.mTextCode, SEED_MOBILE);
        type(forget, R.id.mEditCode, code);
        click(forget, R.id.mTvConfirm);
        Jobs.await(forget::isFinishing);
        return code;
    }

    /** Own-phone check of the signed-in seed user (type 1: change phone, 2: change password). */
    private static ChangePhoneActivity verifyOwnPhone(int type) {
        ChangePhoneActivity verify = open(ChangePhoneActivity.class,
                new Intent().putExtra("type", type).putExtra("phone", SEED_MOBILE));
        click(verify, R.id.tv_get_code);
        type(verify, R.id.edit_code, awaitCode(verify, R.id.tv_get_code, SEED_MOBILE));
        click(verify, R.id.tv_confirm);
        Jobs.await(verify::isFinishing);
        return verify;
    }

    private static void bindPhone(BindPhoneActivity bind, String mobile) {
        type(bind, R.id.edit_phone, mobile);
        click(bind, R.id.tv_get_code);
        type(bind, R.id.edit_code, awaitCode(bind, R.id.tv_get_code, mobile));
        click(bind, R.id.tv_confirm);
        Jobs.await(bind::isFinishing);
    }

    private static void setPasswords(ResetActivity reset, String password) {
        type(reset, R.id.edit_pwd, password);
        type(reset, R.id.edit_confirm_pwd, password);
        click(reset, R.id.tv_confirm);
    }

    static void fillLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_isChecked)).setChecked(true);
    }

    /** Waits until the code request answered (the count-down runs) and reads the SMS the phone got. */
    static String awaitCode(Activity screen, int button, String mobile) {
        // The test takes the disabled button as the sign that the request was answered and the SMS
        // recorded. If the button is still disabled from an earlier request, the wait ends at once
        // and an older code is read.
        Jobs.await(() -> !screen.findViewById(button).isEnabled());
        return Jobs.server().lastSmsCode(mobile);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view and lets the main looper run, as between two taps of a user. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Jobs.idleFor(0);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The latest dialog once one holding this view is shown. */
    static Dialog dialogWith(int id) {
        // Both conditions are needed, because the latest dialog may be an earlier one, such as a
        // progress dialog, that lacks the view.
        Jobs.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the app starts, waiting for it. */
    static Intent awaitNext() {
        // A one-element array lets the lambda hand the intent it polled back out.
        Intent[] next = new Intent[1];
        Jobs.await(() -> (next[0] = Jobs.nextStarted()) != null);
        return next[0];
    }

    static Intent assertStarted(Class<? extends Activity> type) {
        Intent next = awaitNext();
        // Only the component's class name is compared; the caller gets the intent back to check
        // its extras.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
