/*
 * Drives the main screen in Robolectric against a backend started for each test. One test starts
 * logged out, logs in, checks the room list and header, opens every drawer row, then logs out. The
 * other starts already logged in, checks the floor order, and checks that a pull ends when its raw
 * requests cannot be sent. The private helpers read the adapter's floors, look for a shown
 * ProgressBar under the refresh layout, and compare the next started activity's class name. Each
 * assertStarted call takes one started intent from Robolectric's queue, so each row click has to
 * be checked right after it.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.bean.RoomListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void afterLoginItListsTheRoomsItsDrawerRowsOpenTheirScreensAndItLogsOut() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.idleFor(500);
        // With no login stored, setup has already started the login screen, and the drawer stays
        // locked closed while logged out.
        assertStarted(main, LoginActivity.class);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.drawerLayout.getDrawerLockMode(Gravity.START));

        TestSupport.logIn(); // as the login screen does, then back from it
        // The token is read before logout so that the same session can be checked as ended on the
        // backend afterwards.
        String token = SPUtils.getInstance().getString("token");
        // Pausing and then resuming acts as the return from the login screen; the room list and
        // header texts are expected to fill on resume.
        controller.pause().resume();

        // The adapter is fetched once and kept; the zero-group check after logout relies on this
        // same adapter being emptied rather than replaced.
        ExpandableListAdapter rooms = main.elv.getExpandableListAdapter();
        TestSupport.waitFor(() -> rooms.getGroupCount() == 3);
        assertEquals("A-1", ((RoomListBean.RowsBean) rooms.getGroup(0)).getBuildingFloor());
        assertEquals("13800138000", main.userNameTv.getText().toString());
        assertEquals("Harbor Hotel", main.hotelNameTv.getText().toString());
        assertEquals(View.VISIBLE, main.hotelNameTv.getVisibility());

        TestSupport.click(main.avatarIv);
        // The 320x480 frame is only a drawing target. The draws drive the drawer's slide, each
        // followed by 50 ms of idle: 20 rounds, about 1 s in all.
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) { // the drawer slides in as frames are drawn
            main.getWindow().getDecorView().draw(new Canvas(frame));
            TestSupport.idleFor(50);
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // Each click must start exactly its own screen. A missing or extra start would shift every
        // later assertStarted by one intent.
        openRow(main, main.registerHotelLl, RegisterHotelActivity.class);
        openRow(main, main.addGatewayLl, AddGatewayActivity.class);
        openRow(main, main.addLockLl, AddLockActivity.class);
        openRow(main, main.powerSettingLl, PowerSettingActivity.class);
        openRow(main, main.gatewayListLl, GatewayListActivity.class);

        TestSupport.click(main.logoutLl);

        // Once logged out, the kept adapter has no groups, the name falls back to the login
        // prompt, and the hotel text is blank.
        TestSupport.waitFor(() -> !MyApplication.getInstance().isLogin());
        assertFalse(backend.hasSession(token));
        assertEquals(0, rooms.getGroupCount());
        assertEquals("Tap to log in", main.userNameTv.getText().toString());
        assertEquals("", main.hotelNameTv.getText().toString());
        TestSupport.waitForToast("Logged out");
    }

    @Test
    public void startedLoggedInItListsTheFloorsInOrderWithoutTheLoginScreenAndAPullEndsWhenTheBatteryRequestFails() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        // Floors are given to the backend out of order. The wait below expects numeric floors
        // sorted by value (1, 1.5, 2, 10, so 2 comes before 10) with lettered floors after them.
        TestSupport.mixFloors(backend);
        TestSupport.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleFor(500);
        // Login happened before setup, so the main screen starts no login screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        ExpandableListAdapter rooms = main.elv.getExpandableListAdapter();
        // sorted once the room states are in
        TestSupport.waitFor(() -> Arrays.asList("A-1", "A-1.5", "A-2", "A-10", "A-G", "A-M").equals(floors(rooms)));

        // the battery and status requests (raw, to the stored url) cannot be sent; the list's own go on
        SPUtils.getInstance().remove("url");
        // With the stored url removed, the battery and status requests fail. The spinner must show
        // right after the pull and then clear on its own once those requests end.
        TestSupport.pull(main.refreshLayout);
        assertTrue(refreshing(main));
        TestSupport.waitFor(() -> !refreshing(main), TestSupport::idle); // before the 3 s fallback
    }

    /** The building-floors of the list's groups, in order. */
    private static List<String> floors(ExpandableListAdapter rooms) {
        // Each group is cast to RoomListBean.RowsBean, so any other group type would throw
        // ClassCastException here.
        List<String> floors = new ArrayList<>();
        for (int i = 0; i < rooms.getGroupCount(); i++) {
            floors.add(((RoomListBean.RowsBean) rooms.getGroup(i)).getBuildingFloor());
        }
        return floors;
    }

    /** Whether the pull's spinner shows. */
    private static boolean refreshing(MainActivity main) {
        // isShown also needs every ancestor to be visible, so a ProgressBar inside a hidden header
        // counts as not refreshing.
        return !TestSupport.find(main.refreshLayout, v -> v instanceof ProgressBar && v.isShown()).isEmpty();
    }

    private static void openRow(MainActivity main, View row, Class<?> screen) {
        TestSupport.click(row);
        assertStarted(main, screen);
    }

    private static void assertStarted(MainActivity main, Class<?> screen) {
        // Takes the next started intent and compares its component's class name with the expected
        // screen. If nothing was started, the chained calls throw NullPointerException instead of
        // failing the assertion.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
