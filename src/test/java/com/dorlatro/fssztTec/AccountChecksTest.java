/*
 * Drives the account screens in Robolectric with bad or incomplete input and checks the toast each
 * refusal shows. Where a request does reach the server, it also checks that no account, password,
 * screen start or cache entry changed. The screen helpers (open, type, click, fillLogin,
 * awaitCode, dialogWith, assertStarted) come from AccountJobsTest, and Jobs gives access to the
 * server, toasts, started intents and the main looper. Each test taps through a screen in the
 * order its validation runs, so a later check is reached only once the earlier field is filled.
 */
package com.dorlatro.fssztTec;

import static com.dorlatro.fssztTec.AccountJobsTest.assertStarted;
import static com.dorlatro.fssztTec.AccountJobsTest.awaitCode;
import static com.dorlatro.fssztTec.AccountJobsTest.click;
import static com.dorlatro.fssztTec.AccountJobsTest.dialogWith;
import static com.dorlatro.fssztTec.AccountJobsTest.fillLogin;
import static com.dorlatro.fssztTec.AccountJobsTest.open;
import static com.dorlatro.fssztTec.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.BackendServer.SEED_MOBILE;
import static server.BackendServer.SEED_PASSWORD;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChangePhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ForgetActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.RegisterActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ResetActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The checks the account screens make, and the server's refusals they rest on. */
@RunWith(AppTestRunner.class)
public class AccountChecksTest {
    /**
     * A number the tests expect the server to treat as unregistered, so it gets a register code,
     * and a failed confirm must leave no account under it.
     */
    private static final String NEW_MOBILE = "13912345678";

