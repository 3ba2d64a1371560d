package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.presenter.ServiceSetPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class ServiceSetActivityTest {

    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @Test
    public void theServerIsChosenAndOnlyAGoodAddressIsSaved() {
        SPUtils.getInstance().remove("ip"); // no private server yet: only the public one can be chosen
        SPUtils.getInstance().put("service", 1);
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        TestSupport.click(login.serviceSetTv);
        ServiceSetActivity set = TestSupport.follow(login, ServiceSetActivity.class);
        assertTrue(set.serviceRb.isChecked());
        // With no ip saved, the private-server button cannot be chosen.
        assertFalse(set.networkRb.isClickable());

        set.ipEt.setText("127.0.0.300");
        // While the address field holds text, the button saves; once an address is saved it reads
        // Search again.
        assertEquals("Save", set.searchBtn.getText().toString());
        TestSupport.click(set.searchBtn);
        TestSupport.waitForToast(text(R.string.service_set_toast_ip));
        // getString returns "" for a missing key, so this shows that nothing was saved.
        assertEquals("", SPUtils.getInstance().getString("ip"));

        set.ipEt.setText("127.0.0.1");
        TestSupport.click(set.searchBtn);
        TestSupport.waitForToast("Saved");
        assertEquals("127.0.0.1", SPUtils.getInstance().getString("ip"));
        // Saving a good address also switches service to 2 and selects the private server, whose
        // label carries the address.
        assertEquals(2, SPUtils.getInstance().getInt("service"));
        assertTrue(set.networkRb.isChecked());
        assertEquals("Private server\n( 127.0.0.1 )", set.networkRb.getText().toString());
        assertEquals("Search", set.searchBtn.getText().toString());

        TestSupport.click(set.serviceRb);
        // Choosing the public server again writes 1 back.
        assertEquals(1, SPUtils.getInstance().getInt("service"));
    }

    @Test
    public void theLanSearchFillsInTheServerAndEndsWhenTheScreenCloses() throws Exception {
        // From here on the backend answers discovery queries.
        backend.startDiscovery();
        onWifiAt(5); // 127.0.0.5: the search goes to 127.0.0.255
        ActivityController<ServiceSetActivity> controller = Robolectric.buildActivity(ServiceSetActivity.class).setup();
        ServiceSetActivity set = controller.get();

        TestSupport.click(set.searchBtn);
        // The reply comes over a real socket in real time, so the test sleeps, then idles the main
        // looper so the answer posted there is shown.
        Thread.sleep(1000); // the answer arrives meanwhile
        TestSupport.idleFor(1500);

        assertEquals("127.0.0.1", set.ipEt.getText().toString());
        // The found address fills the field, which turns the button into Save.
        assertEquals("Save", set.searchBtn.getText().toString());
        set.ipEt.setText("");
        TestSupport.click(set.searchBtn); // searching again, and the screen closes meanwhile
        controller.pause().stop().destroy();
        // Waits until no thread has the presenter on its stack, which shows that the search stops
        // once the screen is destroyed.
        TestSupport.waitFor(() -> searchThreads() == 0);
        // the search's multicast lock is let go too
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        assertEquals(0, shadowOf(wifi).getActiveLockCount());
    }

    /** The Wi-Fi connection and its address, which utilcode's NetworkUtils reads. */
    private static void onWifiAt(int lastByte) {
        Context app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        // Shift binds tighter than or, so 5 gives 127 | 5 << 24, whose bytes from low to high are
        // 127, 0, 0, 5.
        dhcp.ipAddress = 127 | lastByte << 24; // 127.0.0.x, as Formatter.formatIpAddress reads it
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Threads still running the presenter's send or receive code. */
    private static long searchThreads() {
        // Matching by prefix also counts frames from the presenter's inner and anonymous classes,
        // whose names carry a dollar suffix. Each thread counts once, however many such frames it
        // has.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack)
                        .anyMatch(f -> f.getClassName().startsWith(ServiceSetPresenter.class.getName())))
                .count();
    }
}
