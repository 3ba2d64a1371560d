package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.model.AddGatewayActivityModel;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AddGatewayActivityTest {

    /**
     * Kept from setUp so the tests can read which gateways the backend has stored.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.logIn();
    }

    @Test
    public void bindATypedGatewayThenNextOpensAddLock() {
        AddGatewayActivity a = TestSupport.launch(AddGatewayActivity.class);
        TestSupport.click(a.findViewById(R.id.next_btn));
        waitForToast(R.string.add_gateway_toast_binding_gateway);
        // Before a gateway is bound, Next only shows the toast and starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        TestSupport.click(a.findViewById(R.id.binding_gateway_btn));
        assertEquals(TestSupport.text(R.string.add_gateway_tv_error_address),
                ((TextView) a.findViewById(R.id.error_tv)).getText().toString());
        ((EditText) a.findViewById(R.id.gateway_et)).setText(" GW0A0B0C0D0E ");
        ((EditText) a.findViewById(R.id.gateway_name_et)).setText("Third floor");
        // The serial was typed with spaces around it. The assertions below find it under the bare
        // serial, so the padding does not end up in the stored key.
        TestSupport.click(a.findViewById(R.id.binding_gateway_btn));
        waitForToast(R.string.add_gateway_toast_binding_success);
        assertEquals(1, backend.gateway("GW0A0B0C0D0E").projectId);
        assertEquals("Third floor", backend.gateway("GW0A0B0C0D0E").name);

        TestSupport.click(a.findViewById(R.id.next_btn));
        TestSupport.follow(a, AddLockActivity.class);
    }

    @Test
    public void aScannedGatewayOfAnotherHotelOrOfThisOneIsNotBoundAgain() {
        AddGatewayActivity a = TestSupport.launch(AddGatewayActivity.class);
        EditText serial = a.findViewById(R.id.gateway_et);
        TestSupport.click(a.findViewById(R.id.scan_iv));
        // The scan button starts the capture screen for a result. The test launches that intent
        // itself and later hands the result back with receiveResult.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        CaptureActivity capture = TestSupport.launch(CaptureActivity.class, scan);
        ((EditText) TestSupport.find(capture.getWindow().getDecorView(), v -> v instanceof EditText).get(0)).setText("GW02B3C4D5E6");
        // Confirming the typed code leaves the capture screen with RESULT_OK and the code in its
        // result intent.
        TestSupport.click(TestSupport.withText(capture.getWindow().getDecorView(), capture.getString(android.R.string.ok)));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("GW02B3C4D5E6", serial.getText().toString());

        TestSupport.click(a.findViewById(R.id.binding_gateway_btn));
        // The scanned gateway does not belong to the current hotel, so binding it here is refused.
        waitForToast(R.string.add_gateway_toast_error_serialNumber);

        // switch to the gateway's own hotel with the hotel picker
        TestSupport.click(a.findViewById(R.id.current_hotel_ll));
        // Value 1 in the picker's only column selects the hotel that the next lines see as Garden
        // Inn with project id 2.
        TestSupport.pick(1);
        TestSupport.waitForText(a.findViewById(R.id.hotel_name_tv), "Garden Inn");
        assertEquals(2, SPUtils.getInstance().getLong("curProjectId"));
        TestSupport.click(a.findViewById(R.id.binding_gateway_btn));
        // In its own hotel the gateway is reported as already registered instead of being bound
        // again. Next still refuses because nothing was bound on this screen.
        waitForToast(R.string.add_gateway_toast_registered);
        TestSupport.click(a.findViewById(R.id.next_btn));
        waitForToast(R.string.add_gateway_toast_binding_gateway);

        // the hotel list loaded a second time keeps one name per hotel, so a hotel is still switched to
        AddGatewayActivityModel model = new AddGatewayActivityModel();
        TestSupport.await("hotel list: ", model::getHotelListData);
        // The second load must not append duplicate names. Equal sizes of the hotel list and the
        // name list show it did not, so getHotelItemPosition returns a position that still matches
        // a hotel.
        TestSupport.await("hotel list again: ", model::getHotelListData);
        assertEquals(model.getHotelList().size(), model.getHotelNameList().size());
        TestSupport.await("switch: ", done -> model.switchHotel(done, model.getHotelItemPosition("Harbor Hotel")));
        // Switching to Harbor Hotel stores its project id, 1, back under "curProjectId".
        assertEquals(1, SPUtils.getInstance().getLong("curProjectId"));
    }
}
