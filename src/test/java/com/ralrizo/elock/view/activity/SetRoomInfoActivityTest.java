/*
 * Edits room 101's building, floor and number from the lock's settings and checks every place the
 * change shows: the backend room, the lock screen, the room info screen opened again, and the Home
 * tab's grouped room list. setUp logs in and walks from the lock screen to settings to room info.
 * It keeps the lock screen's controller so that screen can be resumed later.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.bean.RoomListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.backend.StandInBackend;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SetRoomInfoActivityTest {

    private StandInBackend backend;
    private ActivityController<LockManageActivity> lock;
    private SetRoomInfoActivity roomInfo;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
        lock = LockScreens.openRoom101();
        SettingActivity settings = LockScreens.openSettings(lock.get());
        TestSupport.click(settings.roomInfoRl);
        roomInfo = TestSupport.follow(settings, SetRoomInfoActivity.class);
    }

    @Test
    public void buildingFloorAndNumberAreSavedAndShown() {
        assertEquals("A", roomInfo.buildingEt.getText().toString());
        assertEquals("1", roomInfo.floorEt.getText().toString());
        assertEquals("101", roomInfo.doorEt.getText().toString());
        roomInfo.buildingEt.setText("C");
        roomInfo.floorEt.setText("5");
        // The spaces around the number are trimmed, so the room is stored as 509.
        roomInfo.doorEt.setText(" 509 ");

        TestSupport.click(roomInfo.settingSaveBtn);

        waitForToast("Room info saved");
        Store.Room room = backend.room(1);
        assertEquals("C-5-509", room.building + "-" + room.floor + "-" + room.room);
        // Pausing and resuming the lock screen makes it reload the room, which now reads 509.
        lock.pause().resume(); // back on the lock screen
        TestSupport.waitForText(lock.get().roomTv, "509");
        SettingActivity again = LockScreens.openSettings(lock.get()); // room info again from the same lock screen
        TestSupport.click(again.roomInfoRl);
        SetRoomInfoActivity reopened = TestSupport.follow(again, SetRoomInfoActivity.class);
        assertEquals("C-5-509", reopened.buildingEt.getText() + "-" + reopened.floorEt.getText() + "-" + reopened.doorEt.getText());

        MyApplication.getInstance().setLoginPageBack(true); // the Home tab loads its rooms again
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        ExpandableListAdapter home = ((ExpandableListView) tabs.findViewById(R.id.elv)).getExpandableListAdapter();
        // The new building and floor add a fourth group, the last one, holding room 509.
        TestSupport.waitFor(() -> home.getGroupCount() == 4);
        assertEquals("C-5", ((RoomListBean.RowsBean) home.getGroup(3)).getBuildingFloor());
        assertEquals("509", ((RoomListBean.RowsBean.RoomsBean) ((List<?>) home.getChild(3, 0)).get(0)).getRoom());
    }

    @Test
    public void anotherRoomsNumberIsRefused() {
        // 102 is already another room's number, so the save is refused and room 1 keeps 101.
        roomInfo.doorEt.setText("102");

        TestSupport.click(roomInfo.settingSaveBtn);

        waitForToast("Failed to save the room info");
        assertEquals("101", backend.room(1).room);
    }
}
