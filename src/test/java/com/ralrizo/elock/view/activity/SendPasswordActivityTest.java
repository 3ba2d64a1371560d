package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Store;

/** Passwords on lock A1B2C3D4 (room 101): the online tab and the offline tab. */
@RunWith(RobolectricTestRunner.class)
public class SendPasswordActivityTest {

    private SendPasswordActivity a;

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
        a = TestSupport.launch(SendPasswordActivity.class, KeyScreens.fromLockScreen(SendPasswordActivity.class));
    }

    /**
     * Returns the view of pager page i. This needs the adapter to hand back the fragments the
     * pager has already attached, since a fragment that was never added has no view and
     * findViewById would be called on null.
     */
    private View page(int i) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Switches tabs by tapping the one labelled with the offline string, checks that the pager
     * moved to page 1, and returns that page.
     */
    private View offlinePage() {
        TestSupport.click(TestSupport.withText(a.findViewById(R.id.tab_layout), TestSupport.text(R.string.send_password_tab_offline)));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        return page(1);
    }

    @Test
    public void randomOnlinePasswordIsSent() {
        View p = page(0);
        assertFalse(((RadioGroup) p.findViewById(R.id.online_rg)).isBaselineAligned()); // a preset label that wraps stays inside the group
        TestSupport.click(p.findViewById(R.id.one_month_rb));
        TestSupport.click(p.findViewById(R.id.online_end_time_tv));
        TestSupport.pick(2031, 3, 10, 8, 0, 0);
        assertEquals("2031-03-10 08:00", ((TextView) p.findViewById(R.id.online_end_time_tv)).getText().toString());
        TestSupport.click(p.findViewById(R.id.random_btn));
        String password = ((EditText) p.findViewById(R.id.online_password_et)).getText().toString();
        // The random button fills in exactly six digits; if it does not, the password itself
        // becomes the failure message.
        assertTrue(password, password.matches("\\d{6}"));
        KeyScreens.tapForToast(p.findViewById(R.id.send_online_password_btn), R.string.send_password_toast_success);
        Store.Key k = KeyScreens.newestKey();
        assertEquals(6, k.type);
        assertEquals(password, k.password);
        assertEquals(1, k.status);
    }

    @Test
    public void offlinePasswordOfEachModeIsCreatedThenSent() {
        View p = offlinePage();
        assertFalse(((RadioGroup) p.findViewById(R.id.online_rg)).isBaselineAligned()); // a mode label that wraps stays inside the group
        assertFalse(((Button) p.findViewById(R.id.create_btn)).isAllCaps()); // in capitals it took the room of the last digits
        // Each pair is a mode's radio button and the subType the store must record for it, e.g.
        // limit_rb gives 4 and cycle_rb gives 3.
        int[][] modes = {{R.id.limit_rb, 4}, {R.id.forever_rb, 1}, {R.id.once_rb, 2}, {R.id.empty_rb, 5}, {R.id.cycle_rb, 3}};
        for (int[] mode : modes) {
            TestSupport.click(p.findViewById(mode[0]));
            // Only the cyclic mode needs days and hours: row 9 of the days popup is the weekend
            // choice, and the hour pickers set 09:00 and 18:00.
            if (mode[1] == 3) {
                TestSupport.click(p.findViewById(R.id.cycle_time_tv));
                PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                TestSupport.tapRow(days.getContentView().findViewById(R.id.popup_lv), 9);
                TestSupport.click(days.getContentView().findViewById(R.id.popup_confirm_tv));
                TestSupport.click(p.findViewById(R.id.cycle_start_time_tv));
                TestSupport.pick(9);
                TestSupport.click(p.findViewById(R.id.cycle_end_time_tv));
                TestSupport.pick(18);
                assertEquals(TestSupport.text(R.string.send_password_cycle_weekend), ((TextView) p.findViewById(R.id.cycle_time_tv)).getText().toString());
                assertEquals("09:00", ((TextView) p.findViewById(R.id.cycle_start_time_tv)).getText().toString());
                assertEquals("18:00", ((TextView) p.findViewById(R.id.cycle_end_time_tv)).getText().toString());
            }
            // Create must come before send: it fills the offline password field, which send then
            // submits.
            KeyScreens.tapForToast(p.findViewById(R.id.create_btn), R.string.send_password_toast_offline_success);
            String password = ((EditText) p.findViewById(R.id.offline_password_et)).getText().toString();
            KeyScreens.tapForToast(p.findViewById(R.id.send_offline_password_btn), R.string.send_password_toast_success);
            Store.Key k = KeyScreens.newestKey();
            // Every offline password is stored with type 5, so only subType tells the modes apart.
            assertEquals(5, k.type);
            assertEquals(mode[1], k.subType);
            assertEquals(password, k.password);
            if (mode[1] == 3) {
                assertEquals(2145888000000L, k.validUntil); // the window the cyclic password was made for
            }
        }
    }

    @Test
    public void nothingIsSentWithoutAPassword() {
        // With the online field empty, send is refused on the page with the password error.
        TestSupport.click(page(0).findViewById(R.id.send_online_password_btn));
        assertEquals(TestSupport.text(R.string.send_password_tv_error_password),
                ((TextView) page(0).findViewById(R.id.error_tv)).getText().toString());
        View p = offlinePage();
        // On the offline tab the refusal instead asks for a password to be created first.
        TestSupport.click(p.findViewById(R.id.send_offline_password_btn));
        assertEquals(TestSupport.text(R.string.send_password_tv_error_create_password),
                ((TextView) p.findViewById(R.id.error_tv)).getText().toString());
        // The newest key id stays 6, so neither refusal reached the store.
        assertEquals(6, KeyScreens.newestKey().id);
    }
}
