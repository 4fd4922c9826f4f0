/*
 * End-to-end Robolectric tests of the address screens (company list, merchant list, form, map,
 * city picker, older list and the web bridge), each driving real activities against the test
 * backend. Each test then checks the server's stored addresses, the rows shown, or what is handed
 * back to the page or over EventBus. signIn runs before every test and keeps the access token in a
 * static field that seed() sends as a bearer header, so seeding works only after it.
 * forgetLocation clears the location property after every test. The static helpers at the bottom
 * are shared with AddressChecksTest: rows, data, row, lay and text read a RecyclerView's
 * BaseQuickAdapter data and laid-out rows, click, confirm and pullDown act on screens and dialogs,
 * and seed posts addresses over HTTP as another client would.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.ui.activity.CityActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MapActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AddressActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewAddressActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.dorlatro.fssztTec.view.sortlistview.SortModel;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import event.AddressEvent;
import event.SendAddressEvent;
import server.BackendServer;

/** D1-D12: the address screens from their start to the server state, the list shown or the value handed back. */
@RunWith(AppTestRunner.class)
public class AddressJobsTest {
    /**
     * The company the backend is seeded with; addresses(C, null) reads its own addresses and
     * addresses(C, "M1") the temporary ones of merchant M1.
     */
    static final String C = BackendServer.SEED_COMPANY_ID;
    /**
     * Server path for storing a company's address; seed posts to it for C itself or for merchant
     * M1's fixed addresses.
     */
    static final String ADD = "cykjoperation/companyManage/addCompanyAddressInfo";
    /**
     * Server path for a merchant's temporary addresses; seed() switches its JSON body on this
     * exact string.
     */
    static final String ADD_TEMP = "cykjoperation/companyManage/addMerchantsTempAddressInfo";
    /**
     * Static so that AddressChecksTest's sign-in, run through a new instance of this class, sets
     * the value seed() reads.
     */
    static String token;

    @Before
    public void signIn() {
        token = Jobs.signIn().get("access_token").getAsString();
    }

    @After
    public void forgetLocation() {
        System.clearProperty("baidu.location");
    }

    @Test
    public void listShowsOwnAddressesAndMerchantFixedPlusTemporary() {
        // Without extras the list holds the company's one seeded address.
        RecyclerView own = rows(Robolectric.buildActivity(AddressNewActivity.class).setup().get(), 1);
        assertEquals("李四", text(own, 0, R.id.tv_name));

        // With merchant() extras the list shows M1's fixed address first and its temporary one
        // second, and the bottom text changes to the custom-address label.
        seed(ADD, "M1", "王五");
        seed(ADD_TEMP, "M1", "赵六");
        AddressNewActivity screen = Robolectric.buildActivity(AddressNewActivity.class, merchant()).setup().get();
        RecyclerView rows = rows(screen, 2);
        assertEquals("王五", text(rows, 0, R.id.tv_name));
        assertEquals("赵六", text(rows, 1, R.id.tv_name));
        assertEquals("自定义地址", text(screen, R.id.text_bottom));
    }

    @Test
    public void pageGetsTheAddressPickedInTheList() {
        BridgeWebView web = page();
        // The page's enterSelectAddress handler opens the list; tapping a row (id 0 selects the
        // row itself) must finish the list and answer the bridge call with the picked address as
        // JSON.
        String call = Jobs.callHandler(web, "enterSelectAddress", "{\"data\":{\"title\":\"选择地址\"}}");
        AddressNewActivity screen = Jobs.started(AddressNewActivity.class);
        row(rows(screen, 1), 0, 0).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(Jobs.answer(web, call).contains("\"receiveMan\":\"李四\""));
    }

    @Test
    public void closingThePickerSendsThePageBack() {
        BridgeWebView web = page();
        // With two history entries, closing the picker through text_right loads the earlier entry;
        // with one entry, as in the second half, the page reloads that same entry.
        shadowOf(web).pushEntryToHistory("https://shop.example/shopHome?refreshToken=1");
        shadowOf(web).pushEntryToHistory("https://h5.example/orderAddress");
        Jobs.callHandler(web, "enterSelectAddress", "{\"data\":{\"title\":\"选择地址\"}}");
        AddressNewActivity screen = Jobs.started(AddressNewActivity.class);
        click(screen, R.id.text_right);
        assertTrue(screen.isFinishing());
        assertEquals("https://shop.example/shopHome?refreshToken=1", shadowOf(web).getLastLoadedUrl());

        BridgeWebView single = page();
        shadowOf(single).pushEntryToHistory("https://h5.example/orderAddress");
        Jobs.callHandler(single, "enterSelectAddress", "{\"data\":{\"title\":\"选择地址\"}}");
        click(Jobs.started(AddressNewActivity.class), R.id.text_right);
        assertEquals("https://h5.example/orderAddress", shadowOf(single).getLastLoadedUrl());
    }

