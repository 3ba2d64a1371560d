/*
 * Stand-in for the phone's MIFARE Classic reader (android.nfc.tech.MifareClassic talking to the
 * NFC service) under Robolectric: connect, key A authentication, and block reads and writes go to
 * the StandInCard whose UID the tag carries. A block can be read or written only in the sector
 * last opened with its key; anything else, or any call once the card is taken away, fails with an
 * IOException as on a real card. The rest of MifareClassic (sizes, sector and block numbers) is the
 * framework's own. Register with @Config(shadows = ShadowMifareClassic.class). Test-side code.
 */
package standin.card;

import android.nfc.TagLostException;
import android.nfc.tech.MifareClassic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;
import java.util.Arrays;

@Implements(MifareClassic.class)
public class ShadowMifareClassic extends ShadowBasicTagTechnology {

    @RealObject
    private MifareClassic real;

    private StandInCard card;
    private int openSector = -1;

    @Override
    @Implementation
    protected void connect() throws IOException {
        card = StandInCard.of(real.getTag());
        if (card == null) {
            throw new IOException("no card");
        }
        super.connect();
    }

    @Implementation
    protected boolean authenticateSectorWithKeyA(int sectorIndex, byte[] key) throws IOException {
        connected();
        openSector = Arrays.equals(card.keysA[sectorIndex], key) ? sectorIndex : -1;
        return openSector == sectorIndex;
    }

    @Implementation
    protected byte[] readBlock(int blockIndex) throws IOException {
        open(blockIndex);
        return card.block(blockIndex);
    }

    @Implementation
    protected void writeBlock(int blockIndex, byte[] data) throws IOException {
        open(blockIndex);
        if (data.length != 16) {
            throw new IllegalArgumentException("must write 16-bytes");
        }
        card.blocks[blockIndex] = Arrays.copyOf(data, 16);
    }

    private void connected() throws IOException {
        if (card == null) {
            throw new IOException("not connected");
        }
        if (card.removed) {
            throw new TagLostException();
        }
    }

    private void open(int blockIndex) throws IOException {
        connected();
        if (openSector < 0 || blockIndex / 4 != openSector) {
            throw new IOException("Transceive failed: sector not authenticated");
        }
    }
}
