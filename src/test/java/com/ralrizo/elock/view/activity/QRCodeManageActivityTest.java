/*
 * Tests the QR-code list for lock 1, launched with the intent the lock screen would send. It waits
 * for the header and one key, changes that key on the backend and pulls to see the change, and
 * amends the key's end time through the picker. It then deletes the key and checks that an empty
 * refresh ends with the header alone.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.bean.KeyListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** QR-code list of lock 1 (started directly: nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class QRCodeManageActivityTest {

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
    }

    @Test
    public void listRefreshAndAChangeFromTheList() {
        QRCodeManageActivity a = TestSupport.launch(QRCodeManageActivity.class, KeyScreens.fromLockScreen(QRCodeManageActivity.class));
        ListView list = a.findViewById(R.id.list_view);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2); // the header and key 4

        KeyScreens.key(4).phoneNumber = "13700137001";
        TestSupport.pull(a.findViewById(R.id.refresh_layout));
        // Row 1 is the key below the header; it must carry the number set on the backend.
        TestSupport.waitFor(() -> "13700137001".equals(((KeyListBean.RowsBean) list.getAdapter().getItem(1)).getPhoneNumber()));

        TestSupport.tapRow(list, 1);
        AmendActivity amend = TestSupport.follow(a, AmendActivity.class);
        TestSupport.click(amend.findViewById(R.id.end_time_tv));
        // The picker takes the month from 1, while Calendar.set below takes it from 0, so picking
        // 1 matches month index 0.
        TestSupport.pick(2030, 1, 2, 3, 4, 0);
        KeyScreens.tapForToast(amend.findViewById(R.id.amend_btn), R.string.amend_toast_amend_success);
        Calendar end = Calendar.getInstance();
        // clear resets every field, milliseconds included, so the expected time can match
        // validUntil to the millisecond.
        end.clear();
        end.set(2030, 0, 2, 3, 4, 0);
        assertEquals(end.getTimeInMillis(), KeyScreens.key(4).validUntil); // the user's QR code, no new one
        // The newest key id staying at 6 shows that the amend changed key 4 instead of issuing a
        // new key.
        assertEquals(6, KeyScreens.newestKey().id);

        // the lock's last QR code deleted: the pull ends on the header alone
        KeyScreens.drop(4);
        TestSupport.pull(a.findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1 && list.getTranslationY() == 0);
    }
}
