/*
 * Runs end-to-end tests of the bank account list (BankNewActivity) and form (NewBankActivity)
 * against the in-process BackendServer, and holds the static helpers that BankChecksTest reuses.
 * Each test signs in first and keeps the access token in a static field, which post sends when it
 * adds accounts directly over HTTP. The list is built either as Settings opens it (getData 1002,
 * no merchant) or with a merchant DTO under the isShowTemporary extra. rows waits for an exact
 * adapter count and lays the RecyclerView out, so that row can find bound view holders. Each
 * outcome is checked both on screen and in the server's stored accounts.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.BankNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewBankActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import server.BackendServer;

/** B1-B9: the bank account screens, from the list or the page's bridge call to the saved account. */
@RunWith(AppTestRunner.class)
public class BankJobsTest {
    /**
     * COMPANY is the seeded company id and SEED_CARD the card of the one account the server starts
     * with for it. MERCHANT is the customer id used by the merchant DTO and by temporary accounts.
     */
    static final String COMPANY = BackendServer.SEED_COMPANY_ID, MERCHANT = "M9", SEED_CARD = "6222020200112233445";
    /**
     * Static because the static post helper reads it. It is set anew by every signIn, including
     * the one BankChecksTest calls.
     */
    private static String token;

    @Before
    public void signIn() {
        // Only the access_token field of the sign-in answer is kept.
        token = Jobs.signIn().get("access_token").getAsString();
    }

    @Test
    public void listShowsOwnAccountsOrTheMerchantsAndTemporaryOnes() throws IOException {
        // Gives merchant M9 a company account of its own and attaches a temporary account to the
        // seed company for M9. The own list below therefore still shows one row, while the
        // merchant list shows two.
        post("addCompanyAccountInfo", MERCHANT, null, "商户公司");
        post("addMerchantsTempAccountInfo", COMPANY, MERCHANT, "临时账户");

        BankNewActivity own = openList(null);
        RecyclerView rows = rows(own, 1);
        assertEquals("银行账户管理", own.getTitle());
        assertEquals("新建银行账户", text(own, R.id.text_bottom));
        // The address line joins the bank name and the grouped card with two spaces.
        assertEquals("中国工商银行  6222 0202 0011 2233 445", text(row(rows, 0), R.id.tv_address));

        // With a merchant DTO whose temporary flag is true, the same activity lists the merchant's
        // account followed by the temporary one, under another title and bottom label.
        BankNewActivity merchant = openList(merchant(true));
        rows = rows(merchant, 2);
        assertEquals("选择收款账户", merchant.getTitle());
        assertEquals("自定义账户", text(merchant, R.id.text_bottom));
        assertEquals("商户公司", text(row(rows, 0), R.id.tv_name));
        assertEquals("临时账户", text(row(rows, 1), R.id.tv_name));
    }

