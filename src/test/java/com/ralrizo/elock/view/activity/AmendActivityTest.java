/*
 * Checks the key-change screen against the backend that KeyScreens.start prepares. A new end time
 * picked and sent must reach key 1's record, and each failure (a busy lock, an offline lock, or a
 * key no longer in use) must show its own toast. open passes the same extras that the online
 * passwords Keys tab passes for key 1 of room 101.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.backend.Store;

/** Change or cancel a key, opened as the Keys tab of online passwords opens it for key 1. */
@RunWith(RobolectricTestRunner.class)
public class AmendActivityTest {

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
    }

    private static AmendActivity open() {
        // The key's current start and end are passed along, so the screen opens on key 1's own
        // period.
        Store.Key k = KeyScreens.key(1);
        return TestSupport.launch(AmendActivity.class, new Intent(RuntimeEnvironment.getApplication(), AmendActivity.class)
                .putExtra("type", "onlinePassword").putExtra("keyId", 1).putExtra("lockId", 1)
                .putExtra("lockHardwareId", KeyScreens.LOCK).putExtra("room", "101")
                .putExtra("validStart", k.validStart).putExtra("validUntil", k.validUntil).putExtra("holder", "")
                .putExtra("canOpenAntilock", false).putExtra("phoneCountry", "+86").putExtra("phoneNumber", "13700137000"));
    }

    @Test
    public void newEndTimeReachesTheLock() {
        AmendActivity a = open();
        TestSupport.click(a.findViewById(R.id.end_time_tv));
        // Picker months count from 1 here while Calendar below counts from 0, so 6 in the picker
        // and 5 in Calendar both mean June.
        TestSupport.pick(2030, 6, 15, 10, 20, 0);
        assertEquals("2030-06-15 10:20", ((TextView) a.findViewById(R.id.end_time_tv)).getText().toString());
        TestSupport.click(a.findViewById(R.id.amend_btn));
        TestSupport.waitForToast(R.string.amend_toast_amend_success);
        Calendar end = Calendar.getInstance();
        // clear drops the current time's fields, milliseconds included, so the result matches an
        // end time picked to the minute.
        end.clear();
        end.set(2030, 5, 15, 10, 20, 0);
        assertEquals(end.getTimeInMillis(), KeyScreens.key(1).validUntil);
    }

    @Test
    public void timeCheckAndFailuresReachTheirTexts() {
        AmendActivity a = open();
        TestSupport.click(a.findViewById(R.id.end_time_tv));
        // An end time in 2001 fails the screen's time check and sets its error text.
        TestSupport.pick(2001, 1, 1);
        TestSupport.click(a.findViewById(R.id.amend_btn));
        assertEquals(TestSupport.text(R.string.amend_tv_error_time), ((TextView) a.findViewById(R.id.error_tv)).getText().toString());

        TestSupport.click(a.findViewById(R.id.end_time_tv));
        TestSupport.pick(2030);
        // A busy lock refuses both the change and, below, the cancel, each with the busy toast.
        KeyScreens.backend.setDeviceBusy(KeyScreens.LOCK, true);
        TestSupport.click(a.findViewById(R.id.amend_btn));
        TestSupport.waitForToast(R.string.amend_toast_device_busy);
        // Cleared so the second wait sees the cancel's toast and not the one left by the change.
        ShadowToast.reset();
        TestSupport.click(a.findViewById(R.id.cancel_btn));
        TestSupport.click(KeyScreens.dialogConfirm());
        TestSupport.waitForToast(R.string.amend_toast_device_busy);

        KeyScreens.backend.setDeviceBusy(KeyScreens.LOCK, false);
        KeyScreens.backend.setDeviceOnline(KeyScreens.LOCK, false);
        TestSupport.click(a.findViewById(R.id.amend_btn));
        TestSupport.waitForToast(R.string.amend_toast_amend_fail); // the lock did not answer

        // Set straight on the stored key, so the next send is refused with the in-use toast.
        KeyScreens.key(1).status = 2;
        TestSupport.click(a.findViewById(R.id.amend_btn));
        TestSupport.waitForToast(R.string.amend_toast_use); // "Can only resend the key in use!"
    }
}