    @Test
    public void settingDefaultMovesItOnTheServer() {
        seed(ADD, C, "王五");
        AddressNewActivity list = Robolectric.buildActivity(AddressNewActivity.class).setup().get();
        RecyclerView rows = rows(list, 2);
        // The view of row 1 is captured before the refresh, so the tap goes to a row the refresh
        // is about to replace.
        View set = row(rows, 1, R.id.tv_set);
        synchronized (Jobs.server()) { // a row tapped while a refresh waits for its answer is gone
            pullDown(list);
            set.performClick();
        }
        // The real tap is on the reloaded second row, once the list holds 2 rows again, and it is
        // this one that is confirmed.
        row(rows(rows, 2), 1, R.id.tv_set).performClick();
        confirm("确定设置为默认收货地址？");
        Jobs.await(() -> "设置成功".equals(Jobs.latestToast()));
        List<JsonObject> saved = Jobs.server().addresses(C, null);
        // Setting the second address as default clears the flag on the first (0) and sets it on
        // the second (1); the row's tv_set then shows the default label.
        assertEquals(0, saved.get(0).get("isDefault").getAsInt());
        assertEquals(1, saved.get(1).get("isDefault").getAsInt());
        assertEquals("默认地址", text(rows(rows, 2), 1, R.id.tv_set));

        // The same works in a merchant's list: confirming on M1's only address makes its isDefault
        // 1 on the server.
        seed(ADD, "M1", "赵六");
        RecyclerView customer = rows(Robolectric.buildActivity(AddressNewActivity.class, merchant()).setup().get(), 1);
        row(customer, 0, R.id.tv_set).performClick();
        confirm("确定设置为默认收货地址？");
        Jobs.await(() -> Jobs.server().addresses("M1", null).get(0).get("isDefault").getAsInt() == 1);
    }

    @Test
    public void deletingFromTheListRemovesOwnAndTemporaryAddresses() {
        RecyclerView own = rows(Robolectric.buildActivity(AddressNewActivity.class).setup().get(), 1);
        row(own, 0, R.id.tv_delete).performClick();
        confirm("确定删除收货地址？");
        // Both the emptied list and the success toast are awaited, since the delete and reload
        // answer asynchronously.
        Jobs.await(() -> data(own).isEmpty() && "删除成功".equals(Jobs.latestToast()));
        assertTrue(Jobs.server().addresses(C, null).isEmpty());

        // Deleting from the merchant list removes the temporary address that was stored under C
        // with merchant M1.
        seed(ADD_TEMP, "M1", "赵六");
        RecyclerView temp = rows(Robolectric.buildActivity(AddressNewActivity.class, merchant()).setup().get(), 1);
        row(temp, 0, R.id.tv_delete).performClick();
        confirm("确定删除收货地址？");
        Jobs.await(() -> Jobs.server().addresses(C, "M1").isEmpty());
    }

    @Test
    public void addingSavesOwnAndTemporaryAddressesAndReloadsTheList() {
        AddressNewActivity list = Robolectric.buildActivity(AddressNewActivity.class).setup().get();
        RecyclerView rows = rows(list, 1);
        click(list, R.id.text_bottom);
        NewAddressActivity form = Jobs.started(NewAddressActivity.class);
        // A new address form hides its delete button (tv_right).
        assertEquals(View.GONE, form.findViewById(R.id.tv_right).getVisibility());
        fill(form, "王五", "13900000002", "3号楼");
        // Toggling switch_default before saving makes the stored record's isDefault 1.
        click(form, R.id.switch_default);
        click(form, R.id.tv_save);
        // The list is expected to reload to 2 rows after the save, and the form to have finished.
        rows(rows, 2);
        assertTrue(form.isFinishing());
        JsonObject saved = Jobs.server().addresses(C, null).get(1);
        assertEquals("王五", saved.get("receiveMan").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());

        // Here the temporary flag is a boolean extra with a separate merChantsId, unlike
        // merchant(), which puts a DataDTO under the same key.
        NewAddressActivity temp = form(new Intent().putExtra("isShowTemporary", true).putExtra("merChantsId", "M1"));
        fill(temp, "赵六", "13900000003", "仓库");
        click(temp, R.id.tv_save);
        Jobs.await(() -> Jobs.server().addresses(C, "M1").size() == 1);
    }

