/*
 * Launches the fingerprint screen straight from the intent that KeyScreens.fromLockScreen builds,
 * so it has the same extras the lock screen would pass. Each test then reads the backend's newest
 * key on the lock to see what an enrolment stored. One test enrols for a preset year with a holder
 * name and the anti-lock option. The other shows that an end time before the start is refused on
 * the screen, and that an enrolment the lock never answers still leaves a key record.
 */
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

import standin.backend.Store;

/** Enrol a fingerprint on lock A1B2C3D4 (room 101). */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    /**
     * A new screen is launched before each test, after the backend and login in KeyScreens.start.
     */
    private FingerprintActivity a;

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
        a = TestSupport.launch(FingerprintActivity.class, KeyScreens.fromLockScreen(FingerprintActivity.class));
    }

    @Test
    public void enrolForAYearWithHolderAndAntiLock() {
        assertFalse(a.timeRg.isBaselineAligned()); // a preset label that wraps stays inside the group
        TestSupport.click(a.findViewById(R.id.one_year_rb));
        ((EditText) a.findViewById(R.id.user_et)).setText("Night Guard");
        TestSupport.click(a.findViewById(R.id.open_lock_cb));
        TestSupport.click(a.findViewById(R.id.open_fingerprint_btn));
        // The success toast means the backend has answered, so the key can be read right away.
        TestSupport.waitForToast(R.string.fingerprint_toast_success);

        // newestKey reads the first key in the backend's list for the lock.
        Store.Key k = KeyScreens.newestKey();
        assertEquals(8, k.type);
        assertEquals(1, k.status);
        assertEquals("Night Guard", k.holder);
        assertTrue(k.canOpenAntilock);
        // The one-year preset spans exactly 365 days: 365 × 24 × 3,600,000 ms = 31,536,000,000 ms
        // between start and end.
        assertEquals(365 * 24 * 3600_000L, k.validUntil - k.validStart);
    }

    @Test
    public void endBeforeStartIsRefusedAndAnUnansweredEnrolFails() {
        TestSupport.click(a.findViewById(R.id.one_month_rb)); // a custom end picked after a preset stays
        TextView end = a.findViewById(R.id.end_time_tv);
        String preset = end.getText().toString();
        TestSupport.click(end);
        TestSupport.pick(); // the picker opens at the end time shown
        assertEquals(preset, end.getText().toString());
        TestSupport.click(end);
        // An end date of 2001-1-1 lies before any current start, so the tap that follows shows the
        // time error on the screen.
        TestSupport.pick(2001, 1, 1);
        TestSupport.click(a.findViewById(R.id.open_fingerprint_btn));
        assertEquals(TestSupport.text(R.string.fingerprint_tv_error_time), ((TextView) a.findViewById(R.id.error_tv)).getText().toString());

        // A valid preset replaces the bad custom end, so this time the request is sent.
        TestSupport.click(a.findViewById(R.id.half_year_rb));
        // With the lock offline, the enrolment goes out but gets no answer from the lock.
        KeyScreens.backend.setDeviceOnline(KeyScreens.LOCK, false);
        TestSupport.click(a.findViewById(R.id.open_fingerprint_btn));
        TestSupport.waitForToast(R.string.fingerprint_toast_fail);
        assertEquals(0, KeyScreens.newestKey().status); // sent, never in use
    }
}
