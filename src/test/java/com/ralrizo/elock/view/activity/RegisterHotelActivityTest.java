package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class RegisterHotelActivityTest {

    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
    }

    @Test
    public void registerFromTheMineGridThenNextSwitchesToTheHotelAndAddsAGateway() {
        MyApplication.getInstance().setLoginPageBack(true); // as the login screen leaves it
        ActivityController<TabHomeActivity> home = TestSupport.start(TabHomeActivity.class, null);
        TabHomeActivity tabs = home.get();
        TestSupport.waitForText(tabs.findViewById(R.id.hotel_name_tv), "Harbor Hotel");
        TestSupport.click(tabs.findViewById(R.id.mine_rb));
        GridView grid = tabs.findViewById(R.id.device_manage_gv);
        // Item 0 of the Mine tab's device-management grid is the entry that leads to
        // RegisterHotelActivity, as the follow on the next line asserts.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        RegisterHotelActivity a = TestSupport.follow(tabs, RegisterHotelActivity.class);
        // Stopping the home screen here is what lets the later restart and resume run its
        // return-to-foreground callbacks, where it picks up the newly chosen hotel.
        home.pause().stop();

        ((EditText) a.findViewById(R.id.hotel_name_et)).setText(" Sea View Hotel ");
        ((EditText) a.findViewById(R.id.hotel_address_et)).setText("12 Sea View Road");
        TestSupport.click(a.findViewById(R.id.hotel_type_tv));
        // Row 1 of the type picker shows house_type, and the backend stores it as type 2, as
        // asserted after Next.
        TestSupport.pick(1);
        assertEquals(text(R.string.house_type), ((TextView) a.findViewById(R.id.hotel_type_tv)).getText().toString());
        TestSupport.click(a.findViewById(R.id.register_btn));
        waitForToast(R.string.register_hotel_toast_success);
        // A second tap after a success does not register again; it reports the hotel as already
        // registered.
        TestSupport.click(a.findViewById(R.id.register_btn));
        waitForToast(R.string.register_hotel_toast_registered);

        // getNextStartedActivity pops one queued intent per call, so this loop empties the queue
        // and the peek after Next sees only the intent that Next started.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the home screen's permission request
        }
        TestSupport.click(a.findViewById(R.id.next_btn));
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Next leaves the new hotel's id in preferences under curProjectId, and the backend record
        // is looked up by that id.
        long id = SPUtils.getInstance().getLong("curProjectId");
        assertEquals("Sea View Hotel", backend.project(id).name);
        assertEquals("12 Sea View Road", backend.project(id).address);
        assertEquals(2, backend.project(id).type);
        AddGatewayActivity gateway = TestSupport.follow(a, AddGatewayActivity.class);
        assertEquals("Sea View Hotel", ((TextView) gateway.findViewById(R.id.hotel_name_tv)).getText().toString());
        ((EditText) gateway.findViewById(R.id.gateway_et)).setText("GW0A0B0C0D0E");
        TestSupport.click(gateway.findViewById(R.id.binding_gateway_btn));
        waitForToast(R.string.add_gateway_toast_binding_success);
        TestSupport.click(gateway.findViewById(R.id.binding_gateway_btn)); // now the new hotel's own
        waitForToast(R.string.add_gateway_toast_registered);

        home.restart().resume(); // back on the Home tab: the new hotel
        // The Home tab is checked again after the return, not the Mine tab that was left before
        // registering.
        assertTrue(tabs.homeRb.isChecked());
        TestSupport.waitForText(tabs.findViewById(R.id.hotel_name_tv), "Sea View Hotel");
    }

    @Test
    public void namesAndAddressesAreCheckedAndNextWaitsForARegistration() {
        // Launched on its own, so nothing has been registered yet when Next is tapped.
        RegisterHotelActivity a = TestSupport.launch(RegisterHotelActivity.class);
        EditText name = a.findViewById(R.id.hotel_name_et);
        EditText address = a.findViewById(R.id.hotel_address_et);
        TextView error = a.findViewById(R.id.error_tv);

        TestSupport.click(a.findViewById(R.id.next_btn));
        waitForToast(R.string.add_gateway_toast_register_hotel);
        assertNull(shadowOf(a).getNextStartedActivity());

        // Each tap reports only the first failing check, in this order: missing name, missing
        // address, name length, address length.
        TestSupport.click(a.findViewById(R.id.register_btn));
        assertEquals(text(R.string.register_hotel_tv_error_name), error.getText().toString());
        name.setText("Inn");
        TestSupport.click(a.findViewById(R.id.register_btn));
        assertEquals(text(R.string.register_hotel_tv_error_address), error.getText().toString());
        address.setText("1 Road  ");
        TestSupport.click(a.findViewById(R.id.register_btn));
        // "Inn" with three characters fails the length check, while "Inn A" with five passes.
        assertEquals(text(R.string.register_hotel_tv_error_name_length), error.getText().toString());
        name.setText("Inn A");
        TestSupport.click(a.findViewById(R.id.register_btn));
        // "1 Road  " is refused as too short although "1 Road A" of the same raw length passes, so
        // the trailing spaces are not counted.
        assertEquals(text(R.string.register_hotel_tv_error_address_length), error.getText().toString());
        address.setText("1 Road A");
        // The error line clears as soon as a field is edited, before any tap.
        assertEquals("", error.getText().toString());
        TestSupport.click(a.findViewById(R.id.register_btn));
        waitForToast(R.string.register_hotel_toast_success);
    }
}
