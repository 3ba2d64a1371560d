/*
 * Tests adding and editing a client from the check-in screen. Save first rejects an empty phone,
 * then a malformed one, and then stores the client, which the check-in list then shows. Tapping
 * that row opens the same form already filled in. Saving a new phone there updates the existing
 * row instead of adding a second one.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Add or edit a client, from the check-in screen's add button and client rows. */
@RunWith(RobolectricTestRunner.class)
public class AddClientActivityTest {

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
    }

    @Test
    public void clientIsAddedAndEditedWithAValidPhone() {
        ActivityController<CheckInActivity> c = CheckInScreens.open(CheckInActivity.class);
        CheckInActivity checkIn = c.get();
        TestSupport.click(checkIn.addClientBtn);
        // Pauses and stops the check-in screen as the system does when the form covers it.
        // CheckInScreens.back can then bring it back through the lifecycle, as returning from the
        // form would.
        c.pause().stop();
        AddClientActivity add = CheckInScreens.follow(checkIn, AddClientActivity.class).get();
        add.nameEt.setText("Hana");
        TestSupport.click(add.saveBtn);
        assertEquals(text(R.string.add_client_error_phone), add.errorTv.getText().toString());
        // A ten-digit number starting with 2 is present but invalid. It gets the illegal-phone
        // message, not the one for a missing phone.
        add.phoneEt.setText("2371111000");
        TestSupport.click(add.saveBtn);
        assertEquals(text(R.string.add_client_error_phone_illegal), add.errorTv.getText().toString());
        add.phoneEt.setText("13711110007");
        add.idEt.setText("ID-7");
        TestSupport.click(add.saveBtn);
        TestSupport.waitForToast(R.string.add_client_toast_success);
        // Lets more than two seconds pass on the main looper clock after the success toast, so
        // that by now the form is finishing.
        TestSupport.idleFor(2100);
        assertTrue(add.isFinishing());
        CheckInScreens.back(c);
        assertEquals("Hana 13711110007", CheckInScreens.row(checkIn, 0, R.id.client_name_tv) + " "
                + CheckInScreens.row(checkIn, 0, R.id.client_phone_tv));

        TestSupport.click(checkIn.clientListRv.getChildAt(0));
        c.pause().stop();
        AddClientActivity edit = CheckInScreens.follow(checkIn, AddClientActivity.class).get();
        assertEquals("Hana ID-7", edit.nameEt.getText() + " " + edit.idEt.getText());
        edit.phoneEt.setText("13811110008");
        TestSupport.click(edit.saveBtn);
        TestSupport.idleFor(2100);
        CheckInScreens.back(c);
        // A single row after the edit shows that the existing client was changed, not a new one
        // added.
        assertEquals(1, checkIn.clientListRv.getAdapter().getItemCount());
        assertEquals("13811110008", CheckInScreens.row(checkIn, 0, R.id.client_phone_tv));
    }
}
