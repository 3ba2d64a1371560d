package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import standin.backend.Store;

/** QR-code key for a user of the hotel, on lock A1B2C3D4 (room 101). */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    private ScanCodeActivity a;

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
        a = TestSupport.launch(ScanCodeActivity.class, KeyScreens.fromLockScreen(ScanCodeActivity.class));
    }

    /**
     * Types the user's email or phone into the code field, taps send and waits for the toast with
     * the given string resource.
     */
    private void send(String user, int toast) {
        ((EditText) a.findViewById(R.id.code_et)).setText(user);
        KeyScreens.tapForToast(a.findViewById(R.id.send_code_btn), toast);
    }

    @Test
    public void halfAYearForAUserFoundByEmail() {
        assertFalse(a.codeRg.isBaselineAligned()); // a preset label that wraps stays inside the group
        TestSupport.click(a.findViewById(R.id.half_year_rb));
        TestSupport.click(a.findViewById(R.id.open_lock_cb));
        send("guest@example.com", R.string.scan_code_toast_success);

        Store.Key k = KeyScreens.newestKey();
        assertEquals(7, k.type);
        // The email is resolved to the holder with id 102, and the email is also stored on the
        // key.
        assertEquals(Integer.valueOf(102), k.holderId);
        assertEquals("guest@example.com", k.emailAddress);
        assertTrue(k.canOpenAntilock);
        // The half-year preset spans exactly 183 days, in milliseconds, between start and end.
        assertEquals(183 * 24 * 3600_000L, k.validUntil - k.validStart);
    }

    @Test
    public void customEndDatePickedAfterAPresetIsKept() {
        TestSupport.click(a.findViewById(R.id.one_month_rb));
        TestSupport.click(a.findViewById(R.id.code_end_time_tv));
        // pick takes a one-based month: 3 shows as March in the label.
        TestSupport.pick(2031, 3, 10, 8, 0, 0);
        assertEquals("2031-03-10 08:00", ((TextView) a.findViewById(R.id.code_end_time_tv)).getText().toString());
        send("guest@example.com", R.string.scan_code_toast_success);
        // Calendar months are zero-based, so 2 is March; clear zeroes the seconds and milliseconds
        // so the expectation matches the whole minute that was picked.
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(2031, 2, 10, 8, 0, 0);
        assertEquals(end.getTimeInMillis(), KeyScreens.newestKey().validUntil);
    }

    @Test
    public void emptyFieldAndUnknownUserAreRefused() {
        TestSupport.click(a.findViewById(R.id.send_code_btn));
        assertEquals(TestSupport.text(R.string.scan_code_tv_error_phone), ((TextView) a.findViewById(R.id.error_tv)).getText().toString());
        // A phone number that matches no user is refused with its own toast.
        send("13600000000", R.string.scan_code_toast_user_no_exist);
        assertEquals(6, KeyScreens.newestKey().id); // nothing sent
    }
}
