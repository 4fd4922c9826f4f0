/*
 * Robolectric tests of the address screens' failure paths, built on the static helpers of
 * AddressJobsTest for building screens, filling the form, tapping and reading list rows. Each test
 * signs in first, which sets the static token those helpers use when seeding. Each then drives a
 * screen into a refusal or a cancel and checks the toast, what the screen still shows, and the
 * backend's address count for company C.
 */
package com.dorlatro.fssztTec;

import static com.dorlatro.fssztTec.AddressJobsTest.C;
import static com.dorlatro.fssztTec.AddressJobsTest.click;
import static com.dorlatro.fssztTec.AddressJobsTest.data;
import static com.dorlatro.fssztTec.AddressJobsTest.fill;
import static com.dorlatro.fssztTec.AddressJobsTest.form;
import static com.dorlatro.fssztTec.AddressJobsTest.row;
import static com.dorlatro.fssztTec.AddressJobsTest.rows;
import static com.dorlatro.fssztTec.AddressJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlatro.fssztTec.mvp.ui.activity.CityActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.MapActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewAddressActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The checks of the address screens: form input, cancelled deletes, searches without a match, refused permissions. */
@RunWith(AppTestRunner.class)
public class AddressChecksTest {

    @Before
    public void signIn() {
        // A throwaway AddressJobsTest runs only for its sign-in, which writes that class's static
        // token, so the helpers shared with it see a signed-in session.
        new AddressJobsTest().signIn();
    }

    @Test
    public void formRefusesEmptyNameBadPhoneAndEmptyOrLongDetailButNotAMissingArea() {
        NewAddressActivity form = form(new Intent());
        // Each row is name, phone, detail and the expected toast; only one field is bad per row,
        // so each toast names a single rule. The last detail is 51 characters, one past the
        // 50-character limit its toast states.
        String[][] refused = {{"", "13900000002", "3号楼", "请输入收货人姓名"}, {"王五", "1390000", "3号楼", "请输入正确的手机号码"},
                {"王五", "13900000002", "", "请输入详细地址"}, {"王五", "13900000002", "楼".repeat(51), "详细地址限制50个字"}};
        for (String[] r : refused) {
            fill(form, r[0], r[1], r[2]);
            click(form, R.id.tv_save);
            assertEquals(r[3], Jobs.latestToast());
        }
        // After a pause, the server still holds only C's one seeded address, so no refused save
        // reached it.
        Jobs.idleFor(500);
        assertEquals(1, Jobs.server().addresses(C, null).size());

        // A valid save without ever opening the map: the area is not required, and the stored
        // second record has an empty address and no latitude field.
        fill(form, "王五", "13900000002", "3号楼");
        click(form, R.id.tv_save);
        Jobs.await(() -> Jobs.server().addresses(C, null).size() == 2);
        JsonObject saved = Jobs.server().addresses(C, null).get(1);
        assertEquals("", saved.get("address").getAsString());
        assertFalse(saved.has("latitude"));
    }

    @Test
    public void cancelledDeletesKeepTheAddress() {
        // Both delete paths are cancelled: the list row's delete, then the form's delete
        // (tv_right) after opening the row for editing.
        RecyclerView rows = rows(Robolectric.buildActivity(AddressNewActivity.class).setup().get(), 1);
        row(rows, 0, R.id.tv_delete).performClick();
        cancel();
        row(rows, 0, R.id.tv_address_status).performClick();
        NewAddressActivity form = Jobs.started(NewAddressActivity.class);
        click(form, R.id.tv_right);
        cancel();
        Jobs.idleFor(500);
        // The form stays open, and both the server and the list still hold exactly one address.
        assertFalse(form.isFinishing());
        assertEquals(1, Jobs.server().addresses(C, null).size());
        assertEquals(1, data(rows).size());
    }

    @Test
    public void searchesWithoutAMatchFindNothing() {
        // Location is granted so the map loads its nearby places before the search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        RecyclerView places = map.findViewById(R.id.mRecyclerView);
        Jobs.await(() -> data(places).size() > 0);
        ((EditText) map.findViewById(R.id.editSearch)).setText("火星基地");
        // A term with no match only raises the no-result toast; the list keeps the nearby places,
        // first row unchanged.
        Jobs.await(() -> "暂无搜索结果".equals(Jobs.latestToast()));
        assertEquals("深圳市民中心", text(places, 0, R.id.tv_name));

        click(map, R.id.textCity);
        CityActivity cities = Jobs.started(CityActivity.class);
        RecyclerView rows = cities.findViewById(R.id.rv_city);
        ((EditText) cities.findViewById(R.id.et_content)).setText("xyz");
        click(cities, R.id.tv_search);
        assertEquals(0, data(rows).size());
        ((EditText) cities.findViewById(R.id.et_content)).setText("");
        click(cities, R.id.tv_search);
        assertEquals(15, data(rows).size());
    }

    @Test
    public void refusedLocationOrContactsLeaveTheScreensUsable() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION};
        // The map asks for location on start with request code 34; answering it as refused must
        // end in a toast, not a crash.
        assertEquals(34, shadowOf(map).getLastRequestedPermission().requestCode);
        map.onRequestPermissionsResult(34, location, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("定位服务未开启，请进行设置。", Jobs.latestToast());

        NewAddressActivity form = form(new Intent());
        // Tapping contacts shows a tip dialog and asks for the contacts permission with code 36; a
        // refusal must close the tip.
        click(form, R.id.tv_contacts);
        Dialog tip = ShadowDialog.getLatestDialog();
        form.onRequestPermissionsResult(36, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(tip.isShowing());
        // Every started activity is drained, and none may be the contact picker.
        for (Intent next; (next = shadowOf(form).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, next.getAction());
        }
    }

    /**
     * Cancels whichever dialog Robolectric saw last, so it must run right after the tap that
     * opened it.
     */
    private static void cancel() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_cancel).performClick();
        assertFalse(d.isShowing());
    }
}