    @Test
    public void loginNeedsPhonePasswordAgreementAndTheRightPassword() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Validation runs in field order: with nothing typed the phone prompt comes first, then
        // the password prompt, then the agreement toast while the box is unchecked.
        assertToast(login, R.id.tv_login, "请输入手机号");
        type(login, R.id.edit_phone, SEED_MOBILE);
        assertToast(login, R.id.tv_login, "请输入密码");
        type(login, R.id.edit_pwd, "Wrong0000");
        assertToast(login, R.id.tv_login, login.getString(R.string.please_choose_private));
        ((CheckBox) login.findViewById(R.id.cb_isChecked)).setChecked(true);
        click(login, R.id.tv_login);
        // The progress dialog closing marks the server's answer to the wrong password; only after
        // that do the checks below mean anything.
        Jobs.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        // A refused login starts no screen and keeps no user, and the remembered account stays
        // empty.
        assertNull(Jobs.nextStarted());
        assertNull(AppCacheHelper.getUser());
        assertEquals("", AppCacheHelper.getAccount());
    }

    @Test
    public void aCompanyUserWithAuditPermissionIsRefusedAndNotKept() {
        // Gives the seeded user the audit permission, which login refuses with the toast awaited
        // below even though the password is right.
        Jobs.server().user(SEED_MOBILE).addProperty("haveAuditPermission", true);
        LoginActivity login = open(LoginActivity.class, new Intent());
        fillLogin(login, SEED_MOBILE, SEED_PASSWORD);
        click(login, R.id.tv_login);
        Jobs.await(() -> "登录账户不存在".equals(Jobs.latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppCacheHelper.getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerNeedsAValidNewPhoneTheAgreementAndTheRightCode() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent().putExtra("type", 1));
        type(reg, R.id.btn_phone, "1391234");
        assertToast(reg, R.id.tv_get_code, reg.getString(R.string.err_phone));
        // a registered phone gets no register code; a new one does
        slideForCode(reg, SEED_MOBILE);
        slideForCode(reg, NEW_MOBILE);
        String code = awaitCode(reg, R.id.tv_get_code, NEW_MOBILE);
        // The registered seed phone was answered without an SMS, so the server holds no code for
        // it.
        assertNull(Jobs.server().lastSmsCode(SEED_MOBILE));
        // The wrong code differs only in its last digit, and the agreement box is still unchecked,
        // so the first tap stops at the privacy toast.
        type(reg, R.id.btn_code, wrong(code));
        assertToast(reg, R.id.tv_confirm, reg.getString(R.string.check_privacy));
        ((CheckBox) reg.findViewById(R.id.cb_privacy)).setChecked(true);
        clickAndAwaitAnswer(reg, R.id.tv_confirm);
        assertNull(Jobs.server().user(NEW_MOBILE));
    }

    @Test
    public void forgotPasswordNeedsAValidPhoneARequestedCodeAndAFreshRightOne() {
        ForgetActivity forget = open(ForgetActivity.class, new Intent());
        type(forget, R.id.mTextPhone, "23800000000");
        assertToast(forget, R.id.mTextCode, forget.getString(R.string.phone_format_error));
        type(forget, R.id.mTextPhone, SEED_MOBILE);
        type(forget, R.id.mEditCode, "123456");
        // A typed code is refused while no code has been requested on this screen.
        assertToast(forget, R.id.mTvConfirm, "请先获取验证码");
        click(forget, R.id.mTextCode);
        String code = awaitCode(forget, R.id.mTextCode, SEED_MOBILE);
        type(forget, R.id.mEditCode, wrong(code));
        clickAndAwaitAnswer(forget, R.id.mTvConfirm);
        // Expiring the codes makes the correct code stale, so this second confirm must be refused
        // too; the reset screen checked at the end must carry the fresh code.
        Jobs.server().expireCodes();
        type(forget, R.id.mEditCode, code);
        clickAndAwaitAnswer(forget, R.id.mTvConfirm);
        // only a fresh code asked again after the count-down passes
        Jobs.idleFor(60_000);
        // awaitCode returns as soon as the button is disabled; after the idle the count-down has
        // ended and the button is enabled again, so the wait really covers this new request.
        click(forget, R.id.mTextCode);
        String fresh = awaitCode(forget, R.id.mTextCode, SEED_MOBILE);
        type(forget, R.id.mEditCode, fresh);
        click(forget, R.id.mTvConfirm);
        assertEquals(fresh, assertStarted(ResetActivity.class).getStringExtra("smsCode"));
    }

    @Test
    public void newPasswordMustBeGivenTwiceAlikeWithSixCharacters() {
        ResetActivity reset = open(ResetActivity.class, new Intent().putExtra("from", "forget")
                .putExtra("phone", SEED_MOBILE).putExtra("smsCode", "123456").putExtra("businessId", "b1"));
        // The count of server answers before the taps; the comparison at the end shows that none
        // of the refusals sent a request.
        int answered = Jobs.server().answered();
        assertToast(reset, R.id.tv_confirm, "请输入新的密码");
        type(reset, R.id.edit_pwd, "abc12");
        assertToast(reset, R.id.tv_confirm, "请输入确认密码");
        // Five characters in both fields: the length check runs after the two empty checks and
        // before the match check.
        type(reset, R.id.edit_confirm_pwd, "abc12");
        assertToast(reset, R.id.tv_confirm, "请输入符合格式的密码");
        type(reset, R.id.edit_pwd, "abc123");
        type(reset, R.id.edit_confirm_pwd, "abc124");
        assertToast(reset, R.id.tv_confirm, "两次密码输入不一致");
        assertEquals(answered, Jobs.server().answered());
        assertEquals(SEED_PASSWORD, Jobs.server().user(SEED_MOBILE).get("password").getAsString());
    }

    @Test
    public void phoneScreensNeedAPhoneInTheRightFormat() {
        Jobs.signIn();
        ChangePhoneActivity verify = open(ChangePhoneActivity.class, new Intent().putExtra("type", 2));
        // The verify screen checks the phone on both buttons: empty on the code button, then seven
        // digits on the confirm button.
        assertToast(verify, R.id.tv_get_code, "请输入手机号");
        type(verify, R.id.edit_phone, "1380000");
        assertToast(verify, R.id.tv_confirm, "请输入正确手机号");
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent());
        assertToast(bind, R.id.tv_confirm, "请输入手机号");
        type(bind, R.id.edit_phone, "02112345678");
        assertToast(bind, R.id.tv_get_code, "请输入正确手机号");
    }

    @Test
    public void aRememberedCompanyThatIsGoneIsForgottenAndTheUserChoosesOne() {
        // With userType 1 and a company id cached under the phone, login takes the
        // remembered-company path as in u2; the test expects C9999 to be unknown to the server.
        Jobs.server().user(SEED_MOBILE).addProperty("userType", "1");
        AppCacheHelper.putCacheString(SEED_MOBILE, "C9999");
        LoginActivity login = open(LoginActivity.class, new Intent());
        fillLogin(login, SEED_MOBILE, SEED_PASSWORD);
        click(login, R.id.tv_login);
        assertEquals("https://app.example/chooseCompany?fromPage=1&companyId=",
                assertStarted(WebActivity.class).getStringExtra("url"));
        assertEquals("", AppCacheHelper.getCacheValue(SEED_MOBILE));
    }

    /** Drags the slider of the code request to the end and waits for the server's answer. */
    private static void slideForCode(RegisterActivity reg, String mobile) {
        type(reg, R.id.btn_phone, mobile);
        click(reg, R.id.tv_get_code);
        SeekBar slider = dialogWith(R.id.drag_bar_view).findViewById(R.id.drag_bar_view);
        // setProgress only moves the thumb; the code request runs from the stop-tracking callback,
        // which the test calls itself because no touch ends.
        slider.setProgress(slider.getMax());
        int before = Jobs.server().answered();
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        Jobs.await(() -> Jobs.server().answered() > before);
    }

    private static void assertToast(Activity screen, int id, String toast) {
        click(screen, id);
        assertEquals(toast, Jobs.latestToast());
    }

    /** Taps and waits until the server answered what the tap sent. */
    private static void clickAndAwaitAnswer(Activity screen, int id) {
        int before = Jobs.server().answered();
        click(screen, id);
        Jobs.await(() -> Jobs.server().answered() > before);
    }

    private static String wrong(String code) {
        // This assumes a six-digit numeric code. It keeps the first five characters and adds one
        // to the last digit modulo 10, so 123459 becomes 123450.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }
}
