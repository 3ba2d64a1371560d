/*
 * Exercises the check-in screen opened for room 101 with each kind of key. An online password, an
 * online card and a QR code each go to a different client of one stay. The send button's checks
 * refuse bad input or an occupied room, and offline cards are written, fail once and are read
 * back. setUp prepares the backend and opens a loaded screen whose controller c lets helpers add
 * clients and hold cards to it. send resets toasts before each tap so the waits see only that
 * tap's toast.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static com.ralrizo.elock.TestSupport.waitForToast;
import static com.ralrizo.elock.view.activity.CheckInScreens.addClient;
import static com.ralrizo.elock.view.activity.CheckInScreens.hold;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.Store;
import standin.card.ShadowMifareClassic;
import standin.card.StandInCard;

/** Check-in (lock screen grid): clients, each key type, the send button's checks, offline cards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMifareClassic.class)
public class CheckInActivityTest {

    /**
     * Controller of the screen from setUp, which addClient and hold need in order to stop, restart
     * and deliver intents.
     */
    private ActivityController<CheckInActivity> c;
    private CheckInActivity a;

    @Before
    public void setUp() throws Exception {
        KeyScreens.start();
        c = CheckInScreens.open(CheckInActivity.class);
        a = c.get();
    }

    private void send() {
        ShadowToast.reset();
        TestSupport.click(a.sendBtn);
    }

    @Test
    public void onePasswordCardAndQrCodeStayGetsAKeyForEachClient() {
        addClient(c, "Ann", "13711110001");
        addClient(c, "Bob", "13711110002");
        addClient(c, "Cid", "13711110003");
        assertFalse(a.checkInRg.isBaselineAligned()); // a key type label that wraps stays inside the group

        // The random button fills the password field, and the value is kept to compare with the
        // stored key.
        TestSupport.click(a.randomBtn);
        String password = a.onlinePasswordEt.getText().toString();
        send();
        waitForToast(R.string.send_card_toast_success);
        // Equal left edges show the phone column does not shift when one row gains the sent mark.
        assertEquals(CheckInScreens.phoneLeft(a, 0), CheckInScreens.phoneLeft(a, 1)); // Ann has a key, Bob not yet
        TestSupport.click(a.onlineCardRb);
        // Card numbers are typed as digits only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, a.cardNumberEt.getInputType());
        // Holding the card fills the field with the number as the screen shows it, while the
        // stored key keeps the card's own id, as checked below.
        hold(c, new StandInCard("1A2B3C4D"));
        assertEquals("1295788826", a.cardNumberEt.getText().toString());
        send();
        waitForToast(R.string.send_card_toast_success);
        TestSupport.click(a.findViewById(R.id.qr_code_rb));
        // The field holds the phone of Cid, the third client and the first one still without a
        // key.
        assertEquals("13711110003", a.phoneEmailEt.getText().toString());
        send();
        waitForToast(R.string.send_card_toast_success);

        List<Store.CheckIn> stays = KeyScreens.backend.checkIns(1);
        // All three sends belong to one stay: one check-in record holding three keys.
        assertEquals(1, stays.size());
        List<Store.Key> keys = CheckInScreens.keysOf(stays.get(0).id);
        assertEquals(3, keys.size());
        for (Store.Key k : keys) {
            assertEquals(1, k.status);
            // Each key type is matched to the client it went to: the password key to Ann, the card
            // to Bob, and the QR code key of type 7 to Cid.
            if (k.type == 6) assertEquals("Ann " + password, k.holder + " " + k.password);
            else if (k.type == 3) assertEquals("Bob 1A2B3C4D", k.holder + " " + k.cardNumber);
            else assertEquals("Cid 7 13711110003", k.holder + " " + k.type + " " + k.phoneNumber);
        }
        for (int i = 0; i < 3; i++) {
            assertTrue(CheckInScreens.sentShown(a, i));
        }
        // The button keeps the send label after every client has a key.
        assertEquals(text(R.string.checkIn_btn_send), a.sendBtn.getText().toString());
    }

    @Test
    public void anEleventhClientIsRefused() {
        // Ten clients, Guest 10 to Guest 19, fill the list, and the eleventh tap is refused.
        for (int i = 10; i < 20; i++) {
            addClient(c, "Guest " + i, "137111100" + i);
        }
        ShadowToast.reset();
        TestSupport.click(a.addClientBtn);
        waitForToast(R.string.checkIn_toast_user);
        // No add-client screen was started for the refused tap.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sendButtonChecksEachInputAndTheRoom() {
        send();
        // With no client yet, the send is refused before any field is checked.
        waitForToast(R.string.checkIn_toast_add_client);

        addClient(c, "Dan", "13711110004");
        send();
        // Each failed check sets its error text and sends nothing; the fields are fixed one at a
        // time to reach the next check.
        assertEquals(text(R.string.send_password_tv_error_password), a.errorTv.getText().toString());
        a.onlinePasswordEt.setText("246810");
        TestSupport.click(a.endTimeTv);
        TestSupport.pick(2001, 1, 1, 0, 0, 0);
        send();
        assertEquals(text(R.string.send_password_tv_error_time), a.errorTv.getText().toString());
        TestSupport.click(a.onlineCardRb);
        send();
        assertEquals(text(R.string.send_card_tv_error_card), a.errorTv.getText().toString());
        TestSupport.click(a.findViewById(R.id.qr_code_rb));
        // The QR code field comes filled with the client's phone, and emptying it fails the phone
        // check.
        a.phoneEmailEt.setText("");
        send();
        assertEquals(text(R.string.scan_code_tv_error_phone), a.errorTv.getText().toString());
        // None of the refused sends made a check-in record.
        assertEquals(0, KeyScreens.backend.checkIns(1).size());

        long now = System.currentTimeMillis();
        // A stay that began an hour ago and ends in a day makes room 101 occupied.
        CheckInScreens.stay(now - 3600_000L, now + CheckInScreens.DAY, "Eli");
        ShadowToast.reset();
        CheckInActivity occupied = CheckInScreens.open(CheckInActivity.class).get();
        // A new screen for the occupied room shows the check-in toast when it loads, and again
        // when send is tapped.
        waitForToast(R.string.checkIn_toast_checkIn);
        ShadowToast.reset();
        TestSupport.click(occupied.sendBtn);
        waitForToast(R.string.checkIn_toast_checkIn);
    }

    @Test
    public void blankOfflineCardIsIssuedReadBackAndKnownLater() {
        addClient(c, "Fay", "13711110005");
        TestSupport.click(a.findViewById(R.id.offline_card_rb));
        LockScreens.settle();
        StandInCard card = StandInCard.blank("5E6F7A8B", 5, "20190601", "00000101");
        c.newIntent(card.intent()); // read at once, written when the server has answered...
        card.remove(); // ...but taken away before: the card fails once (not again and again) and can be held again
        waitForToast(R.string.send_card_toast_fail);
        // The failed write left the stay made but gave it no key.
        assertEquals(0, CheckInScreens.keysOf(KeyScreens.backend.checkIns(1).get(0).id).size());
        hold(c, card);
        // Held again, the same card is written and the screen reports a successful check-in.
        waitForToast(R.string.checkIn_toast_success);

        Store.CheckIn stay = KeyScreens.backend.checkIns(1).get(0);
        Store.Key key = CheckInScreens.keysOf(stay.id).get(0);
        assertEquals("2 5E6F7A8B Fay", key.type + " " + key.cardNumber + " " + key.holder);
        assertEquals("5E6F7A8B A 1 101", a.offlineCardID.getText() + " " + a.offlineCardBuilding.getText()
                + " " + a.offlineCardFloor.getText() + " " + a.offlineCardRoom.getText());
        // Both sides are cut to whole seconds, since the shown times agree with the stay's only to
        // the second.
        assertEquals(TimeUtils.millis2String(stay.estimatedCheckinTime / 1000 * 1000), a.offlineCardStartTime.getText().toString());
        assertEquals(TimeUtils.millis2String(stay.estimatedCheckoutTime / 1000 * 1000), a.offlineCardEndTime.getText().toString());
        assertTrue(CheckInScreens.sentShown(a, 0));

        // the same card on the check-in screen later: an issued card is read, not issued again
        ActivityController<CheckInActivity> laterScreen = CheckInScreens.open(CheckInActivity.class);
        CheckInActivity later = laterScreen.get();
        TestSupport.click(later.findViewById(R.id.offline_card_rb));
        LockScreens.settle();
        hold(laterScreen, card);
        // The card is recognised as already issued and its room is shown, and no second stay is
        // made.
        TestSupport.waitForText(later.errorTv, text(R.string.checkIn_tv_offline_card_used));
        assertEquals("101", later.offlineCardRoom.getText().toString());
        assertEquals(1, KeyScreens.backend.checkIns(1).size());
    }

    @Test
    public void anotherHotelsCardIsRefused() {
        addClient(c, "Gil", "13711110006");
        TestSupport.click(a.findViewById(R.id.offline_card_rb));
        LockScreens.settle();
        hold(c, StandInCard.blank("0A0B0C0D", 2, "20190601", "00000202"));
        // Another hotel's card sets the invalid text as soon as it is held.
        assertEquals(text(R.string.checkIn_tv_offline_card_invalid), a.errorTv.getText().toString());
        // settle gives any late request time to run before the check that no stay exists.
        LockScreens.settle();
        assertEquals(0, KeyScreens.backend.checkIns(1).size());
    }
}
