/*
 * Stand-in for a MIFARE Classic 1K card held to the phone (the offline room card): a UID and an
 * in-memory image of 64 blocks of 16 bytes in 16 sectors. One sector opens with the key A that the
 * app's KeyUtils.getSectorKey gives for the card's UID (as a card supplier prepares the hotel's
 * cards); the others keep the factory key FF FF FF FF FF FF. tag() and intent() give what the
 * phone's NFC would hand to the screen in front when the card is held to it; ShadowMifareClassic
 * reads and writes the image. Test-side code, written from the app's calls.
 */
package standin.card;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.ralrizo.elock.util.CardUtils;
import com.ralrizo.elock.util.KeyUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class StandInCard {

    /** The tag technologies' codes in android.nfc.Tag: NfcA and MifareClassic. */
    private static final int NFC_A = 1, MIFARE_CLASSIC = 8;

    /** The cards made so far, by UID in hex: the card a Tag stands for. */
    private static final Map<String, StandInCard> CARDS = new HashMap<>();

    final byte[] uid;
    final byte[][] blocks = new byte[64][16];
    final byte[][] keysA = new byte[16][];
    /** Taken away from the phone: the reader's calls fail until the card is held to it again. */
    boolean removed;

    /** A card with this UID (8 hex digits); every sector opens with the factory key. */
    public StandInCard(String uidHex) {
        uid = KeyUtils.getByteArray(uidHex);
        for (int i = 0; i < keysA.length; i++) {
            keysA[i] = new byte[]{-1, -1, -1, -1, -1, -1};
        }
        CARDS.put(uidHex.toUpperCase(), this);
    }

    /**
     * A hotel's blank card as the supplier prepares it: the sector opens with the app's key for
     * this UID and holds the factory and client codes, card type 0 and its checksum, hidden with
     * the card's XOR (see KeyUtils).
     */
    public static StandInCard blank(String uidHex, int sector, String factoryCode, String clientCode) {
        StandInCard card = new StandInCard(uidHex);
        card.keysA[sector] = KeyUtils.getSectorKey(uidHex.toUpperCase());
        String[] text = {factoryCode + clientCode + "0000000000000000", "00000000000000000000000000000000",
                "000000000000000000000000000000"};
        text[2] += String.format("%02X", CardUtils.check(text[0] + text[1] + text[2]));
        for (int i = 0; i < text.length; i++) {
            byte[] data = KeyUtils.keyXor(KeyUtils.getByteArray(text[i]), card.uid, 1);
            card.blocks[sector * 4 + i] = KeyUtils.keyXor(data, KeyUtils.KEY_DECRYPT, 0);
        }
        return card;
    }

    static StandInCard of(Tag tag) {
        return CARDS.get(KeyUtils.byteArrayToHexString(tag.getId()));
    }

    /** The block as it is on the card now. */
    public byte[] block(int index) {
        return Arrays.copyOf(blocks[index], 16);
    }

    /** The tag of this card: NfcA (SAK 08, a MIFARE Classic 1K) and MifareClassic. */
    public Tag tag() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        return Tag.createMockTag(uid, new int[]{NFC_A, MIFARE_CLASSIC}, new Bundle[]{nfcA, new Bundle()}, 0L);
    }

    /** The card is taken away from the phone. */
    public void remove() {
        removed = true;
    }

    /** The intent that NFC foreground dispatch hands to the screen in front (the card is held to the phone). */
    public Intent intent() {
        removed = false;
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag());
        intent.putExtra(NfcAdapter.EXTRA_ID, uid);
        return intent;
    }
}
