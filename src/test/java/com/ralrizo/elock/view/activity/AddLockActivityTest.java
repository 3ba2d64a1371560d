/*
 * Drives the add-lock screen under Robolectric against a fresh backend for each test. It checks
 * that a device row opens the register screen, that a room entered there is stored by the backend,
 * and that the list and the home tab show that room after their next load. Each test logs in first
 * and reaches the list through waitForList, which sets the shared fields a and list that openRow
 * relies on. Rooms are filled in and submitted through room. The second test builds the screen by
 * hand to check that destroying it stops its polling.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.cell;
import static com.ralrizo.elock.TestSupport.text;
import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

/** Add locks (Mine grid) and Register a device to a room. */
@RunWith(RobolectricTestRunner.class)
public class AddLockActivityTest {

    /**
     * Started in setUp before each test and read back to check the rooms and lock records that the
     * screen's submits wrote.
     */
    private StandInBackend backend;
    /**
     * Set only by waitForList, so openRow and every cell read need waitForList to run first.
     */
    private AddLockActivity a;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
    }

    /** The add-lock screen's list: a header, 3 locks, a service switch and 2 power switches (the hotel's gateways'). */
    private void waitForList(AddLockActivity screen) {
        a = screen;
        list = a.findViewById(R.id.lock_list_lv);
        // Waiting on the count lets the load finish in its own time; the rows used later by
        // position (1, 3, 4 and 6) exist only once the count is 7.
        TestSupport.waitFor(() -> list.getCount() == 7);
    }

    /** Opens the device of this row (its position counts the header) to register it. */
    private AmendInfoActivity openRow(int position) {
        TestSupport.idleFor(600); // BaseActivity drops a second start of a screen within 500 ms
        // Position and id are both the row index with the header counted, so 3 is the third lock
        // row, the unbound lock D4C3B2A1.
        list.performItemClick(null, position, position);
        // Returns the register screen that the click asked the system to start; calling openRow
        // twice in a row depends on the 600 ms wait above.
        return TestSupport.follow(a, AmendInfoActivity.class);
    }

    private static void room(AmendInfoActivity info, String building, String floor, String room) {
        ((EditText) info.findViewById(R.id.building_et)).setText(building);
        ((EditText) info.findViewById(R.id.floor_et)).setText(floor);
        ((EditText) info.findViewById(R.id.room_num_et)).setText(room);
        // Cleared before each submit so that waitForToast sees this submit's toast and not one
        // left over from an earlier submit.
        ShadowToast.reset();
        TestSupport.click(info.findViewById(R.id.submit_btn));
    }

    @Test
    public void aWaitingLockIsRegisteredToANewRoomThatTheHomeTabThenShows() {
        MyApplication.getInstance().setLoginPageBack(true); // as the login screen leaves it
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        ExpandableListView elv = tabs.findViewById(R.id.elv);
        // Three room groups exist before anything is registered; the count rises to four once the
        // new room C-5 exists.
        TestSupport.waitFor(() -> elv.getExpandableListAdapter().getGroupCount() == 3);
        TestSupport.click(tabs.findViewById(R.id.mine_rb));
        GridView grid = tabs.findViewById(R.id.device_manage_gv);
        // Drains every start the home screen queued, so that follow below finds the add-lock
        // screen and not an earlier start.
        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // the home screen's permission request
        }
        // The third cell of the Mine grid opens the add-lock screen.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        waitForList(TestSupport.follow(tabs, AddLockActivity.class));

        // Row 3 is the lock with no room yet, while row 1 is already bound to A-1-101, the room
        // the first submit below tries to reuse.
        assertEquals("D4C3B2A1", cell(list, 3, R.id.hardware_id_tv));
        assertEquals(text(R.string.add_lock_item_unbound), cell(list, 3, R.id.bound_tv));
        assertEquals("A-1-101", cell(list, 1, R.id.room_tv));
        AmendInfoActivity info = openRow(3);
        assertEquals("Harbor Hotel", ((TextView) info.findViewById(R.id.hotel_name_tv)).getText().toString());
        assertEquals("1 Harbor Road", ((TextView) info.findViewById(R.id.hotel_address_tv)).getText().toString());
        assertEquals(text(R.string.amend_info_tv_label_lockID), ((TextView) info.findViewById(R.id.id_label_tv)).getText().toString());
        // Room A-1-101 is already taken, so this submit ends in the room toast rather than in
        // success.
        room(info, "A", "1", "101");
        waitForToast(R.string.amend_info_toast_room);
        // The padded room number is trimmed before it is stored: the backend keeps 501, as the
        // assertion below checks.
        room(info, "C", "5", " 501 ");
        waitForToast(R.string.amend_info_toast_success);
        assertEquals("501", backend.room(backend.lock("D4C3B2A1").roomId).room);

        // the list polls every 5 s
        TestSupport.idleFor(5000);
        // After the 5 s tick the next poll reloads the list, and row 3 then reads bound with the
        // new room C-5-501.
        TestSupport.waitFor(() -> text(R.string.add_lock_item_bound).equals(cell(list, 3, R.id.bound_tv)));
        assertEquals("C-5-501", cell(list, 3, R.id.room_tv));

        TestSupport.click(tabs.findViewById(R.id.home_rb));
        // The pull reloads the home tab's room groups, which should now include C-5 as a fourth
        // group.
        TestSupport.pull(tabs.findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> elv.getExpandableListAdapter().getGroupCount() == 4);
        ExpandableListAdapter rooms = elv.getExpandableListAdapter();
        // Group 3 is the last of four, the new building and floor C-5, and its first child is room
        // 501.
        assertTrue(DeviceScreens.shows(rooms.getGroupView(3, true, null, elv), "C-5"));
        assertTrue(DeviceScreens.shows(rooms.getChildView(3, 0, true, null, elv), "501"));
    }

    @Test
    public void closingTheScreenDuringALoadEndsThePolling() {
        // Built by hand and only created, never resumed, so the test decides when the screen is
        // destroyed.
        ActivityController<AddLockActivity> controller = Robolectric.buildActivity(AddLockActivity.class).create();
        ListView closed = controller.get().findViewById(R.id.lock_list_lv);
        TestSupport.idle(); // the first load starts
        controller.destroy(); // and is still on its way
        // The load already on its way still lands in the destroyed screen's adapter, with its 7
        // rows.
        DeviceScreens.waitWithoutClock(() -> closed.getAdapter().getCount() == 7);
        SPUtils.getInstance().put("curProjectId", 2L); // a further poll would list Garden Inn's one lock
        TestSupport.idleFor(5000);
        LockScreens.settle();
        // Still 7: no poll ran after destroy, since a poll after the project change would have
        // listed one lock.
        assertEquals(7, closed.getAdapter().getCount());
    }

    @Test
    public void switchesTakeTheLastBuildingAndFloorAndEachFieldIsNeeded() {
        waitForList(TestSupport.launch(AddLockActivity.class));
        AmendInfoActivity bound = openRow(1);
        // Row 1 is already bound, so its register screen hides the submit button.
        assertEquals(View.GONE, bound.findViewById(R.id.submit_btn).getVisibility());

        AmendInfoActivity info = openRow(3);
        // Binds the waiting lock to B-2-202, the room that both switches below then join.
        room(info, "B", "2", "202");
        waitForToast(R.string.amend_info_toast_success);
        // Row 6 is the second power switch, and its screen opens filled with the building and
        // floor of the last room submitted, B and 2.
        AmendInfoActivity power = openRow(6);
        assertEquals("PS000002", ((TextView) power.findViewById(R.id.lock_id_tv)).getText().toString());
        assertEquals(text(R.string.amend_info_tv_label_powerID), ((TextView) power.findViewById(R.id.id_label_tv)).getText().toString());
        assertEquals("B", ((EditText) power.findViewById(R.id.building_et)).getText().toString());
        assertEquals("2", ((EditText) power.findViewById(R.id.floor_et)).getText().toString());
        TextView error = power.findViewById(R.id.error_tv);
        // Leaving one field empty at a time shows that field's own error; a floor of a single
        // space counts as empty.
        room(power, "B", "2", "");
        assertEquals(text(R.string.amend_info_tv_error_roomNum), error.getText().toString());
        room(power, "B", " ", "202");
        assertEquals(text(R.string.amend_info_tv_error_floor), error.getText().toString());
        room(power, "", "2", "202");
        assertEquals(text(R.string.amend_info_tv_error_building), error.getText().toString());
        room(power, "B", "2", "202");
        waitForToast(R.string.amend_info_toast_success);
        // The switch joined the lock's existing room rather than making a new one, so both devices
        // share one room id.
        assertEquals(backend.lock("D4C3B2A1").roomId, backend.powerSwitch("PS000002").roomId);

        // Row 4 is the service switch, and submitting B-2-202 for it also lands it in the lock's
        // room.
        AmendInfoActivity service = openRow(4);
        assertEquals(text(R.string.amend_info_tv_label_serveID), ((TextView) service.findViewById(R.id.id_label_tv)).getText().toString());
        room(service, "B", "2", "202");
        waitForToast(R.string.amend_info_toast_success);
        assertEquals(backend.lock("D4C3B2A1").roomId, backend.lock("E5F6A7B8").roomId);

        // A pull reloads the list without waiting for the 5 s poll.
        TestSupport.pull(a.findViewById(R.id.refresh_layout));
        DeviceScreens.waitWithoutClock(() -> text(R.string.add_lock_item_bound).equals(cell(list, 4, R.id.bound_tv))
                && text(R.string.add_lock_item_bound).equals(cell(list, 6, R.id.bound_tv)));
        assertEquals(text(R.string.add_lock_item_type_service), cell(list, 4, R.id.type_tv));
        assertEquals(text(R.string.add_lock_item_type_power), cell(list, 6, R.id.type_tv));
        assertEquals("B-2-202", cell(list, 6, R.id.room_tv));
    }
}
