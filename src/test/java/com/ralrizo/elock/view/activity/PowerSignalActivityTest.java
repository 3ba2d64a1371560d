/*
 * Tests the battery-and-signal screen reached from room 101's lock settings, against a backend
 * whose devices can be set online or offline. setUp logs in and stores a firmware file name, which
 * the presenter compares with the lock's version to decide whether to offer an update. The tests
 * cover a full query with clock calibration and update, a lock that does not answer and a screen
 * left mid-query, and the presenter's version rule on its own.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.presenter.PowerSignalActivityPresenter;
import com.ralrizo.elock.util.PopupWindowUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class PowerSignalActivityTest {

    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
        // the newest lock firmware on the FTP server, as FtpUtils.get_ftp_bins stores it after login
        SPUtils.getInstance().put("ftp_lock_bin", "lock_fw_v1_6_53.bin");
    }

    private PowerSignalActivity open() {
        // Goes from the lock screen to settings to the power-signal row, following each started
        // intent into the next activity.
        SettingActivity settings = LockScreens.openSettings(LockScreens.openRoom101().get());
        TestSupport.click(settings.powerSignalRl);
        return TestSupport.follow(settings, PowerSignalActivity.class);
    }

    @Test
    public void batterySignalClockRegulateAndFirmwareUpdate() {
        PowerSignalActivity screen = open();
        TestSupport.waitForText(screen.powerTv, "85%");
        assertEquals("-70", screen.signalTv.getText().toString());
        // The lock reports 6.52 and the stored file is 6_53, so both the regulate and update
        // buttons show.
        TestSupport.waitForText(screen.version_tv, "6.52");
        assertEquals(View.VISIBLE, screen.regulateBtn.getVisibility());
        assertEquals(View.VISIBLE, screen.update_bin_Btn.getVisibility());
        // The time shown before calibration is kept so the check after it can see that the text
        // changed.
        String slowClock = screen.lockTimeTv.getText().toString();

        TestSupport.click(screen.regulateBtn);
        waitForToast("Lock time calibrated");
        // Calibration must leave the backend lock's clock offset at 0.
        assertEquals(0, backend.lock("A1B2C3D4").clockOffset);
        assertNotEquals(slowClock, screen.lockTimeTv.getText().toString());

        // the broker answers an error while the lock's gateway is away: the screen says the send failed
        backend.setDeviceOnline("GW01A2B3C4D5", false);
        // With the gateway offline, the update send fails with the failure toast below.
        TestSupport.click(screen.update_bin_Btn);
        waitForToast("发送更新指令失败：0");
        // A failed send leaves the lock's version as it was.
        assertEquals("6.52", backend.lock("A1B2C3D4").firmwareVersion);

        backend.setDeviceOnline("GW01A2B3C4D5", true);
        TestSupport.click(screen.update_bin_Btn);
        TestSupport.waitFor(() -> "6.53".equals(backend.lock("A1B2C3D4").firmwareVersion));
    }

    @Test
    public void queryFailsWhenTheLockDoesNotAnswer() {
        // The lock is offline before the screen opens, so the first query fails, the regulate
        // button stays gone and the battery text stays blank.
        backend.setDeviceOnline("A1B2C3D4", false);

        PowerSignalActivity screen = open();

        waitForToast("Query failed");
        assertEquals(View.GONE, screen.regulateBtn.getVisibility());
        assertEquals("", screen.powerTv.getText().toString());

        // left while "Querying..." shows: the lock screen's unlock still answers taps
        LockManageActivity lock = LockScreens.openRoom101().get();
        SettingActivity settings = LockScreens.openSettings(lock);
        TestSupport.click(settings.powerSignalRl);
        // Started by hand from the intent the settings screen fired, so that it can be destroyed
        // while its loading popup is still up.
        ActivityController<PowerSignalActivity> left = TestSupport.start(PowerSignalActivity.class,
                TestSupport.nextStarted(settings, PowerSignalActivity.class));
        TestSupport.waitFor(PopupWindowUtils::getIsShowLoadingPopupWindow);
        left.pause().stop().destroy();
        backend.setDeviceOnline("A1B2C3D4", true);
        TestSupport.click(lock.openLockLl);
        TestSupport.waitForText(lock.unlockTv, "Unlocked");
    }

    @Test
    public void firmwareIsOfferedOnlyForANewerMinorOfTheSameMajorFrom650() {
        // Built with a null view, the presenter is used only for its version rule.
        PowerSignalActivityPresenter presenter = new PowerSignalActivityPresenter(null);
        // With the stored file at 6_53: 6.52 is older and offered; 6.53 is equal; 6.49 is below
        // 6.50; 7.52 is a different major; null is refused.
        assertTrue(presenter.isUpdateLock("6.52"));
        assertFalse(presenter.isUpdateLock("6.53"));
        assertFalse(presenter.isUpdateLock("6.49"));
        assertFalse(presenter.isUpdateLock("7.52"));
        assertFalse(presenter.isUpdateLock(null));
        // Clearing the stored file name makes even 6.52 refused.
        SPUtils.getInstance().put("ftp_lock_bin", "");
        assertFalse(presenter.isUpdateLock("6.52"));
    }
}
