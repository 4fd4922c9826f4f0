/*
 * Drives the message screens against the test backend. A signed-in user opens the message centre
 * through the main page's bridge handler and reads the unread count of each category. The user
 * then opens a category list, pages it with a pull-up gesture, opens a row and marks everything
 * read. Counts and rows arrive from the server off the main thread, so every check waits through
 * Jobs.await. The helpers share one RecyclerView: rows waits for the first page and returns the
 * adapter's own data list, which later checks poll as it grows or changes, and scrollTo lays the
 * recycler out so its view holders exist.
 */
package com.dorlatro.fssztTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.ui.activity.MainActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageContentActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.MessageFragment;
import com.dorlatro.fssztTec.testing.AppTestRunner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.BackendServer;

/** M1-M3: the message centre, a category's paged list, marking read. */
@RunWith(AppTestRunner.class)
public class MessageJobsTest {

    @Test
    public void pageOpensMessageCentreWithUnreadBadgesAndTheBusinessRowOpensBusinessMessages() {
        Jobs.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler is called the way the page would call it, through the WebView client's
        // bridge URL. Its answer is not awaited; only the screen it starts is checked.
        Jobs.callHandler(main.findViewById(R.id.web_view), "goToMessage", null);
        MessageActivity centre = Jobs.started(MessageActivity.class);
        TextView company = centre.findViewById(R.id.text_company_num);
        TextView system = centre.findViewById(R.id.text_system_num);
        TextView business = centre.findViewById(R.id.text_business_num);
        // The three badges are polled until all are shown, because their counts come from the
        // server after the screen is set up.
        Jobs.await(() -> company.isShown() && system.isShown() && business.isShown());
        // Joining the three counts into one string makes a mismatch report all of them in a single
        // failure.
        assertEquals("2 2 12", company.getText() + " " + system.getText() + " " + business.getText());

        centre.findViewById(R.id.lin_business).performClick();
        MessageContentActivity list = Jobs.started(MessageContentActivity.class);
        // The business row passes type 3, the same extra that open(3) builds directly in the next
        // test.
        assertEquals(3, list.getIntent().getIntExtra("type", -1));
        List<Message> rows = rows(list);
        assertTrue(rows.get(0).getMsgContent().startsWith("业务消息"));
    }

    /**
     * Each Jobs.started or nextStarted call takes the next started intent in order, so the earlier
     * screen's intent has already been taken here.
     */
    @Test
    public void listPagesOnPullUpAndOpeningAnUnreadMessageMarksItRead() {
        Jobs.signIn();
        MessageContentActivity list = open(3);
        List<Message> rows = rows(list);
        // The first page holds 10 rows. The pull-up asks for the next page, and the await then
        // expects 12 rows in total, so the second page adds 2.
        assertEquals(10, rows.size());
        pullUp(list);
        // rows is the adapter's live list, so polling its size sees the appended page without
        // looking the list up again.
        Jobs.await(() -> rows.size() == 12);

        // Opening row 0 must change both the local row's status and the server record M301 to "1".
        clickRow(list, 0);
        Jobs.await(() -> "1".equals(rows.get(0).getStatus()));
        assertTrue(Jobs.server().messages(BackendServer.SEED_USER_ID).stream().anyMatch(m ->
                "M301".equals(m.get("msgId").getAsString()) && "1".equals(m.get("status").getAsString())));
        // No earlier test step took a started intent, so this is the detail screen opened by the
        // row, with the id and fromPage=1 in its url extra.
        assertEquals("https://h5.example/orderReturnDetail?id=301&fromPage=1", Jobs.nextStarted().getStringExtra("url"));
    }

    @Test
    public void markAllReadClearsEveryCategoryAndReloadsTheList() {
        Jobs.signIn();
        MessageContentActivity list = open(1);
        List<Message> rows = rows(list);
        // Category 1 holds 3 rows, fewer than one page, so the reload after marking all read still
        // shows 3.
        assertEquals(3, rows.size());
        list.findViewById(R.id.toolbar_right).performClick();
        // Every message of the user on the server is checked, including those in categories the
        // list does not show.
        Jobs.await(() -> Jobs.server().messages(BackendServer.SEED_USER_ID).stream()
                .allMatch(m -> "1".equals(m.get("status").getAsString())));
        Jobs.await(() -> "全部已读成功".equals(Jobs.latestToast()));
        // The reload keeps the same list object, so the same rows reference now shows the first
        // row as read.
        Jobs.await(() -> rows.size() == 3 && "1".equals(rows.get(0).getStatus()));
    }

    static MessageContentActivity open(int type) {
        return Robolectric.buildActivity(MessageContentActivity.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    /** The rows of the list, once its first page has come (the list object stays the same after). */
    @SuppressWarnings("unchecked")
    static List<Message> rows(MessageContentActivity list) {
        // The list lives in the MessageFragment inside frameLayout, which is looked up once before
        // waiting.
        MessageFragment f = (MessageFragment) list.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // A category with no messages never satisfies this condition, so it fails once
        // Jobs.await's 20 seconds run out.
        Jobs.await(() -> !f.getRecyclerAdapter().getData().isEmpty());
        return f.getRecyclerAdapter().getData();
    }

    static void clickRow(MessageContentActivity list, int position) {
        // findViewHolderForAdapterPosition finds only positions that are laid out, so the recycler
        // is scrolled and laid out first.
        scrollTo(list, position).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls the list to its end and drags it up, as a finger asking for the next page. */
    static void pullUp(MessageContentActivity list) {
        // The recycler is scrolled to the last loaded row before the drag.
        scrollTo(list, rows(list).size() - 1);
        SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Both events carry the same time t. The DOWN at y=600 and the UP at y=200 describe an
        // upward drag of 400 pixels.
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static RecyclerView scrollTo(MessageContentActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.mRecyclerView);
        recycler.scrollToPosition(position);
        // Measuring and laying out at an exact 480 by 800 binds the holders around the scrolled-to
        // position, which the test cannot rely on a frame to do.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler;
    }
}
