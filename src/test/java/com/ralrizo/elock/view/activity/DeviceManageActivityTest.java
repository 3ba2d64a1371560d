/*
 * Deletes room 101's devices and then the room through the device-management screen, which is
 * reached from the lock screen's Settings cell, and checks the results against the backend started
 * in setUp. openDeviceManage opens that screen and keeps the SettingActivity in a field, so that
 * deleted can check that both screens close. The first test removes the power switch, then the
 * lock, then the room. After each device is removed, it pauses and resumes the lock screen so the
 * grid reloads, and it checks which cells and delete buttons are still shown. The second test
 * shows that a room that still has devices is kept.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.waitForToast;
import static com.ralrizo.elock.view.activity.LockScreens.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class DeviceManageActivityTest {

    /**
     * Kept so the tests can read the records of rooms, locks and power switches after each
     * deletion.
     */
    private StandInBackend backend;
    /**
     * A controller rather than the activity, so the tests can pause and resume the lock screen and
     * make it reload its devices.
     */
    private ActivityController<LockManageActivity> lock;
    /**
     * Set by openDeviceManage and read by deleted, so openDeviceManage must run before each call
     * to deleted.
     */
    private SettingActivity settings;

    /**
     * The backend must run before the login, and the login must come before room 101 is opened,
     * because openRoom101 waits for all ten grid cells to load from it.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
        lock = LockScreens.openRoom101();
    }

    private DeviceManageActivity openDeviceManage() {
        // The SettingActivity is opened again on each call, because a deletion finishes the
        // previous one.
        settings = LockScreens.openSettings(lock.get());
        TestSupport.click(settings.deviceManageRl);
        return TestSupport.follow(settings, DeviceManageActivity.class);
    }

    /** The success toast, then after 2 s the device screen and the settings close. */
    private void deleted(DeviceManageActivity devices) {
        waitForToast("Deleted");
        TestSupport.idleFor(2000);
        assertTrue(devices.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deletesThePowerSwitchTheLockAndTheRoom() {
        DeviceManageActivity devices = openDeviceManage();
        TestSupport.click(devices.deletePowerBtn);
        confirm("Delete the power switch of this room?");
        deleted(devices);
        // The switch record stays in the backend, and only its roomId drops to 0.
        assertEquals(0, backend.powerSwitch("PS000001").roomId);
        // Removing a device leaves the lock screen open; only removing the room closes it (see the
        // end of this test).
        assertFalse(lock.get().isFinishing());

        // Pausing and resuming makes the lock screen ask the backend again, and settle waits
        // because the grid gives no sign that the answer has arrived.
        lock.pause().resume();
        LockScreens.settle();
        // There are now nine cells: "Power switch" is gone and the rest keep their order.
        assertEquals(Arrays.asList("Send password", "Send card", "QR code", "Fingerprint", "Keys", "Check-in",
                "Check-in records", "Door records", "Settings"), LockScreens.cells(lock.get()));
        devices = openDeviceManage();
        // The screen offers no delete for a power switch the room no longer has.
        assertEquals(View.GONE, devices.deletePowerBtn.getVisibility());
        TestSupport.click(devices.deleteLockBtn);
        confirm("Delete the lock of this room?");
        deleted(devices);
        assertEquals(0, backend.lock("A1B2C3D4").roomId);

        lock.pause().resume();
        LockScreens.settle();
        // The lock's removal also takes away "Fingerprint", which leaves eight cells.
        assertEquals(Arrays.asList("Send password", "Send card", "QR code", "Keys", "Check-in",
                "Check-in records", "Door records", "Settings"), LockScreens.cells(lock.get()));
        devices = openDeviceManage();
        assertEquals(View.GONE, devices.deleteLockBtn.getVisibility());
        TestSupport.click(devices.deleteRoomBtn);
        confirm("Delete this room?");
        deleted(devices);
        // Once both devices are off, the room itself can go, and the lock screen for it is
        // finished as well.
        assertNull(backend.room(1));
        assertTrue(lock.get().isFinishing());
    }

    @Test
    public void aRoomWithDevicesIsNotDeleted() {
        // Room 101 still has its lock and its power switch here, so this delete is refused.
        DeviceManageActivity devices = openDeviceManage();
        TestSupport.click(devices.deleteRoomBtn);
        confirm("Delete this room?");

        waitForToast("The room has devices and cannot be deleted!");
        // This waits through the same 2 s that a successful delete uses to close the screens,
        // which shows that nothing closes on a refusal.
        TestSupport.idleFor(2000);
        assertFalse(devices.isFinishing());
        assertNotNull(backend.room(1));
    }
}
