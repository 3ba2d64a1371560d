package com.ralrizo.elock.util;

import com.ralrizo.elock.bean.CardBean;

/**
 * The contents of an offline card's three data blocks, as hex text (32 digits a block):
 * <ul>
 * <li>block 0: factory code (4 bytes), client code (4), card type (1: 0 blank, 4 room card, others
 * as StringUtils.transformCardInfo names them), 7 bytes unused;</li>
 * <li>block 1: room number (2 bytes), building (1), floor (1), 12 bytes unused;</li>
 * <li>block 2: unused (1), lift access (1), unused (1), start, end and writing time (4 bytes each,
 * seconds), checksum (1) over all the bytes before it.</li>
 * </ul>
 */
public class CardUtils {

    /**
     * @param hex the card's bytes as hex text, without the checksum
     * @return the one-byte checksum: the sum of the bytes, modulo 256
     */
    public static int check(String hex) {
        int sum = 0;
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            sum += Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return sum & 0xFF;
    }

    /**
     * Puts what a block holds into the bean: the card type from block 0, the start and end time
     * (in milliseconds) from block 2. Block 1 holds nothing that the bean keeps.
     *
     * @param block the block's 32 hex digits
     * @param index the block's place in the sector, 0 to 2
     * @param bean  the card read
     */
    public static void read(String block, int index, CardBean bean) {
        if (index == 0) {
            bean.setCardType(Integer.parseInt(block.substring(16, 18), 16));
        } else if (index == 2) {
            bean.setStartTime(Long.parseLong(block.substring(6, 14), 16) * 1000);
            bean.setEndTime(Long.parseLong(block.substring(14, 22), 16) * 1000);
        }
    }
}
