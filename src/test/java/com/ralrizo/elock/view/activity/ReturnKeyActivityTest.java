package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Return keys (check out of a stay with several keys): revoke each, force check-out on a failure. */
@RunWith(RobolectricTestRunner.class)
public class ReturnKeyActivityTest {

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
    }

    /**
     * Measures and lays out the key list at a fixed size so the RecyclerView creates its row
     * views; before a layout pass it has no children to return. Row is the key's position in the
     * list.
     */
    private static Button revoke(ReturnKeyActivity r, int row) {
        r.rvKey.measure(0, 0);
        r.rvKey.layout(0, 0, 1080, 2000);
        return r.rvKey.getChildAt(row).findViewById(R.id.btn_status);
    }

    @Test
    public void aKeyTheLockDoesNotRevokeOffersForceCheckOut() {
        long now = System.currentTimeMillis();
        // A one-day stay for two guests, which gives the two keys the list waits for.
        int stay = CheckInScreens.stay(now, now + CheckInScreens.DAY, "Max", "Ned");
        CheckInManageActivity m = CheckInScreens.open(CheckInManageActivity.class).get();
        TestSupport.waitForText(m.nameTv, "Max");
        LockScreens.settle();
        TestSupport.click(m.checkOutBtn);
        ReturnKeyActivity r = CheckInScreens.follow(m, ReturnKeyActivity.class).get();
        TestSupport.waitFor(() -> r.rvKey.getAdapter().getItemCount() == 2);
        // Check-out stays hidden while the keys are still unrevoked.
        assertEquals(View.INVISIBLE, r.btnCheckOut.getVisibility());

        KeyScreens.backend.setDeviceBusy(KeyScreens.LOCK, true); // the revoke request is refused
        TestSupport.click(revoke(r, 0));
        waitForToast(R.string.return_key_logout_fail);
        // A busy refusal leaves the row on its revoke label, so the same row can be tapped again.
        assertEquals(text(R.string.return_key_logout), revoke(r, 0).getText().toString());
        assertEquals(2, CheckInScreens.keysOf(stay).size());
        KeyScreens.backend.setDeviceBusy(KeyScreens.LOCK, false);
        TestSupport.click(revoke(r, 0));
        waitForToast(R.string.return_key_logout_success);
        assertEquals(text(R.string.return_key_logouted), revoke(r, 0).getText().toString());
        KeyScreens.backend.setDeviceOnline(KeyScreens.LOCK, false);
        TestSupport.click(revoke(r, 1));
        waitForToast(R.string.return_key_logout_fail);
        assertEquals(text(R.string.return_key_logout_fail), revoke(r, 1).getText().toString());
        // Only the first key is gone: the attempt on the offline lock leaves the second key on the
        // stay.
        assertEquals(1, CheckInScreens.keysOf(stay).size());

        // Tapping check-out leads to a confirm dialog for forced check-out, after which the stay
        // is recorded as checked out.
        TestSupport.click(r.btnCheckOut);
        LockScreens.confirm(text(R.string.return_key_is_not_force_check_out));
        waitForToast(R.string.checkIn_manage_toast_success);
        assertTrue(CheckInScreens.record(stay).checkedOut);
    }
}
