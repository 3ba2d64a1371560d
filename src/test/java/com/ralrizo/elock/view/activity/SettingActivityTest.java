package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.waitForToast;
import static com.ralrizo.elock.view.activity.LockScreens.openRoom101;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.SettingActivityModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.StandInBackend;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
    }

    @Test
    public void latchAndPassageSwitchesFollowTheLocksAnswer() {
        Store.Lock lock = backend.lock("A1B2C3D4");
        // Set before the screen opens, so the status query shows passage mode on and latch off.
        lock.passagewayMode = true;
        SettingActivity settings = LockScreens.openSettings(openRoom101().get());
        TestSupport.waitFor(() -> settings.openSwitch.isChecked());
        assertFalse(settings.lockSwitch.isChecked());
        assertEquals("A1B2C3D4", settings.lockNumberTv.getText().toString());

        TestSupport.click(settings.lockSwitch);
        // The tap itself does not flip the switch; the switch follows the lock's answer.
        assertFalse(settings.lockSwitch.isChecked()); // until the lock answers
        waitForToast("Turned on");
        assertTrue(settings.lockSwitch.isChecked());
        // The backend lock is now frozen, matching the switch.
        assertTrue(lock.freeze);

        TestSupport.click(settings.openSwitch);
        waitForToast("Turned off");
        assertFalse(settings.openSwitch.isChecked());
        assertFalse(lock.passagewayMode);
    }

    @Test
    public void switchStaysWhenTheLockDoesNotAnswer() {
        SettingActivity settings = LockScreens.openSettings(openRoom101().get());
        LockScreens.settle();
        // Once the screen has settled, the lock stops answering.
        backend.setDeviceOnline("A1B2C3D4", false);

        TestSupport.click(settings.lockSwitch);

        waitForToast("Setting failed");
        assertFalse(settings.lockSwitch.isChecked());
        assertFalse(backend.lock("A1B2C3D4").freeze);
    }

    @Test
    public void theLockStatusQueryAnswersWhenNoStatusComes() {
        SettingActivityModel model = new SettingActivityModel();
        // A one-element array lets the anonymous listener count failures while waitFor polls the
        // count.
        int[] failed = new int[1];
        IHttpCallBackListener listener = new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                fail("no status came");
            }

            @Override
            public void callBackFail(int errorCode) {
                failed[0]++;
            }
        };
        // room 102 has no lock: the reply's data is empty
        model.setRoomId(2);
        model.getRoomLockAndOpenModeStatus(listener);
        TestSupport.waitFor(() -> failed[0] == 1);

        // no reply (the request fails)
        SPUtils.getInstance().put("url", backend.url() + "gone/");
        model.getRoomLockAndOpenModeStatus(listener);
        TestSupport.waitFor(() -> failed[0] == 2);
    }

    @Test
    public void rowsOpenRoomInfoBatteryUpdateAndDeviceManagement() {
        SettingActivity settings = LockScreens.openSettings(openRoom101().get());
        View[] rows = {settings.roomInfoRl, settings.powerSignalRl, settings.deviceManageRl, settings.updateRl};
        Class<?>[] screens = {SetRoomInfoActivity.class, PowerSignalActivity.class, DeviceManageActivity.class,
                UpdateActivity.class};
        for (int i = 0; i < rows.length; i++) {
            TestSupport.click(rows[i]);
            // getNextStartedActivity removes each intent so every row is checked against its own;
            // the last row uses peek, which leaves its intent for follow.
            Intent next = i < rows.length - 1 ? shadowOf(settings).getNextStartedActivity()
                    : shadowOf(settings).peekNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("A1B2C3D4", next.getStringExtra("lockHardwareId"));
        }

        UpdateActivity update = TestSupport.follow(settings, UpdateActivity.class);
        // The update screen opens with its update button hidden.
        assertEquals(View.GONE, update.updateBtn.getVisibility());
    }
}
