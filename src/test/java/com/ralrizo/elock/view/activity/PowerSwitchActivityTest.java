/*
 * Tests room 101's power-switch screen, opened from the lock screen's grid cell, against a backend
 * whose switch PS000001 can be set on, offline or busy. toggle taps the switch, checks the confirm
 * dialog's question and confirms it. Separate tests cover a switch that does not answer, and
 * leaving the screen right after it starts. The daily-use test requires each seeded use to appear
 * as one row on its day's page and as a slice of the pie at the use's midpoint. Native graphics
 * mode lets the pie's pixels be read back from a drawn bitmap.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.cell;
import static com.ralrizo.elock.TestSupport.text;
import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import standin.backend.StandInBackend;

/** The power switch of room 101, opened from the lock screen's grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PowerSwitchActivityTest {

    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
    }

    /** Room 101's lock screen, its power-switch cell. */
    private PowerSwitchActivity open() {
        LockManageActivity lock = LockScreens.openRoom101().get();
        LockScreens.clickCell(lock, R.string.lock_manage_power_switch);
        return TestSupport.follow(lock, PowerSwitchActivity.class);
    }

    /** Taps the switch and confirms the question the dialog asks. */
    private static void toggle(Switch power, int question) {
        TestSupport.click(power);
        TextView asked = ShadowDialog.getLatestDialog().findViewById(R.id.hint_content_tv);
        assertEquals(text(question), asked.getText().toString());
        // Toasts are cleared before confirming, so the next toast wait can only match the toast
        // from this action.
        ShadowToast.reset();
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.hint_confirm_tv));
    }

    @Test
    public void theSwitchShowsItsStateAndTogglesAfterAConfirm() {
        backend.powerSwitch("PS000001").on = true;
        PowerSwitchActivity a = open();
        // The title is the room number, a dash, and the power-switch title.
        assertTrue(DeviceScreens.shows(a.findViewById(R.id.title_bar), "101 - " + text(R.string.power_switch_title)));
        Switch power = a.findViewById(R.id.power_switch);
        // The checked state comes from the status query, so the test waits for it.
        TestSupport.waitFor(power::isChecked);

        toggle(power, R.string.power_switch_dialog_tv_off);
        waitForToast(R.string.power_switch_toast_off_success);
        assertFalse(power.isChecked());
        assertFalse(backend.powerSwitch("PS000001").on);

        toggle(power, R.string.power_switch_dialog_tv_on);
        waitForToast(R.string.power_switch_toast_on_success);
        assertTrue(power.isChecked());
        assertTrue(backend.powerSwitch("PS000001").on);
    }

    @Test
    public void aSwitchThatDoesNotAnswerHasItsTexts() {
        backend.setDeviceOnline("PS000001", false);
        PowerSwitchActivity a = open();
        waitForToast(R.string.power_switch_toast_query_fail);
        Switch power = a.findViewById(R.id.power_switch);
        // Turning on is the question asked, because the failed query left the switch off.
        toggle(power, R.string.power_switch_dialog_tv_on);
        waitForToast(R.string.power_switch_toast_remote_fail);
        assertFalse(power.isChecked());
        assertFalse(backend.powerSwitch("PS000001").on);
    }

    @Test
    public void leftWithinHalfASecondTheScreenShowsNothingMore() {
        // a busy switch: the status query fails, and its popup would close 1 s later
        backend.setDeviceBusy("PS000001", true);
        LockManageActivity lock = LockScreens.openRoom101().get();
        LockScreens.clickCell(lock, R.string.lock_manage_power_switch);
        ActivityController<PowerSwitchActivity> left = TestSupport.start(PowerSwitchActivity.class,
                TestSupport.nextStarted(lock, PowerSwitchActivity.class));
        // The screen is torn down at once, before the busy switch's query result arrives.
        left.pause().stop().destroy();

        // no "Querying..." comes up after the screen is gone: the lock screen's unlock still answers taps
        TestSupport.click(lock.openLockLl);
        TestSupport.waitForText(lock.unlockTv, "Unlocked");
    }

    @Test
    public void eachDayTabListsThatDaysUseAndDrawsItInThePie() {
        // the seeded use of PS000001: started 26, 50 and 74 hours ago, for 2, 2 and 1 hours
        long now = System.currentTimeMillis();
        // Each row is {hours before now that the use started, its length in hours}.
        long[][] uses = {{26, 2}, {50, 2}, {74, 1}};
        String[] types = {text(R.string.power_switch_item_tv_card_online), text(R.string.power_switch_item_tv_remote),
                text(R.string.power_switch_item_tv_back_lock)};
        PowerSwitchActivity a = open();
        // The tab strip's first child holds the tab views, so child index day is the tab for that
        // many days back, with 0 being Today.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(0);
        // Uses 26, 50 and 74 h back fall 1–2, 2–3 and 3–4 calendar days back. Day 3 therefore gets
        // the 50 h use before 02:00 and the 74 h use after it. Today is visited twice, but no use
        // is under 24 h old, so seen never counts a use twice.
        int seen = 0;
        // 3 days ago straight from Today (day 3 always has a use), back to Today, then to pages made before
        for (int day : new int[]{0, 3, 0, 2, 1, 4, 5, 6}) {
            TestSupport.click(tabs.getChildAt(day));
            // A FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
            // the tapped tab's page is found by that tag.
            View page = a.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + day).getView();
            ListView list = page.findViewById(R.id.pie_lv);
            Bitmap pie = null;
            for (int u = 0; u < uses.length; u++) {
                // The page for a use is the number of calendar days between its start date and
                // today. For example, 26 h back from 01:00 is 23:00 two days earlier, which is
                // page 2, not page 1.
                long start = now - uses[u][0] * 3600_000L;
                if (ChronoUnit.DAYS.between(LocalDate.ofInstant(Instant.ofEpochMilli(start), ZoneId.systemDefault()),
                        LocalDate.now()) != day) continue;
                seen++;
                // Uses start 24 h apart, so no two share a day and each matched page lists exactly
                // one row.
                TestSupport.waitFor(() -> list.getCount() == 1);
                assertEquals(types[u], cell(list, 0, R.id.type_tv));
                // the slice's middle, half way out from the centre of the 24-hour dial
                pie = draw(page.findViewById(R.id.pie_view));
                // The midpoint is the start plus half the length: the length in hours times 1 800
                // 000 ms.
                LocalTime middle = LocalTime.ofInstant(Instant.ofEpochMilli(start + uses[u][1] * 1800_000L),
                        ZoneId.systemDefault());
                // The dial spreads 86 400 s over 360°, 240 s per degree, and starts at the top,
                // hence minus 90°. For example, 06:00 is 21 600 s, giving 90° − 90° = 0°, the
                // right side.
                double angle = Math.toRadians(middle.toSecondOfDay() / 240.0 - 90);
                // The centre is at 300 pt and the sample point 90 pt out from it, both converted
                // to pixels like the 600 pt bitmap, so the point sits inside the slice.
                int c = AdaptScreenUtils.pt2Px(300);
                int r = AdaptScreenUtils.pt2Px(90);
                assertEquals(0xFF4C7BFF, pie.getPixel(c + (int) (r * Math.cos(angle)), c + (int) (r * Math.sin(angle))));
            }
            // A page that none of the uses falls on must have an empty list.
            if (pie == null) {
                assertEquals(0, list.getCount());
            }
        }
        assertEquals(3, seen);
    }

    private static Bitmap draw(View pie) {
        // The bitmap is a square 600 pt on a side, twice the 300 pt centre used by the checks.
        int size = AdaptScreenUtils.pt2Px(600);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap));
        return bitmap;
    }
}
