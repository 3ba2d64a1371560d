package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.time_tv)).getText().toString().replaceAll("\\d", "9")
                + " | " + ((TextView) row.findViewById(R.id.method_tv)).getText()
                + " | " + ((TextView) row.findViewById(R.id.holder_tv)).getText();
    }

    /** A finger drags the list down by 200dp and lets go. */
    private static void pullDown(View layout) {
        float dp = layout.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f;
        float y = 20 * dp;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] travel = {0, 30 * dp, 200 * dp, 200 * dp};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], x, y + travel[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        TestSupport.idle();
    }

    @Test
    public void recordsNewestFirstAndPullToRefresh() throws Exception {
        TestSupport.startBackend();
        TestSupport.logIn();
        LockManageActivity lock = LockScreens.openRoom101().get();
        LockScreens.clickCell(lock, R.string.lock_manage_door_record);
        DoorRecordActivity records = TestSupport.follow(lock, DoorRecordActivity.class);
        ListView list = records.listView;

        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        TextView title = records.titleBar.findViewById(R.id.title_bar_title_tv);
        assertEquals("101 - Door records", title.getText().toString());
        assertEquals("9999-99-99 99:99:99 | Online card | Cleaner", row(list, 1));
        assertEquals("9999-99-99 99:99:99 | Online password | 13700137000", row(list, 2));

        TestSupport.click(lock.openLockLl); // a remote unlock on the lock screen behind
        TestSupport.waitForText(lock.unlockTv, "Unlocked");
        pullDown(records.refreshLayout);

        TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        assertTrue(row(list, 1).endsWith(" | Remote unlock | 13800138000"));
    }
}
