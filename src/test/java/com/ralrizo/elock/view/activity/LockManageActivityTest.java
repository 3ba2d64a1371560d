/*
 * Opens room lock screens as the Home tab's room cell does and checks remote unlock, the grid's
 * cells and what each cell starts. Unlocking is tested in three cases: the lock answers, the lock
 * is offline, and the account has no permission. Each shows a different result, either an
 * animation text or a toast. The grid has a cell for fingerprint and for the power switch only in
 * rooms that have them, and its column count changes with the number of cells. A room without a
 * lock refuses the lock functions but still opens Settings. Every cell starts its screen with the
 * same room and device extras.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.waitForToast;
import static com.ralrizo.elock.view.activity.LockScreens.clickCell;
import static com.ralrizo.elock.view.activity.LockScreens.openRoom101;
import static com.ralrizo.elock.view.activity.LockScreens.openRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LockManageActivityTest {

    /**
     * Kept so a test can take a device offline before it taps.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test logs in itself, because one of them needs a different account.
        backend = TestSupport.startBackend();
    }

    @Test
    public void remoteUnlockShowsTheSuccessAnimation() {
        TestSupport.logIn();
        LockManageActivity lock = openRoom101().get();
        // The room name comes from the extras the lock screen was opened with.
        assertEquals("101", lock.roomTv.getText().toString());

        TestSupport.click(lock.openLockLl);

        TestSupport.waitForText(lock.unlockTv, "Unlocked");
        assertEquals(View.VISIBLE, lock.unlockTv.getVisibility());
    }

    @Test
    public void remoteUnlockShowsTheFailureAnimationWhenTheLockDoesNotAnswer() {
        TestSupport.logIn();
        LockManageActivity lock = openRoom101().get();
        // The lock goes offline after the screen has loaded, so only the unlock request goes
        // unanswered.
        backend.setDeviceOnline("A1B2C3D4", false);

        TestSupport.click(lock.openLockLl);

        TestSupport.waitForText(lock.unlockTv, "Unlock failed");
    }

    @Test
    public void remoteUnlockWithoutPermissionToasts() {
        // This account's unlock is answered as lacking permission, so no animation starts.
        TestSupport.logIn(TestSupport.USER + ":front");
        LockManageActivity lock = openRoom101().get();

        TestSupport.click(lock.openLockLl);

        waitForToast("You do not have permission for this operation");
        // Stays INVISIBLE: the failure comes as a toast, not as the unlock text.
        assertEquals(View.INVISIBLE, lock.unlockTv.getVisibility());
    }

    @Test
    public void gridShowsFingerprintAndPowerSwitchOnlyWhenTheRoomHasThem() {
        TestSupport.logIn();
        LockManageActivity full = openRoom101().get();
        assertEquals(Arrays.asList("Send password", "Send card", "QR code", "Fingerprint", "Keys", "Check-in",
                "Check-in records", "Door records", "Power switch", "Settings"), LockScreens.cells(full));
        // Ten cells are laid out in four columns, and the eight cells below in three.
        assertEquals(4, full.gridView.getNumColumns());

        // room 105: a lock without fingerprint, no power switch
        LockManageActivity plain = openRoom(5, "105", "B", "1").get();
        LockScreens.settle();
        assertEquals(Arrays.asList("Send password", "Send card", "QR code", "Keys", "Check-in",
                "Check-in records", "Door records", "Settings"), LockScreens.cells(plain));
        assertEquals(3, plain.gridView.getNumColumns());
    }

    @Test
    public void roomWithoutALockRefusesTheLockFunctions() {
        TestSupport.logIn();
        // Room 102 has no lock bound, so the lock functions must refuse.
        LockManageActivity lock = openRoom(2, "102", "A", "1").get();
        LockScreens.settle();

        TestSupport.click(lock.openLockLl);
        waitForToast("No lock is bound to this room");
        assertEquals(View.INVISIBLE, lock.unlockTv.getVisibility());

        clickCell(lock, R.string.lock_manage_send_password);
        // Sending a password needs a lock, so no screen starts.
        assertNull(shadowOf(lock).getNextStartedActivity());

        clickCell(lock, R.string.lock_manage_setting);
        Intent settings = shadowOf(lock).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Settings still opens without a lock, with an empty lockId.
        assertEquals("", settings.getStringExtra("lockId"));
    }

    @Test
    public void eachCellOpensItsScreenWithTheRoomsIds() {
        TestSupport.logIn();
        LockManageActivity lock = openRoom101().get();
        // A LinkedHashMap keeps the order in which the entries were put, so the cells are tapped
        // in that order.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.string.lock_manage_send_password, SendPasswordActivity.class);
        screens.put(R.string.lock_manage_send_card, SendCardActivity.class);
        screens.put(R.string.lock_manage_scan_code, ScanCodeActivity.class);
        screens.put(R.string.lock_manage_fingerprint, FingerprintActivity.class);
        screens.put(R.string.lock_manage_key_manage, KeyManageActivity.class);
        screens.put(R.string.lock_manage_checkIn, CheckInActivity.class);
        screens.put(R.string.lock_manage_checkIn_manage, CheckInManageActivity.class);
        screens.put(R.string.lock_manage_door_record, DoorRecordActivity.class);
        screens.put(R.string.lock_manage_power_switch, PowerSwitchActivity.class);
        screens.put(R.string.lock_manage_setting, SettingActivity.class);

        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            clickCell(lock, screen.getKey());
            // Reading the intent takes it off the queue, so each loop pass sees only the screen
            // its own tap started.
            Intent intent = shadowOf(lock).getNextStartedActivity();
            assertEquals(screen.getValue().getName(), intent.getComponent().getClassName());
            Bundle extras = intent.getExtras();
            assertEquals(1, extras.getInt("roomId"));
            assertEquals("101", extras.getString("room"));
            assertEquals("A", extras.getString("building"));
            assertEquals("1", extras.getString("floor"));
            // The lock and power-switch ids come from what the lock screen loaded, not from the
            // four extras openRoom puts.
            assertEquals("1", extras.getString("lockId"));
            assertEquals("A1B2C3D4", extras.getString("lockHardwareId"));
            assertEquals("1", extras.getString("pwrSwitchId"));
            assertEquals("PS000001", extras.getString("pwrHardwareId"));
        }
    }
}
