package com.ralrizo.elock.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralrizo.elock.bean.CardBean;

import org.junit.Test;

import java.util.Arrays;

/** The offline card format that CheckInPresenter writes and reads. */
public class CardFormatTest {

    @Test
    public void hiddenBlockShowsAgainOnlyWithItsCardNumberAndSectorKeysDiffer() {
        byte[] block = KeyUtils.getByteArray("2019060100000101040000000000000F");
        byte[] id = KeyUtils.getByteArray("5E6F7A8B");
        byte[] hidden = KeyUtils.keyXor(KeyUtils.keyXor(block, id, 1), KeyUtils.KEY_DECRYPT, 0);
        assertFalse(Arrays.equals(block, hidden));
        assertArrayEquals(block, KeyUtils.keyXor(KeyUtils.keyXor(hidden, id, 1), KeyUtils.KEY_DECRYPT, 0));
        byte[] other = KeyUtils.keyXor(KeyUtils.keyXor(hidden, KeyUtils.getByteArray("5E6F7A8C"), 1), KeyUtils.KEY_DECRYPT, 0);
        assertFalse(Arrays.equals(block, other));
        assertEquals("2019060100000101040000000000000F", KeyUtils.byteArrayToHexString(block));
        assertEquals(6, KeyUtils.getSectorKey("5E6F7A8B").length);
        assertFalse(Arrays.equals(KeyUtils.getSectorKey("5E6F7A8B"), KeyUtils.getSectorKey("5E6F7A8C")));
    }

    @Test
    public void checksumIsTheByteSumAndReadTakesTypeAndTimes() {
        assertEquals(0x01, CardUtils.check("FF02"));
        assertEquals(0xFE, CardUtils.check("7F7F"));
        CardBean bean = new CardBean();
        CardUtils.read("20190601000001010400000000000000", 0, bean);
        CardUtils.read("00650101000000000000000000000000", 1, bean);
        CardUtils.read("0001005E0000005E00A8C05E00000001", 2, bean);
        assertEquals(4, bean.getCardType());
        assertEquals(0x5E000000L * 1000, bean.getStartTime());
        assertEquals(0x5E00A8C0L * 1000, bean.getEndTime());
    }
}
