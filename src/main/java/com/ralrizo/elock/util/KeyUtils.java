package com.ralrizo.elock.util;

/**
 * Offline (MIFARE Classic) card keys: the card number as hex text and bytes, the key A of the
 * card's sector, and the XOR that hides the blocks. A block is written as
 * keyXor(keyXor(data, card number, 1), KEY_DECRYPT, 0) and read back the same way, since XOR
 * undoes itself.
 */
public class KeyUtils {

    /**
     * XORed over each 16-byte block written to or read from an offline card; its first six bytes
     * also make the sector key.
     */
    public static final byte[] KEY_DECRYPT = {
            (byte) 0x5A, (byte) 0x3C, (byte) 0x96, (byte) 0xE1, (byte) 0x27, (byte) 0xB4,
            (byte) 0x4D, (byte) 0x81, (byte) 0x6F, (byte) 0x12, (byte) 0xC8, (byte) 0x39,
            (byte) 0xA5, (byte) 0x70, (byte) 0xDE, (byte) 0x0B};

    /**
     * @param data bytes, e.g. a card's UID or a block
     * @return two upper-case hex digits a byte, in order: {0x1A, 0x2B} gives "1A2B"
     */
    public static String byteArrayToHexString(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * @param hex two hex digits a byte (either case), e.g. a card number or a block's text
     * @return the bytes: "1A2B" gives {0x1A, 0x2B}
     */
    public static byte[] getByteArray(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * @param cardNumber the card's UID as byteArrayToHexString gives it
     * @return the six-byte key A of the sector that holds the card's data: the UID's bytes over
     * and over, each XORed with the byte of KEY_DECRYPT at its place
     */
    public static byte[] getSectorKey(String cardNumber) {
        byte[] id = getByteArray(cardNumber);
        byte[] key = new byte[6];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (id[i % id.length] ^ KEY_DECRYPT[i]);
        }
        return key;
    }

    /**
     * @param data  the bytes to hide or show again
     * @param key   the key, used over and over when shorter than data
     * @param start the place in the key that meets the first byte of data
     * @return a new array: each byte of data XORed with its byte of the key
     */
    public static byte[] keyXor(byte[] data, byte[] key, int start) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[(start + i) % key.length]);
        }
        return out;
    }
}