    @Test
    public void editingChangesTheAddressOnTheServer() {
        RecyclerView rows = rows(Robolectric.buildActivity(AddressNewActivity.class).setup().get(), 1);
        row(rows, 0, R.id.tv_address_status).performClick();
        NewAddressActivity form = Jobs.started(NewAddressActivity.class);
        // Opening a row prefills the form with the stored name and area.
        assertEquals("李四", text(form, R.id.edit_name));
        assertEquals("上海市浦东新区张江路100号", text(form, R.id.tv_area));
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四四");
        click(form, R.id.tv_save);
        // Only the name changes; the stored latitude stays 31.2035, so a save that never opened
        // the map keeps the coordinates.
        Jobs.await(() -> "李四四".equals(text(rows, 0, R.id.tv_name)));
        JsonObject saved = Jobs.server().addresses(C, null).get(0);
        assertEquals("李四四", saved.get("receiveMan").getAsString());
        assertEquals(31.2035, saved.get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void deletingFromTheFormRemovesTheTemporaryAddress() {
        seed(ADD_TEMP, "M1", "赵六");
        RecyclerView rows = rows(Robolectric.buildActivity(AddressNewActivity.class, merchant()).setup().get(), 1);
        row(rows, 0, R.id.tv_address_status).performClick();
        NewAddressActivity form = Jobs.started(NewAddressActivity.class);
        click(form, R.id.tv_right);
        // This dialog puts its question in tv_title, not et_message, so confirm() can't be used
        // and the question is checked by hand.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定删除收货地址？", text(d.findViewById(R.id.tv_title)));
        d.findViewById(R.id.tv_confirm).performClick();
        rows(rows, 0);
        assertTrue(form.isFinishing());
        assertTrue(Jobs.server().addresses(C, "M1").isEmpty());
    }

    @Test
    public void contactsFillNameAndPhoneOnceAllowed() {
        // Registers Contacts under the contacts authority, so the form's query after the pick is
        // answered by the test provider.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        NewAddressActivity form = form(new Intent());
        click(form, R.id.tv_contacts);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Before asking, the form shows a tip dialog and requests the permission with code 36.
        assertEquals(36, shadowOf(form).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        form.onRequestPermissionsResult(36, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(tip.isShowing());
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The provider ignores the returned URI and always gives its one row; the test expects the
        // dashes and space of that number to be gone from the phone field.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        assertEquals("王小明", text(form, R.id.edit_name));
        assertEquals("13800138000", text(form, R.id.edit_phone));
    }

    @Test
    public void mapPlaceFromNearbyLocateMeAndSuggestionsFillsTheForm() {
        NewAddressActivity form = form(new Intent());
        // Tapping the area opens the map; the nearby list and city come from the default location.
        click(form, R.id.tv_area);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity map = Jobs.started(MapActivity.class);
        RecyclerView places = map.findViewById(R.id.mRecyclerView);
        Jobs.await(() -> data(places).size() > 0);
        assertEquals("深圳市", text(map, R.id.textCity));
        assertEquals("深圳市民中心", text(places, 0, R.id.tv_name));

        // Setting baidu.location and tapping img_location re-locates: the test expects the city
        // and the first nearby place to change to those it names for this point.
        System.setProperty("baidu.location", "23.1221,113.3356");
        click(map, R.id.img_location);
        Jobs.await(() -> "广州图书馆".equals(text(places, 0, R.id.tv_name)));
        assertEquals("广州市", text(map, R.id.textCity));
        row(places, 1, 0).performClick(); // a row of the nearby list, which the search then replaces

        ((EditText) map.findViewById(R.id.editSearch)).setText("大剧院");
        // Typing into the search box replaces the nearby list with the single match.
        Jobs.await(() -> data(places).size() == 1);
        assertEquals("广州大剧院", text(places, 0, R.id.tv_name));
        row(places, 0, 0).performClick();
        // Confirming finishes the map, puts the place name in the detail field and fills the area
        // asynchronously, hence the await.
        click(map, R.id.textConfirm);
        assertTrue(map.isFinishing());
        assertEquals("广州大剧院", text(form, R.id.edit_address));
        Jobs.await(() -> "广东省广州市天河区冼村街道".equals(text(form, R.id.tv_area)));

        // a place the geocoder finds nothing for keeps the area shown; the title's back closes the form
        MapAddress far = new MapAddress();
        far.setName("远洋");
        EventBus.getDefault().post(new AddressEvent("updateAddress", far));
        // Ten milliseconds of idling gives the form time to handle the posted event before the
        // unchanged area is checked.
        Jobs.idleFor(10);
        assertEquals("广东省广州市天河区冼村街道", text(form, R.id.tv_area));
        click(form, R.id.ll_back);
        assertTrue(form.isFinishing());
        // Neither the unmatched place nor the back tap may start another screen.
        assertNull(Jobs.nextStarted());
    }

    @Test
    public void cityPickedFromSortedListSearchOrRecentReachesTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Jobs.await(() -> "深圳市".equals(text(map, R.id.textCity)));
        click(map, R.id.textCity);
        CityActivity cities = Jobs.started(CityActivity.class);
        assertEquals("深圳市", text(cities, R.id.tv_current_city));
        RecyclerView rows = cities.findViewById(R.id.rv_city);
        List<?> all = data(rows);
        assertEquals(15, all.size());
        // Sort letters must not decrease, except that a "#" entry may follow any letter.
        for (int i = 1; i < all.size(); i++) {
            assertTrue(letter(all.get(i - 1)).compareTo(letter(all.get(i))) <= 0 || letter(all.get(i)).equals("#"));
        }
        View bar = cities.findViewById(R.id.sidebar);
        // A touch at 7.5/27 of the sidebar's height is expected to scroll the list so that 杭州 is
        // the first fully visible row.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0,
                bar.getHeight() * 7.5f / 27, 0));
        // A 200-pixel list shows few rows, so the first visible position depends on the scroll the
        // sidebar caused.
        lay(rows, 200);
        assertEquals("杭州", ((SortModel) all.get(((LinearLayoutManager) rows.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition())).getName());

        ((EditText) cities.findViewById(R.id.et_content)).setText("chang");
        click(cities, R.id.tv_search);
        assertEquals(1, data(rows).size());
        assertEquals("C", letter(data(rows).get(0)));
        row(rows, 0, 0).performClick();
        assertTrue(cities.isFinishing());
        assertEquals("长沙", text(map, R.id.textCity));

        click(map, R.id.textCity);
        CityActivity again = Jobs.started(CityActivity.class);
        com.dorlatro.fssztTec.view.flowlayout.TagFlowLayout recent = again.findViewById(R.id.fl_history_city);
        // Reopening the picker shows the last picked city first among the recent cities, and
        // tapping it finishes the picker too.
        assertEquals("长沙", text(recent.getChildAt(0)));
        recent.getChildAt(0).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void oldListShowsAddsAndPicks() {
        // Picked collects the address the older list posts over EventBus when a row is picked; the
        // getData extra puts the list in picking mode.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("getData", 1001)).setup().get();
        RecyclerView rows = rows(list, 1);
        click(list, R.id.btn_add);
        NewAddressActivity form = Jobs.started(NewAddressActivity.class);
        fill(form, "王五", "13900000002", "3号楼");
        click(form, R.id.tv_save);
        // After the form saves, the list reloads to 2 rows and the new, second row is picked.
        rows(rows, 2);
        row(rows, 1, 0).performClick();
        assertEquals("王五", picked.address.getReceiveMan());
        assertTrue(list.isFinishing());
    }

    @Test
    public void oldListEmptiesWhenARefreshFindsNoAddress() {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows = rows(list, 1);
        // The older list is laid out while it still shows the address, so the later check sees
        // whether a relayout drops that row.
        lay(rows, 1200);
        // The address is deleted through the newer list, so the older one learns of it only
        // through its pull-down refresh.
        RecyclerView own = rows(Robolectric.buildActivity(AddressNewActivity.class).setup().get(), 1);
        row(own, 0, R.id.tv_delete).performClick();
        confirm("确定删除收货地址？");
        Jobs.await(() -> Jobs.server().addresses(C, null).isEmpty());
        pullDown(list);
        // Each check lays the list out again, since the rows only go away in a new layout pass.
        Jobs.await(() -> {
            lay(rows, 1200);
            return rows.findViewById(R.id.tv_name) == null;
        });
    }

    /** What the page would get from the old list. */
    public static class Picked {
        /**
         * The last address received; stays null until an event arrives.
         */
        Address address;

        @Subscribe
        public void on(SendAddressEvent event) {
            address = event.getAddress();
        }
    }

    /** The phone's contacts: one number of one person. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever the caller asked for, and the fixed row has two
            // values, so the projection must name exactly two columns, name first, then number;
            // MatrixCursor rejects a row of another length.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"王小明", "138-0013 8000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A tap, then what it posted runs (as the next frame would). */
    static void click(Activity screen, int id) {
        // Awaiting an always-true condition is used only for the running of posted work that the
        // await does.
        screen.findViewById(id).performClick();
        Jobs.await(() -> true);
    }

    /** Drags the list down at its top, as a finger asking for a refresh. */
    static void pullDown(Activity screen) {
        View layout = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down at y=200 and up at y=600, with no move between, a 400-pixel drag sent straight to
        // onTouchEvent rather than dispatched.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    static String letter(Object city) {
        // Casts to SortModel, so it only works on rows of the city picker.
        return ((SortModel) city).getSortLetters();
    }

    /** The bridge page of the main screen. */
    static BridgeWebView page() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BridgeWebView web = main.findViewById(R.id.web_view);
        // Waits until the web view has loaded a URL, so bridge calls go to a page that has started
        // loading.
        Jobs.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }

    /** The extras of a merchant's list (the page's customer M1 with temporary addresses). */
    static Intent merchant() {
        MerChantsId.DataDTO dto = new MerChantsId.DataDTO();
        dto.setCustomerId("M1");
        dto.setShowTemporary(true);
        dto.setTitle("客户地址");
        // The DataDTO travels under the isShowTemporary key, with customer M1, temporary addresses
        // shown and a title.
        return new Intent().putExtra("isShowTemporary", dto);
    }

    static NewAddressActivity form(Intent intent) {
        return Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
    }

    /**
     * Leaves the area untouched, so a form filled here has no map place unless the map is used.
     */
    static void fill(Activity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edit_address)).setText(detail);
    }

