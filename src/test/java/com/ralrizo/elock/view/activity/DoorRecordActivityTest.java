/*
 * Opens room 101's door records from its lock screen and checks that the list shows the newest
 * record first. It then checks that a remote unlock made on the lock screen underneath shows up
 * after a pull to refresh. It also checks that a lock with no records ends a pull with only the
 * column-head row.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoorRecordActivityTest {

    /** Row i of the list (0 = the column heads): time | method | holder. */
    private static String row(ListView list, int i) {
        // Each digit is turned into 9, so the check does not depend on when the records were
        // written: any time in that layout reads "9999-99-99 99:99:99".
        return TestSupport.cell(list, i, R.id.time_tv).replaceAll("\\d", "9")
                + " | " + TestSupport.cell(list, i, R.id.method_tv) + " | " + TestSupport.cell(list, i, R.id.holder_tv);
    }

    @Test
    public void recordsNewestFirstAndPullToRefresh() throws Exception {
        TestSupport.startBackend();
        TestSupport.logIn();
        LockManageActivity lock = LockScreens.openRoom101().get();
        LockScreens.clickCell(lock, R.string.lock_manage_door_record);
        DoorRecordActivity records = TestSupport.follow(lock, DoorRecordActivity.class);
        ListView list = records.listView;

        // Three rows are the column heads plus the two stored records.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        TextView title = records.titleBar.findViewById(R.id.title_bar_title_tv);
        assertEquals("101 - Door records", title.getText().toString());
        // Row 1 is the newest record, and row 2 is the one before it.
        assertEquals("9999-99-99 99:99:99 | Online card | Cleaner", row(list, 1));
        assertEquals("9999-99-99 99:99:99 | Online password | 13700137000", row(list, 2));

        TestSupport.click(lock.openLockLl); // a remote unlock on the lock screen behind
        // The pull must come after "Unlocked" appears, or the backend may not yet hold the new
        // record.
        TestSupport.waitForText(lock.unlockTv, "Unlocked");
        TestSupport.pull(records.refreshLayout);

        // The new record makes a fourth row and goes to the top, ahead of the two older ones.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        assertTrue(row(list, 1).endsWith(" | Remote unlock | 13800138000"));

        // room 105: a lock without records; the pull ends on the column heads alone
        LockManageActivity plain = LockScreens.openRoom(5, "105", "B", "1").get();
        // Room 105 gets no full-grid wait like openRoom101, so settle gives its answers time to
        // arrive.
        LockScreens.settle();
        LockScreens.clickCell(plain, R.string.lock_manage_door_record);
        DoorRecordActivity none = TestSupport.follow(plain, DoorRecordActivity.class);
        TestSupport.pull(none.refreshLayout);
        // The row count would be the same before and after the pull, so the wait is for the list
        // to slide back to rest, which marks the end of the refresh.
        TestSupport.waitFor(() -> none.listView.getTranslationY() == 0);
        // Only the column-head row is left.
        assertEquals(1, none.listView.getAdapter().getCount());
    }
}
