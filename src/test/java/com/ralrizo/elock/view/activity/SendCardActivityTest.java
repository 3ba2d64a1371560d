package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.backend.Store;

/** Online card on lock A1B2C3D4 (room 101): number typed or read from an NFC card. */
@RunWith(RobolectricTestRunner.class)
public class SendCardActivityTest {

    /**
     * Kept beside the activity because delivering the NFC intent needs the controller's newIntent.
     */
    private ActivityController<SendCardActivity> controller;
    private SendCardActivity a;

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
        controller = TestSupport.start(SendCardActivity.class, KeyScreens.fromLockScreen(SendCardActivity.class));
        a = controller.get();
    }

    @Test
    public void cardReadByNfcIsSent() {
        assertFalse(a.cardRg.isBaselineAligned()); // a preset label that wraps stays inside the group
        // createMockTag is a hidden static factory on Tag, reached by reflection with the id
        // bytes, the tech list, the per-tech extras and a service handle of zero.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{0x12, 0x34, 0x56, 0x78}),
                ClassParameter.from(int[].class, new int[]{1}), // NfcA
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        // singleTop: the tag comes to the running screen
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // The field shows the tag id as decimal text, while the store later holds the card number
        // in a different form.
        assertEquals("2018915346", ((EditText) a.findViewById(R.id.card_number_et)).getText().toString());
        ((EditText) a.findViewById(R.id.user_et)).setText("Cleaner 2");
        TestSupport.click(a.findViewById(R.id.one_month_rb));
        TestSupport.click(a.findViewById(R.id.card_end_time_tv));
        TestSupport.pick(2031, 3, 10, 8, 0, 0);
        assertEquals("2031-03-10 08:00", ((TextView) a.findViewById(R.id.card_end_time_tv)).getText().toString());
        KeyScreens.tapForToast(a.findViewById(R.id.send_card_btn), R.string.send_card_toast_success);

        Store.Key k = KeyScreens.newestKey();
        assertEquals(3, k.type);
        // The stored number is not the decimal text in the field, so the screen converts the
        // number before it reaches the backend.
        assertEquals("12345678", k.cardNumber);
        assertEquals("Cleaner 2", k.holder);
        // Status 1 when the lock answers, against 0 when the lock is offline in the next test.
        assertEquals(1, k.status);
    }

    @Test
    public void noCardNumberOrNoAnswerFromTheLock() {
        assertEquals(InputType.TYPE_CLASS_NUMBER, a.cardNumberEt.getInputType()); // digits only: the number is read as decimal
        // With the number empty, send is refused on the screen with the card error line.
        TestSupport.click(a.findViewById(R.id.send_card_btn));
        assertEquals(TestSupport.text(R.string.send_card_tv_error_card), ((TextView) a.findViewById(R.id.error_tv)).getText().toString());

        ((EditText) a.findViewById(R.id.card_number_et)).setText("74565"); // 0x12345: an odd number of hex digits
        KeyScreens.backend.setDeviceOnline(KeyScreens.LOCK, false);
        KeyScreens.tapForToast(a.findViewById(R.id.send_card_btn), R.string.send_card_toast_fail);
        // A lock that does not answer still leaves a key in the store, with status 0 and the
        // number in its converted form.
        assertEquals("452301 0", KeyScreens.newestKey().cardNumber + " " + KeyScreens.newestKey().status);
    }
}
