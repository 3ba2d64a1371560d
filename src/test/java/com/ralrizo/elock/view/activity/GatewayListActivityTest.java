/*
 * Loads the gateway list from the backend and checks each row's name, shown id and online or
 * offline status. It then opens a gateway's edit screen by tapping its row, renames the gateway,
 * and checks that a blank name is refused. Finally it brings that gateway online, pulls to
 * refresh, and waits for the list to show the new name and status together.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.cell;
import static com.ralrizo.elock.TestSupport.text;
import static com.ralrizo.elock.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class GatewayListActivityTest {

    @Test
    public void gatewaysShowTheirStatusAndARenameShowsAfterAPull() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        TestSupport.logIn();
        GatewayListActivity a = TestSupport.launch(GatewayListActivity.class);
        ListView list = a.findViewById(R.id.gateway_lv);
        String online = text(R.string.gateway_list_tv_status_online);
        String offline = text(R.string.gateway_list_tv_status_offline);
        // Three rows are the head row plus two gateways, and the wait also covers row 2's status,
        // so the list is fully loaded before any row is read.
        TestSupport.waitFor(() -> list.getCount() == 3 && offline.equals(cell(list, 2, R.id.status_tv)));
        assertEquals("Lobby gateway", cell(list, 1, R.id.name_tv));
        // The list shows the id in this form, while the edit screen below shows the gateway's id
        // in full.
        assertEquals("GW01A2***B3C4D5", cell(list, 1, R.id.id_tv));
        assertEquals(online, cell(list, 1, R.id.status_tv));
        assertEquals("Annex gateway", cell(list, 2, R.id.name_tv));

        // This taps row 2, the Annex gateway, without a view, as a tap on the list would.
        list.performItemClick(null, 2, 2);
        AmendGatewayActivity amend = TestSupport.follow(a, AmendGatewayActivity.class);
        assertEquals("GW01A2B3C4D6", ((TextView) amend.findViewById(R.id.gateway_id_tv)).getText().toString());
        EditText name = amend.findViewById(R.id.gateway_name_et);
        assertEquals("Annex gateway", name.getText().toString());
        // Spaces are added around the name; the list later shows "Annex west" without them.
        name.setText(" Annex west ");
        TestSupport.click(amend.findViewById(R.id.amend_btn));
        waitForToast(R.string.amend_gateway_toast_success);
        // A name of only a space must fail, which leaves the earlier rename in place.
        name.setText(" ");
        TestSupport.click(amend.findViewById(R.id.amend_btn));
        waitForToast(R.string.amend_gateway_toast_fail);

        // The offline gateway comes online in the backend, and only the pull shows this change
        // along with the rename.
        backend.setDeviceOnline("GW01A2B3C4D6", true);
        TestSupport.pull(a.findViewById(R.id.refresh_layout));
        TestSupport.waitFor(() -> "Annex west".equals(cell(list, 2, R.id.name_tv))
                && online.equals(cell(list, 2, R.id.status_tv)));
        // The gateway that was online from the start stays online.
        assertEquals(online, cell(list, 1, R.id.status_tv));
    }
}
