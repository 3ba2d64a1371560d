/*
 * Logs in, waits for the Home tab's list to fill, then logs out from the Mine tab through its
 * confirm dialog. It checks that the backend no longer knows the saved token and the app reports
 * logged out. It also checks that the Mine header is reset and the Home tab shows its empty view
 * with no groups.
 */
package com.ralrizo.elock.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.view.activity.TabHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentLogoutTest {

    @Test
    public void logOutFromTheMineTabEmptiesTheHomeTab() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        TestSupport.logIn();
        // The token is read before logging out, because logging out clears it and it is needed to
        // ask the backend about the session.
        String token = SPUtils.getInstance().getString("token");
        MyApplication.getInstance().setLoginPageBack(true); // as the login screen leaves it
        TabHomeActivity tabs = TestSupport.launch(TabHomeActivity.class);
        FragmentManager fragments = tabs.getSupportFragmentManager();
        HomeFragment home = (HomeFragment) fragments.findFragmentByTag("HOME");
        MineFragment mine = (MineFragment) fragments.findFragmentByTag("MINE");
        // Waiting for groups first means the later zero count can only come from the logout
        // emptying the list.
        TestSupport.waitFor(() -> home.elv.getExpandableListAdapter().getGroupCount() > 0);
        TestSupport.click(tabs.findViewById(R.id.mine_rb));

        TestSupport.click(mine.logoutBtn);
        // The logout button only opens a confirm dialog; nothing is sent until its confirm view is
        // clicked.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_confirm_tv));

        TestSupport.waitFor(() -> "Logged out".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(backend.hasSession(token));
        assertFalse(MyApplication.getInstance().isLogin());
        assertEquals("Log in / Register", mine.userNameTv.getText().toString());
        assertEquals(View.INVISIBLE, mine.logoutBtn.getVisibility());
        TestSupport.click(tabs.findViewById(R.id.home_rb));
        assertEquals(0, home.elv.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, home.emptyView.getVisibility());
        assertEquals(View.GONE, home.roomView.getVisibility());
    }
}