    /** The list of a screen once it holds n rows. */
    static RecyclerView rows(Activity screen, int n) {
        // First waits for the list view to exist, then for exactly n rows; the view itself is
        // returned so later calls can wait on it again.
        Jobs.await(() -> screen.findViewById(R.id.mRecyclerView) != null);
        return rows((RecyclerView) screen.findViewById(R.id.mRecyclerView), n);
    }

    static RecyclerView rows(RecyclerView rv, int n) {
        // Waits for an exact count, so a list that passes n without stopping on it keeps the wait
        // going.
        Jobs.await(() -> data(rv).size() == n);
        return rv;
    }

    static List<?> data(RecyclerView rv) {
        // Fails with a ClassCastException if the list's adapter is not a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** A row (id 0) or a view of it, laid out. */
    static View row(RecyclerView rv, int pos, int id) {
        // View holders exist only for positions laid out, so the list is laid out at 1080 by 1200
        // first; a position outside that height has no holder and the call fails.
        lay(rv, 1200);
        View v = rv.findViewHolderForAdapterPosition(pos).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    static void lay(RecyclerView rv, int height) {
        // Exact width and height make the size fixed regardless of the views around the list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    static String text(RecyclerView rv, int pos, int id) {
        return text(row(rv, pos, id));
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(View view) {
        // Fails unless the view is a TextView or a subclass of it, such as EditText.
        return ((TextView) view).getText().toString();
    }

    /** Checks the confirm dialog's question and confirms. */
    static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks the question against et_message before confirming, so a different dialog on top
        // fails here instead of being confirmed.
        assertEquals(question, text(d.findViewById(R.id.et_message)));
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** Stores an address on the server as another client would: a company's, or a temporary one of merchant M1. */
    static void seed(String path, String company, String man) {
        boolean temp = path.equals(ADD_TEMP);
        // For ADD_TEMP with company "M1" the body starts
        // {"companyId":"<C>","merchantsId":"M1",...}; for ADD it starts {"companyId":"M1",...}.
        // Names are inserted as they are, so they must not contain quotes.
        String body = "{\"companyId\":\"" + (temp ? C + "\",\"merchantsId\":\"" : "") + company
                + "\",\"addressList\":[{\"receiveMan\":\"" + man + "\",\"receiveMobile\":\"13900000002\",\"addressDtl\":\"2号\"}]}";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Jobs.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, or any I/O error, fails the test at the seeding step.
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
