package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.util.FtpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TabHomeActivityTest {

    /** The Home tab once the seeded main account's hotel is loaded, its building-floors folded. */
    private static final List<String> HARBOR = Arrays.asList("Harbor Hotel", "Rooms", "Signal / Battery", "A-1", "A-2", "B-1");

    @Test
    public void theAppStartsOnTheMineTabLoggedOut() {
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        assertTrue(tabs.mineRb.isChecked());
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("HOME").isHidden());
        assertEquals("Log in / Register", ((TextView) tabs.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(View.INVISIBLE, tabs.findViewById(R.id.logout_btn).getVisibility());
        assertEquals(R.drawable.avatar_2, shadowOf(((ImageView) tabs.findViewById(R.id.avatar_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("Register hotel", "Add gateway", "Add lock", "Power switch settings", "Gateway list"),
                texts(tabs.findViewById(R.id.device_manage_gv)));

        // the grid's rounded and plain cell backgrounds are set once, not again on every frame
        GridView grid = tabs.findViewById(R.id.device_manage_gv);
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 800, Bitmap.Config.ARGB_8888));
        tabs.getWindow().getDecorView().draw(frame);
        Drawable first = grid.getChildAt(0).getBackground();
        Drawable last = grid.getChildAt(4).getBackground();
        tabs.getWindow().getDecorView().draw(frame);
        assertSame(first, grid.getChildAt(0).getBackground());
        assertSame(last, grid.getChildAt(4).getBackground());
        assertFalse(grid.getChildAt(0).isDirty());
    }

    @Test
    public void aMineCellOpensLoginWhileLoggedOut() {
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        GridView grid = tabs.findViewById(R.id.device_manage_gv);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        TestSupport.follow(tabs, LoginActivity.class);
    }

    @Test
    public void afterALoginThroughTheScreenTheHomeTabListsTheRooms() throws Exception {
        TestSupport.startBackend();
        TestSupport.startFtp();
        ActivityController<TabHomeActivity> controller = Robolectric.buildActivity(TabHomeActivity.class).setup();
        TabHomeActivity tabs = controller.get();
        TestSupport.click(tabs.findViewById(R.id.avatar_iv));
        LoginActivity login = TestSupport.follow(tabs, LoginActivity.class);
        controller.pause().stop();
        login.userNameEt.setText(TestSupport.USER);
        login.passwordEt.setText(TestSupport.PASSWORD);
        TestSupport.click(login.loginBtn);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Logged in, loading…", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_tv)).getText().toString());
        TestSupport.waitFor(login::isFinishing);
        controller.restart().resume();

        assertTrue(tabs.homeRb.isChecked());
        ExpandableListView elv = tabs.findViewById(R.id.elv);
        TestSupport.waitFor(() -> HARBOR.equals(texts(elv)));
        for (int group = 2; group >= 0; group--) { // a tap on each building-floor, from the last
            tapGroup(elv, group);
        }
        assertEquals(Arrays.asList("Harbor Hotel", "Rooms", "Signal / Battery",
                "A-1", "101", "-70", "85%", "102", "103", "A-2", "201", "B-1", "105", "-80", "60%", "106"), texts(elv));

        GridView a1 = (GridView) elv.getChildAt(elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)) - elv.getFirstVisiblePosition());
        a1.performItemClick(a1.getChildAt(0), 0, 0);
        Intent room = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LockManageActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, room.getIntExtra("roomId", 0));
        assertEquals(Arrays.asList("101", "A", "1"),
                Arrays.asList(room.getStringExtra("room"), room.getStringExtra("building"), room.getStringExtra("floor")));

        // the newest lock firmware of the FTP server, listed after the login
        TestSupport.waitFor(() -> FtpUtils.get_ftp_success // set on the listing's thread after the SP value
                && "lock_fw_v1_6_53.bin".equals(SPUtils.getInstance().getString("ftp_lock_bin")));
    }

    @Test
    public void switchingHotelListsTheOtherHotelsRooms() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        TestSupport.logIn();
        MyApplication.getInstance().setLoginPageBack(true); // as the login screen leaves it
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        ExpandableListView elv = tabs.findViewById(R.id.elv);
        TestSupport.waitFor(() -> HARBOR.equals(texts(elv)));

        pickHotel(tabs, 1);
        TestSupport.waitForText(tabs.findViewById(R.id.hotel_name_tv), "Garden Inn");
        List<String> garden = Arrays.asList("Garden Inn", "Rooms", "Signal / Battery",
                "A-1", "111", "-97", "15%", "112", "C-3", "301");
        TestSupport.waitFor(() -> garden.equals(texts(elv)));
        // room 111's weak signal, in red on the red strip of its low battery
        TextView weak = (TextView) TestSupport.withText(elv, "-97");
        View strip = (View) weak.getParent();
        assertEquals(R.drawable.item_bottom_red_shape, shadowOf(strip.getBackground()).getCreatedFromResId());
        assertNotEquals(((GradientDrawable) strip.getBackground()).getColor().getDefaultColor(), weak.getCurrentTextColor());

        for (int room = 1; room <= 6; room++) backend.room(room).projectId = 0; // Harbor Hotel left without rooms
        pickHotel(tabs, 0);
        TestSupport.waitFor(() -> Arrays.asList("Harbor Hotel").equals(texts(elv)));
    }

    @Test
    public void aPullFifteenSecondsAfterTheLastOneReloadsTheRooms() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        TestSupport.logIn();
        MyApplication.getInstance().setLoginPageBack(true); // as the login screen leaves it
        ActivityController<TabHomeActivity> controller = TestSupport.start(TabHomeActivity.class, null);
        TabHomeActivity tabs = controller.get();
        ExpandableListView elv = tabs.findViewById(R.id.elv);
        TestSupport.waitFor(() -> HARBOR.equals(texts(elv)));
        for (int pull = 0; pull < 2; pull++) {
            tapGroup(elv, 0);
            assertTrue(elv.isGroupExpanded(0));
            TestSupport.pull(tabs.findViewById(R.id.refresh_layout));
            TestSupport.waitFor(() -> !elv.isGroupExpanded(0)); // a reload folds the groups
            controller.pause().stop().restart().resume(); // a room opened, and back
            TestSupport.idleFor(15_000);
        }
        for (int room = 1; room <= 6; room++) backend.room(room).projectId = 0; // the hotel left without rooms
        TestSupport.pull(tabs.findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> Arrays.asList("Harbor Hotel").equals(texts(elv)));
    }

    @Test
    public void aSubAccountsPullShowsItsHotelLeftWithoutRooms() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        TestSupport.logIn(TestSupport.USER + ":front");
        MyApplication.getInstance().setLoginPageBack(true); // as the login screen leaves it
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        ExpandableListView elv = tabs.findViewById(R.id.elv);
        TestSupport.waitFor(() -> texts(elv).contains("106"));
        for (int room = 1; room <= 6; room++) backend.room(room).projectId = 0; // the hotel left without rooms
        TestSupport.idleFor(16_000);
        TestSupport.pull(tabs.findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> Arrays.asList("Harbor Hotel").equals(texts(elv)));
    }

    @Test
    public void floorsListInOrderAndAFirstFloorOfAHundredRoomsShowsAtOnce() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        for (int n = 0; n < 100; n++) backend.addRoom(1, "A", "1", String.valueOf(1001 + n)); // 101 rooms
        TestSupport.mixFloors(backend);
        TestSupport.logIn();
        MyApplication.getInstance().setLoginPageBack(true); // as the login screen leaves it
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        ExpandableListView elv = tabs.findViewById(R.id.elv);
        // the first chunk already holds A-1, so the loading panel goes and the room label shows
        TestSupport.waitFor(() -> texts(elv).contains("A-1"), TestSupport::idle);
        assertEquals(View.GONE, tabs.findViewById(R.id.loading_view).getVisibility());
        TestSupport.waitFor(() -> Arrays.asList("Harbor Hotel", "Rooms", "Signal / Battery", "A-1", "A-1.5", "A-2", "A-10", "A-G", "A-M")
                .equals(texts(elv)));
    }

    /** Taps the hotel name and picks this row of the hotel popup. */
    private static void pickHotel(TabHomeActivity tabs, int row) {
        TestSupport.click(tabs.findViewById(R.id.hotel_name_tv));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestSupport.waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        RecyclerView hotels = app.getLatestPopupWindow().getContentView().findViewById(R.id.popupWindow_rv);
        hotels.measure(0, 0);
        hotels.layout(0, 0, 1000, 1000);
        TestSupport.click(hotels.getChildAt(row).findViewById(R.id.item_name_tv));
    }

    private static void tapGroup(ExpandableListView elv, int group) {
        int flat = elv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        elv.performItemClick(elv.getChildAt(flat - elv.getFirstVisiblePosition()), flat, group);
        TestSupport.idleFor(100);
    }

    /** The texts shown under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
