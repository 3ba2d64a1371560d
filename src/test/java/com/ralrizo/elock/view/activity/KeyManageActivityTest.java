/*
 * Opens the key manager from room 101's lock screen, taps through its tabs, and checks which rows
 * show and what a tap on each does. A key that is out of use only gives a toast, while a card in
 * use opens the edit screen with its number. The card is then cancelled on the edit screen while
 * the key manager is stopped behind it, and restarting the key manager must show the card as out
 * of use.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.bean.KeyListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Keys (from the lock screen's grid): the tabs' lists, a key out of use, a card cancelled. */
@RunWith(RobolectricTestRunner.class)
public class KeyManageActivityTest {

    @Before
    public void setUp() throws Exception {
        // Gives a fresh, logged-in backend, which the lock screen and the key checks both read.
        KeyScreens.start();
    }

    /** The list of the tab that is showing. */
    private static ListView shownList(KeyManageActivity keys) {
        // The pager's adapter returns the fragment for the current page, and that fragment's view
        // holds the list, so the tab must already be created.
        ViewPager pager = keys.findViewById(R.id.view_pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        return adapter.getItem(pager.getCurrentItem()).getView().findViewById(R.id.key_manage_lv);
    }

    private static KeyListBean.RowsBean row(ListView list, int i) {
        // Adapter items are the parsed key rows, so their type and in-use flag can be read
        // directly.
        return (KeyListBean.RowsBean) list.getAdapter().getItem(i);
    }

    /**
     * Both the row count and the first row's type are checked, because a tab's list can still show
     * the rows of the tab before it.
     */
    private static void waitForRows(KeyManageActivity keys, int type, int count) {
        TestSupport.waitFor(() -> {
            ListView list = shownList(keys);
            return list.getAdapter().getCount() == count && row(list, 0).getType() == type;
        });
    }

    @Test
    public void cancelACardAndComeBackToTheCardTab() {
        // as a room cell of the Home tab starts it
        LockManageActivity lock = LockScreens.openRoom(1, "101", "A", "1").get();
        GridView grid = lock.findViewById(R.id.grid_view);
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 10); // with fingerprint and power switch
        View keysCell = TestSupport.withText(grid, TestSupport.text(R.string.lock_manage_key_manage));
        // The tap uses the cell's position in the grid and the cell view itself, as a real tap
        // would.
        int position = grid.getPositionForView(keysCell);
        grid.performItemClick(keysCell, position, position);
        ActivityController<KeyManageActivity> controller =
                TestSupport.start(KeyManageActivity.class, TestSupport.nextStarted(lock, KeyManageActivity.class));
        KeyManageActivity keys = controller.get();

        // online passwords: key 1 in use, key 2 out of use
        waitForRows(keys, 6, 2);
        ListView list = shownList(keys);
        // Row 0 is the key that is out of use.
        assertFalse(row(list, 0).isUsing());
        TestSupport.tapRow(list, 0);
        assertEquals(TestSupport.text(R.string.key_manage_toast_key_logout), TestSupport.toast());
        // A key that is out of use starts no screen; the toast is all that happens.
        assertEquals(null, shadowOf(keys).getNextStartedActivity());

        TestSupport.click(TestSupport.withText(keys.findViewById(R.id.tab_layout), TestSupport.text(R.string.key_manage_tab_online_card)));
        // The card tab holds one row, of type 3.
        waitForRows(keys, 3, 1);
        TestSupport.tapRow(shownList(keys), 0);
        // A card in use leads to the edit screen with the type "card" and the card's number as
        // extras.
        Intent toAmend = shadowOf(keys).getNextStartedActivity();
        assertEquals("card", toAmend.getStringExtra("type"));
        assertEquals("3A4B5C6D", toAmend.getStringExtra("cardNumber"));
        // Stopped as if covered by the edit screen, so that restarting it later makes it reload.
        controller.pause().stop();

        AmendActivity amend = TestSupport.launch(AmendActivity.class, toAmend);
        TestSupport.click(amend.findViewById(R.id.cancel_btn));
        // The cancel waits for this confirm in the hint dialog.
        TestSupport.click(KeyScreens.dialogConfirm());
        TestSupport.waitForToast(R.string.amend_toast_cancel_success);
        // After the cancel, key 3's status in the backend is 2.
        assertEquals(2, KeyScreens.key(3).status);
        amend.finish();

        // back on the card tab, which shows the card now out of use
        controller.restart().resume();
        // The count stays at 1, so the wait has to check the in-use flag to see the reload.
        TestSupport.waitFor(() -> shownList(keys).getAdapter().getCount() == 1 && !row(shownList(keys), 0).isUsing());
        assertEquals(3, row(shownList(keys), 0).getType());
    }
}
