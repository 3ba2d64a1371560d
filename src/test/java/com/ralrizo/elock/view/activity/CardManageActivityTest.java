/*
 * Checks lock 1's card list loaded from the backend. A pull shows a holder changed on the server,
 * a tap opens the change screen for that card, and a pull after the last card is gone leaves only
 * the header.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.bean.KeyListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Card list of lock 1 (started directly: nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class CardManageActivityTest {

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
    }

    @Test
    public void listRefreshAndAChangeFromTheList() {
        CardManageActivity a = TestSupport.launch(CardManageActivity.class, KeyScreens.fromLockScreen(CardManageActivity.class));
        ListView list = a.findViewById(R.id.list_view);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2); // the header and card 3A4B5C6D

        // Changed only in the backend's record; the list shows the change only after the pull
        // reloads it.
        KeyScreens.key(3).holder = "Night Cleaner";
        TestSupport.pull(a.findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> "Night Cleaner".equals(((KeyListBean.RowsBean) list.getAdapter().getItem(1)).getHolder()));

        TestSupport.tapRow(list, 1);
        AmendActivity amend = TestSupport.follow(a, AmendActivity.class);
        // The tapped row hands its card number to the change screen.
        assertEquals("3A4B5C6D", amend.getIntent().getStringExtra("cardNumber"));
        TestSupport.click(amend.findViewById(R.id.end_time_tv));
        TestSupport.pick(2030);
        KeyScreens.tapForToast(amend.findViewById(R.id.amend_btn), R.string.amend_toast_amend_success);

        // the lock's last card deleted: the pull ends on the header alone
        KeyScreens.drop(3);
        TestSupport.pull(a.findViewById(R.id.refresh_layout));
        // The list's translation back at 0 shows the pull itself has ended, not only the reload,
        // even though the result is empty.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1 && list.getTranslationY() == 0);
    }
}
