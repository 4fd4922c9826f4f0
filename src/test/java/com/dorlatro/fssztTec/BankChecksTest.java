/*
 * Checks the bank account form's validation and formatting, and what cancelling leaves untouched,
 * by driving screens through the static helpers of BankJobsTest. Each test signs in first, so the
 * token those helpers use is set. To reach the edit form, a test opens the list without a
 * merchant, waits for its single seed row and taps that row's edit control. Results are read from
 * toasts, view text and the accounts the test server holds for the seed company.
 */
package com.dorlatro.fssztTec;

import static com.dorlatro.fssztTec.BankJobsTest.COMPANY;
import static com.dorlatro.fssztTec.BankJobsTest.SEED_CARD;
import static com.dorlatro.fssztTec.BankJobsTest.dialog;
import static com.dorlatro.fssztTec.BankJobsTest.openList;
import static com.dorlatro.fssztTec.BankJobsTest.row;
import static com.dorlatro.fssztTec.BankJobsTest.rows;
import static com.dorlatro.fssztTec.BankJobsTest.tap;
import static com.dorlatro.fssztTec.BankJobsTest.text;
import static com.dorlatro.fssztTec.BankJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlatro.fssztTec.mvp.ui.activity.user.NewBankActivity;
import com.dorlatro.fssztTec.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The checks of the bank screens: required fields, the card and phone formats, and what a cancel keeps. */
@RunWith(AppTestRunner.class)
public class BankChecksTest {

    @Before
    public void signIn() throws ReflectiveOperationException {
        // A throwaway BankJobsTest instance runs its signIn only to fill that class's static
        // token, which BankJobsTest.post sends as its Bearer header.
        new BankJobsTest().signIn();
    }

    /** Opens the edit form of the company's seed account from the list. */
    private static NewBankActivity editSeedAccount() {
        // Waits for exactly one row, so this only works while the company holds just its seed
        // account; the first row's tv_address_status view is what opens the edit form.
        row(rows(openList(null), 1), 0).findViewById(R.id.tv_address_status).performClick();
        // Jobs.started is given the class the click should have launched and returns that edit
        // screen.
        return Jobs.started(NewBankActivity.class);
    }

    @Test
    public void saveAsksForTheNameThenTheBankThenTheCard() {
        // A blank Intent opens the form in create mode. Each save tap below fills one more field,
        // so the toast names the next missing check in order: name, then bank, then card.
        NewBankActivity form = Robolectric.buildActivity(NewBankActivity.class, new Intent()).setup().get();
        tap(form, R.id.tv_save);
        assertEquals("请输入账户名称", Jobs.latestToast());
        type(form, R.id.edit_name, "测试账户");
        tap(form, R.id.tv_save);
        assertEquals("请选择开户银行", Jobs.latestToast());
        // Zero rows down picks the wheel's first bank, which is enough to pass the bank check.
        BankJobsTest.pickBank(form, 0);
        tap(form, R.id.tv_save);
        assertEquals("请输入银行卡号", Jobs.latestToast());

        NewBankActivity edit = editSeedAccount(); // the edit path takes bank and card in the other order
        // Clearing the card of an account that already has a name and a bank isolates the card
        // check on the edit path.
        type(edit, R.id.edit_card, "");
        tap(edit, R.id.tv_save);
        assertEquals("请输入银行卡号", Jobs.latestToast());
        // Neither form may close after a failed save, and the server must still hold only the seed
        // account.
        assertFalse(form.isFinishing() || edit.isFinishing());
        assertEquals(1, Jobs.server().accounts(COMPANY, null).size());
    }

    @Test
    public void cardShowsInFoursAndGoesOutWholeAndThePhoneKeepsElevenDigits() {
        NewBankActivity form = Robolectric.buildActivity(NewBankActivity.class, new Intent()).setup().get();
        // Sixteen digits come back grouped in fours with single spaces between the groups.
        type(form, R.id.edit_card, "6217000011112222");
        assertEquals("6217 0000 1111 2222", text(form, R.id.edit_card));
        // Twelve digits are typed, and the field keeps only the first eleven, dropping the
        // trailing 3.
        type(form, R.id.edit_phone, "139111122223");
        assertEquals("13911112222", text(form, R.id.edit_phone));

        NewBankActivity edit = editSeedAccount();
        // The 19-digit seed card shows as four groups of four followed by a group of three.
        assertEquals("6222 0202 0011 2233 445", text(edit, R.id.edit_card));
        tap(edit, R.id.tv_save);
        Jobs.await(edit::isFinishing);
        // Saving the unchanged edit form sends the card without the display spaces, so the stored
        // accountId equals the plain seed card.
        assertEquals(SEED_CARD, Jobs.server().accounts(COMPANY, null).get(0).get("accountId").getAsString());
    }

    @Test
    public void cancelledDeleteOrTheDefaultAccountLeavesTheAccountAsItIs() {
        RecyclerView rows = rows(openList(null), 1);
        // The dialog count taken before the tap shows that set-default on the account that already
        // is the default opens no new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(rows, 0).findViewById(R.id.tv_set).performClick(); // already the default: nothing to ask
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        row(rows, 0).findViewById(R.id.tv_delete).performClick();
        // Cancel on the list's delete confirmation must dismiss it, and the final count shows
        // nothing was deleted.
        dialog().findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog().isShowing());

        NewBankActivity edit = editSeedAccount();
        // On the edit form, tv_right is the delete action; its confirmation uses tv_cancel, not
        // the list dialog's dialog_cancel id.
        tap(edit, R.id.tv_right);
        dialog().findViewById(R.id.tv_cancel).performClick();
        // The 100 ms idle gives any delayed close or request time to run before the checks.
        Jobs.idleFor(100);
        assertFalse(dialog().isShowing() || edit.isFinishing());
        assertEquals(1, Jobs.server().accounts(COMPANY, null).size());
    }
}
