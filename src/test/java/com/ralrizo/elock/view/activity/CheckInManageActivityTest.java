/*
 * Checks the check-in records screen for room 101 against stays made beforehand with
 * CheckInScreens.stay. Picking a record from the popup shows its client and dates, reissue opens
 * the check-in screen bound to that record, and check-out revokes the key and closes the record.
 * open waits until the record label shows record 1 and then settles, so each test starts from a
 * loaded screen. The check-out tests change the lock's busy and online state to reach the failure
 * path and the forced check-out.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static com.ralrizo.elock.TestSupport.waitForToast;
import static com.ralrizo.elock.view.activity.CheckInScreens.DAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Store;

/** Check-in records (lock screen grid): choose a record, reissue, check out with one key. */
@RunWith(RobolectricTestRunner.class)
public class CheckInManageActivityTest {

    /**
     * One reference time per test instance, so the stays made and the start time shown agree to
     * the millisecond.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
    }

    private static CheckInManageActivity open() {
        CheckInManageActivity m = CheckInScreens.open(CheckInManageActivity.class).get();
        // The label reads the record text followed by 1 once the first record is chosen.
        TestSupport.waitForText(m.recordTv, text(R.string.checkIn_manage_tv) + 1);
        LockScreens.settle();
        return m;
    }

    /** The records popup, opened by tapping the record row. */
    private static RecyclerView records(CheckInManageActivity m) {
        TestSupport.click(m.recordRl);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView records = popup.getContentView().findViewById(R.id.popupWindow_rv);
        // Measure and layout give the popup's list its child rows before they are read.
        records.measure(0, 0);
        records.layout(0, 0, 1000, 1000);
        return records;
    }

    @Test
    public void chosenRecordIsShownAndReissuedToTheSameRecord() {
        int first = CheckInScreens.stay(now, now + DAY, "Ida");
        // Gives the first stay a phone distinct from the later one, whose only client gets
        // 13700000000 from stay (the prefix 1370000000 plus index 0).
        CheckInScreens.record(first).customers.get(0).phoneNumber = "13799990000"; // each record its own phone
        int later = CheckInScreens.stay(now + 2 * DAY, now + 3 * DAY, "Jon");
        CheckInManageActivity m = open();
        // row is the popup position of Jon's record: 0 when the screen shows Jon first, otherwise
        // 1, which makes 1 - row Ida's record.
        int row = "Jon".equals(m.nameTv.getText().toString()) ? 0 : 1;
        assertEquals(row == 0 ? "13700000000" : "13799990000", m.phoneTv.getText().toString());

        RecyclerView list = records(m);
        assertEquals(2, list.getChildCount());
        // Choosing Ida's record shows her phone.
        TestSupport.click(list.getChildAt(1 - row));
        assertEquals("13799990000", m.phoneTv.getText().toString());
        TestSupport.click(records(m).getChildAt(row));
        // Back on Jon's record, the label numbers it row + 1, so it reads record 1 or record 2.
        assertEquals(text(R.string.checkIn_manage_tv) + (row + 1), m.recordTv.getText().toString());
        assertEquals("Jon 13700000000 ID-Jon", m.nameTv.getText() + " " + m.phoneTv.getText() + " " + m.idNumberTv.getText());
        assertEquals(TimeUtils.millis2String(now + 2 * DAY), m.startTimeTv.getText().toString());

        TestSupport.click(m.reissueBtn);
        ActivityController<CheckInActivity> c = CheckInScreens.follow(m, CheckInActivity.class);
        CheckInActivity reissue = c.get();
        assertEquals(text(R.string.checkIn_btn_reissue), reissue.sendBtn.getText().toString());
        assertEquals("Jon", CheckInScreens.row(reissue, 0, R.id.client_name_tv));
        reissue.onlinePasswordEt.setText("975310");
        TestSupport.click(reissue.sendBtn);
        waitForToast(R.string.send_card_toast_success);
        // Jon's stay now has two live keys, the one that stay made and the reissued one, and the
        // first one listed carries the new password.
        assertEquals(2, CheckInScreens.keysOf(later).size());
        assertEquals("975310", CheckInScreens.keysOf(later).get(0).password);
        // The button keeps the reissue label after sending.
        assertEquals(text(R.string.checkIn_btn_reissue), reissue.sendBtn.getText().toString());
    }

    @Test
    public void oneKeyIsReturnedAndTheRoomCheckedOut() {
        int stay = CheckInScreens.stay(now, now + DAY, "Kai");
        CheckInManageActivity m = open();
        KeyScreens.backend.setDeviceBusy(KeyScreens.LOCK, true); // the revoke request is refused
        TestSupport.click(m.checkOutBtn);
        LockScreens.confirm(text(R.string.checkIn_manage_dialog_checkout));
        waitForToast(R.string.checkIn_manage_return_key_fail);
        // Waiting past 2 s shows that the failed check-out leaves the screen open and the key in
        // place.
        TestSupport.idleFor(2100);
        assertFalse(m.isFinishing());
        assertEquals(1, CheckInScreens.keysOf(stay).size());

        KeyScreens.backend.setDeviceBusy(KeyScreens.LOCK, false);
        TestSupport.click(m.checkOutBtn);
        LockScreens.confirm(text(R.string.checkIn_manage_dialog_checkout));
        waitForToast(R.string.checkIn_manage_toast_success);
        // After the same wait, a successful check-out has finished the screen, revoked the key and
        // marked the record checked out.
        TestSupport.idleFor(2100);
        assertTrue(m.isFinishing());
        assertEquals(0, CheckInScreens.keysOf(stay).size());
        assertTrue(CheckInScreens.record(stay).checkedOut);
    }

    @Test
    public void lockNotAnsweringOffersForceCheckOut() {
        int stay = CheckInScreens.stay(now, now + DAY, "Lou");
        // An offline lock cannot take the revoke, so check-out fails first and the screen then
        // offers a forced check-out.
        KeyScreens.backend.setDeviceOnline(KeyScreens.LOCK, false);
        CheckInManageActivity m = open();
        TestSupport.click(m.checkOutBtn);
        LockScreens.confirm(text(R.string.checkIn_manage_dialog_checkout));
        waitForToast(R.string.checkIn_manage_return_key_fail);
        TestSupport.idleFor(2100);
        // Confirming the force dialog checks the room out without an answer from the lock.
        LockScreens.confirm(text(R.string.checkIn_manage_force_check_out));
        waitForToast(R.string.checkIn_manage_toast_success);
        Store.CheckIn record = CheckInScreens.record(stay);
        assertTrue(record.checkedOut);
    }
}
