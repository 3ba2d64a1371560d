/*
 * Exercises the password-management screen. Its ViewPager holds an online page and an offline
 * page, each a fragment with its own list and refresh layout. KeyScreens.start prepares the key
 * data. The test changes keys there, pulls to refresh and reads the lists back, and also opens the
 * amend screen from an online row. Each list's first row is a header, so every count is one more
 * than the keys shown.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.bean.KeyListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password lists of lock 1 (started directly: nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class PasswordManageActivityTest {

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
    }

    @Test
    public void listsRefreshAndAChangeFromTheList() {
        PasswordManageActivity a = TestSupport.launch(PasswordManageActivity.class,
                KeyScreens.fromLockScreen(PasswordManageActivity.class));
        ViewPager pager = a.findViewById(R.id.view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Both lists are taken once and reused for every later check, including the checks after
        // each refresh.
        ListView online = pages.getItem(0).getView().findViewById(R.id.list_view);
        ListView offline = pages.getItem(1).getView().findViewById(R.id.list_view);
        // Three online rows are the header plus two keys; two offline rows are the header plus one
        // key.
        TestSupport.waitFor(() -> online.getAdapter().getCount() == 3 && offline.getAdapter().getCount() == 2); // with the header

        TestSupport.click(TestSupport.withText(a.findViewById(R.id.tab_layout), TestSupport.text(R.string.send_password_tab_offline)));
        assertEquals(1, pager.getCurrentItem());
        // Key 6 is changed on the backend side only. Row 1 of the offline list, the first row
        // below the header, has to show the new number after the pull, which proves the refresh
        // reloads from the backend.
        KeyScreens.key(6).phoneNumber = "13911112222";
        TestSupport.pull(pages.getItem(1).getView().findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> "13911112222".equals(((KeyListBean.RowsBean) offline.getAdapter().getItem(1)).getPhoneNumber()));

        TestSupport.click(TestSupport.withText(a.findViewById(R.id.tab_layout), TestSupport.text(R.string.send_password_tab_online)));
        // Online row 2 is the second key after the header.
        TestSupport.tapRow(online, 2); // key 1
        AmendActivity amend = TestSupport.follow(a, AmendActivity.class);
        TestSupport.click(amend.findViewById(R.id.end_time_tv));
        TestSupport.pick(2030);
        KeyScreens.tapForToast(amend.findViewById(R.id.amend_btn), R.string.amend_toast_amend_success);

        // the lock's last passwords deleted: each pull ends on the header alone
        KeyScreens.drop(1);
        // With keys 1, 2 and 6 gone, both pages have no keys left to list.
        KeyScreens.drop(2);
        KeyScreens.drop(6);
        TestSupport.pull(pages.getItem(0).getView().findViewById(R.id.refresh_layout));
        // Besides a header-only count, the wait needs the list's translationY back at 0, so a
        // refresh that never ends with an empty result fails here.
        TestSupport.waitFor(() -> online.getAdapter().getCount() == 1 && online.getTranslationY() == 0);
        TestSupport.click(TestSupport.withText(a.findViewById(R.id.tab_layout), TestSupport.text(R.string.send_password_tab_offline)));
        TestSupport.pull(pages.getItem(1).getView().findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> offline.getAdapter().getCount() == 1 && offline.getTranslationY() == 0);
    }
}