    /** Public so the bus can call it: what subscribers threw while an event was delivered. */
    public static class Faults {
        /**
         * Holds every throwable in delivery order; an empty list prints as [], which the pick test
         * compares against.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }

    @Test
    public void pickAnswersTheAccountToThePageThatAsked() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // the shop page stays live below
        // The shell loads the given url into its BridgeWebView, and the handler call below is made
        // on that web view.
        WebActivity shell = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("url", "https://shop.example/settle")).setup().get();
        BridgeWebView web = shell.findViewById(R.id.web_view);
        Faults faults = new Faults();
        // Registering Faults makes any exception another EventBus subscriber throws during the
        // pick land in seen, and the test requires that list to end empty.
        EventBus.getDefault().register(faults);

        // callHandler returns the callback id that Jobs.answer later uses to read the reply the
        // page receives.
        String id = Jobs.callHandler(web, "enterSelectAccountInfo",
                "{\"data\":{\"customerId\":\"M9\",\"title\":\"选择收款账户\",\"isShowTemporary\":false}}");
        BankNewActivity picker = Jobs.started(BankNewActivity.class);
        // Tapping the whole row, rather than one of its buttons, is what picks the account.
        row(rows(picker, 1), 0).performClick();

        // The reply is JSON text carrying the chosen account's fields.
        JSONObject account = new JSONObject(Jobs.answer(web, id));
        assertEquals(SEED_CARD, account.getString("accountId"));
        assertEquals("示例科技有限公司", account.getString("accountName"));
        assertTrue(picker.isFinishing());
        assertEquals("[]", faults.seen.toString());
        // Unregistered so the subscriber does not stay on the default bus after this test.
        EventBus.getDefault().unregister(faults);
    }

    @Test
    public void closingThePickerSendsThePageHome() {
        // Here the bridge call comes from MainActivity's own web view, with an empty customerId.
        BridgeWebView web = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.web_view);
        Jobs.callHandler(web, "enterSelectAccountInfo", "{\"data\":{\"customerId\":\"\",\"isShowTemporary\":false}}");
        BankNewActivity picker = Jobs.started(BankNewActivity.class);

        // text_right is the picker's close action. It both finishes the picker and makes the web
        // view load the home url.
        tap(picker, R.id.text_right);
        assertEquals("https://h5.example/homes", shadowOf(web).getLastLoadedUrl());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void setDefaultMovesTheDefaultToTheChosenAccount() throws IOException {
        // A second company account gives two rows. The new one is not the default, so its set
        // control asks for confirmation.
        post("addCompanyAccountInfo", COMPANY, null, "备用账户");
        RecyclerView rows = rows(openList(null), 2);

        row(rows, 1).findViewById(R.id.tv_set).performClick();
        assertEquals("确定设置为默认银行卡？", text(dialog(), R.id.dialog_title));
        dialog().findViewById(R.id.dialog_confirm).performClick();
        // Polls until the server shows the switch. The old default must then read 0, leaving one
        // default between the two.
        Jobs.await(() -> account(COMPANY, null, "备用账户").get("isDefault").getAsInt() == 1);
        assertEquals(0, account(COMPANY, null, "示例科技有限公司").get("isDefault").getAsInt());
        // The label changes only after the list refreshes. Calling rows again re-lays out the
        // list, so the holder at position 1 shows its new text.
        Jobs.await(() -> "默认账户".equals(text(row(rows(rows, 2), 1), R.id.tv_set)));

        // Repeated in merchant mode to show that set-default there updates the merchant's own
        // company account.
        post("addCompanyAccountInfo", MERCHANT, null, "商户公司");
        row(rows(openList(merchant(true)), 1), 0).findViewById(R.id.tv_set).performClick();
        dialog().findViewById(R.id.dialog_confirm).performClick();
        Jobs.await(() -> account(MERCHANT, null, "商户公司").get("isDefault").getAsInt() == 1);
    }

    @Test
    public void deleteFromTheListRemovesTheAccount() {
        BankNewActivity list = openList(null);
        // The delete view is looked up before the refresh, so the click lands on a row that the
        // refresh replaces.
        View delete = row(rows(list, 1), 0).findViewById(R.id.tv_delete);
        synchronized (Jobs.server()) { // a row tapped while a refresh waits for its answer is gone
            AddressJobsTest.pullDown(list);
            delete.performClick();
        }
        // Once the lock is released, the row is fetched afresh from the re-laid-out list, and this
        // tap must bring up the confirmation.
        row(rows(list, 1), 0).findViewById(R.id.tv_delete).performClick();
        dialog().findViewById(R.id.dialog_confirm).performClick();

        // Both the server state and the empty-list message are awaited, because the request and
        // the list refresh finish after the click returns.
        Jobs.await(() -> Jobs.server().accounts(COMPANY, null).isEmpty());
        Jobs.await(() -> "暂无银行账户".equals(text(list, R.id.list_empty_desc)));
    }

    @Test
    public void addSavesNameBankCardPhoneAndDefault() {
        BankNewActivity list = openList(null);
        // Waiting for the first load here lets the later rows(list, 2) show that the list reloaded
        // after the save.
        rows(list, 1);
        tap(list, R.id.text_bottom);
        NewBankActivity form = Jobs.started(NewBankActivity.class);
        assertEquals("新建银行账户", form.getTitle());

        type(form, R.id.edit_name, "上海示例贸易有限公司");
        // Two rows down picks the wheel's third bank, whose name the stored record is checked
        // against below.
        pickBank(form, 2);
        // Nineteen digits group as four, four, four, four and three.
        type(form, R.id.edit_card, "6217000011112222333");
        assertEquals("6217 0000 1111 2222 333", text(form, R.id.edit_card));
        type(form, R.id.edit_phone, "13911112222");
        // The tap turns the default switch on, which the server stores as isDefault 1.
        tap(form, R.id.switch_default);
        tap(form, R.id.tv_save);

        Jobs.await(form::isFinishing);
        // Looks the saved account up by name among the seed company's accounts that have no
        // merchant.
        JsonObject saved = account(COMPANY, null, "上海示例贸易有限公司");
        assertEquals("中国银行", saved.get("accountBank").getAsString());
        assertEquals("6217000011112222333", saved.get("accountId").getAsString());
        assertEquals("13911112222", saved.get("accountPhone").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());
        rows(list, 2);
    }

    @Test
    public void editSavesTheChangedTemporaryAccount() throws IOException {
        // post always stores card 6216000000000001, which the form below shows grouped in fours.
        post("addMerchantsTempAccountInfo", COMPANY, MERCHANT, "临时账户");
        // M9 has no company account in this test, so the merchant list's single row is the
        // temporary account.
        BankNewActivity list = openList(merchant(true));
        row(rows(list, 1), 0).findViewById(R.id.tv_address_status).performClick();
        NewBankActivity form = Jobs.started(NewBankActivity.class);
        assertEquals("修改银行账户", form.getTitle());
        assertEquals("6216 0000 0000 0001", text(form, R.id.edit_card));

        type(form, R.id.edit_name, "临时账户二");
        type(form, R.id.edit_phone, "13722223333");
        tap(form, R.id.tv_save);

        Jobs.await(form::isFinishing);
        // The renamed account stays under the seed company with merchant M9, and the untouched
        // card is sent back without spaces.
        JsonObject saved = account(COMPANY, MERCHANT, "临时账户二");
        assertEquals("13722223333", saved.get("accountPhone").getAsString());
        assertEquals("6216000000000001", saved.get("accountId").getAsString());
        // Row 0 is read straight from the list, and the check waits for the refreshed name to
        // show.
        Jobs.await(() -> "临时账户二".equals(text(row(list.findViewById(R.id.mRecyclerView), 0), R.id.tv_name)));
    }

    @Test
    public void deleteFromTheFormRemovesTheAccountAndClosesTheForm() {
        BankNewActivity list = openList(null);
        row(rows(list, 1), 0).findViewById(R.id.tv_address_status).performClick();
        NewBankActivity form = Jobs.started(NewBankActivity.class);
        // On an edit form tv_right reads as delete. Its confirmation uses the tv_title and
        // tv_confirm ids, unlike the list's dialog.
        assertEquals("删除", text(form, R.id.tv_right));

        tap(form, R.id.tv_right);
        assertEquals("确定删除银行账户？", text(dialog(), R.id.tv_title));
        dialog().findViewById(R.id.tv_confirm).performClick();

        Jobs.await(form::isFinishing);
        assertEquals(0, Jobs.server().accounts(COMPANY, null).size());
    }

    @Test
    public void bankWheelListsEachBankOnceAndKeepsThePick() {
        // The form opens empty, so pickBank counts its rows from the wheel's first bank.
        NewBankActivity form = Robolectric.buildActivity(NewBankActivity.class, new Intent()).setup().get();
        pickBank(form, 3);
        assertEquals("中国建设银行", text(form, R.id.edit_bank));

        WheelView wheel = openWheel(form);
        // Reopening the wheel starts at the position picked before.
        assertEquals(3, wheel.getCurrentItem());
        // A 99-row drag overshoots the list, and the wheel stops on its last item.
        swipe(wheel, 99);
        assertEquals(5, wheel.getCurrentItem()); // the last of the 6 banks, not of a list added twice
        dialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("招商银行", text(form, R.id.edit_bank));
    }

    // ---- helpers ----

    /** Taps the bank field and waits for the bank wheel. */
    static WheelView openWheel(NewBankActivity form) {
        tap(form, R.id.edit_bank);
        // The wheel dialog may appear only after the tap returns, so this waits until the latest
        // dialog is showing and holds the area view.
        Jobs.await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.area) != null);
        return dialog().findViewById(R.id.area);
    }

    /** Drags the wheel up by the given number of rows, as a finger does. */
    static void swipe(WheelView wheel, int rows) {
        // One row is taken as 40 dp converted to pixels by density. At density 2, for example, a
        // three-row drag starts 240 px down.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // Sends a DOWN at y = rows × row and then an UP at y = 0, with no MOVE between them. The
        // tests rely on the wheel reading that gap as the drag distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Chooses the bank `rows` below the first on the wheel. */
    static void pickBank(NewBankActivity form, int rows) {
        swipe(openWheel(form), rows);
        // tv_sure copies the wheel's current item into the bank field.
        dialog().findViewById(R.id.tv_sure).performClick();
    }

    /** Taps a view of the screen and lets the tap finish (its listener ignores a second tap until then). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling straight after the click is what lets a following tap on the same view register.
        Jobs.idleFor(0);
    }

    static MerChantsId.DataDTO merchant(boolean temporary) {
        // The customer id and the temporary flag decide which accounts the list asks the server
        // for.
        MerChantsId.DataDTO data = new MerChantsId.DataDTO();
        data.setCustomerId(MERCHANT);
        data.setTitle("选择收款账户");
        data.setShowTemporary(temporary);
        return data;
    }

    /** The list screen as Settings opens it, or with the merchant the page gives. */
    static BankNewActivity openList(MerChantsId.DataDTO merchant) {
        // Every list intent carries getData 1002. A merchant DTO is added only when one is given,
        // under the isShowTemporary key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankNewActivity.class).putExtra("getData", 1002);
        return Robolectric.buildActivity(BankNewActivity.class, merchant == null ? intent
                : intent.putExtra("isShowTemporary", merchant)).setup().get();
    }

    /** The list once it has n rows, laid out as the next frame would. */
    static RecyclerView rows(Activity host, int n) {
        return rows((RecyclerView) host.findViewById(R.id.mRecyclerView), n);
    }

    static RecyclerView rows(RecyclerView list, int n) {
        // Waits for an exact count, so a caller whose list holds more or fewer rows stays in
        // Jobs.await until the count matches.
        Jobs.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n);
        // Measuring and laying out at 1080 × 1920 binds holders for the visible rows.
        // findViewHolderForAdapterPosition finds none for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // A position with no laid-out holder gives null, so the caller gets a NullPointerException
        // rather than a view.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog dialog() {
        // This is the latest dialog Robolectric recorded, which may already be dismissed; callers
        // check isShowing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole decor view, so views outside the content area are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the first stored account whose accountName matches, and fails the test with an
     * AssertionError when none does.
     */
    static JsonObject account(String company, String merchant, String name) {
        for (JsonObject a : Jobs.server().accounts(company, merchant)) {
            if (name.equals(a.get("accountName").getAsString())) return a;
        }
        throw new AssertionError("no account " + name);
    }

    /** Stores an account through the backend's own endpoint, as another client would. */
    static void post(String endpoint, String company, String merchant, String name) throws IOException {
        // The merchant goes in either quoted or as a bare JSON null, since String.format prints a
        // null argument as null. Every posted account has the same bank and card.
        String body = String.format("{\"companyId\":\"%s\",\"merchantsId\":%s,\"accountList\":[{\"accountName\":\"%s\","
                + "\"accountBank\":\"中国银行\",\"accountId\":\"6216000000000001\"}]}",
                company, merchant == null ? null : '"' + merchant + '"', name);
        // Posts to the companyManage endpoint named by the caller, under the test server's base
        // url.
        HttpURLConnection c = (HttpURLConnection) new URL(Jobs.server().baseUrl() + "cykjoperation/companyManage/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Requires HTTP 200 and a reply body that contains 000000.
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("000000"));
    }
}
