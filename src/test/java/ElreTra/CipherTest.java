/*
 * Checks that KeyedCipher and BlockCipherAdapter, built from the same key, IV and settings, give
 * interchangeable output in the ECB, CBC, CFB and OFB modes of CipherBlockProcessor. In block
 * modes the output is padded to whole 8-byte blocks, and in feedback modes it keeps the
 * plaintext's length. The tests also check the exceptions raised for bad ciphertext and bad
 * constructor arguments. Each helper call builds a fresh cipher, so no state carries from one
 * operation to the next.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import org.junit.jupiter.api.Test;

class CipherTest {
    static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    static final byte[] IV = {9, 8, 7, 6, 5, 4, 3, 2, 1, 0};

    static KeyedCipher keyed(int mode) {
        // Both helpers pass identical arguments, so any difference in output comes from the class
        // and not from the setup.
        return new KeyedCipher(KEY, IV, 1, 8, 8, mode);
    }

    static BlockCipherAdapter adapter(int mode) {
        return new BlockCipherAdapter(KEY, IV, 1, 8, 8, mode);
    }

    @Test
    void blockModesPadAndTheAdapterDecryptsWhatKeyedCipherEncrypts() throws Exception {
        for (int mode : new int[] {CipherBlockProcessor.ECB, CipherBlockProcessor.CBC}) {
            for (int length : new int[] {0, 5, 8, 21}) {
                // copyOf cuts the 29-byte sentence down to the chosen length; the lengths cover
                // empty input, a partial block, exactly one block and several blocks.
                byte[] plain = Arrays.copyOf("attack at dawn, at the bridge".getBytes(), length);
                byte[] sealed = keyed(mode).encrypt(plain);
                // Padding always adds 1 to 8 bytes: length 0 gives 8, 5 gives 8, 8 gives 16 and 21
                // gives 24. Input that is already a whole block therefore gains a full block of
                // padding.
                assertEquals((length / 8 + 1) * 8, sealed.length);
                assertArrayEquals(plain, adapter(mode).decrypt(sealed));
                assertArrayEquals(plain, keyed(mode).decrypt(adapter(mode).encrypt(plain)));
            }
        }
        byte[] twoSameBlocks = "ABCDEFGHABCDEFGH".getBytes();
        byte[] ecb = keyed(CipherBlockProcessor.ECB).encrypt(twoSameBlocks);
        byte[] cbc = keyed(CipherBlockProcessor.CBC).encrypt(twoSameBlocks);
        // Two identical plaintext blocks give identical ciphertext blocks under ECB. Under CBC
        // they differ, because each block is chained to the ciphertext before it.
        assertArrayEquals(Arrays.copyOfRange(ecb, 0, 8), Arrays.copyOfRange(ecb, 8, 16));
        assertFalse(Arrays.equals(Arrays.copyOfRange(cbc, 0, 8), Arrays.copyOfRange(cbc, 8, 16)));
    }

    @Test
    void feedbackModesKeepTheLengthAndDecryptWithTheEncipherStep() throws Exception {
        // Thirteen bytes is not a multiple of 8, so an unchanged output length shows that these
        // modes add no padding.
        byte[] plain = "thirteen byte".getBytes();
        for (int mode : new int[] {CipherBlockProcessor.CFB, CipherBlockProcessor.OFB}) {
            byte[] sealed = keyed(mode).encrypt(plain);
            assertEquals(plain.length, sealed.length);
            assertFalse(Arrays.equals(plain, sealed));
            assertArrayEquals(plain, keyed(mode).decrypt(sealed));
            assertArrayEquals(sealed, adapter(mode).encrypt(plain));
        }
        assertFalse(Arrays.equals(keyed(CipherBlockProcessor.CFB).encrypt(plain),
                keyed(CipherBlockProcessor.OFB).encrypt(plain)));
    }

    @Test
    void badInputIsRefused() throws Exception {
        // Twelve bytes is not a whole number of 8-byte blocks, so decryption is refused before any
        // unpadding.
        assertThrows(IllegalBlockSizeException.class, () -> adapter(CipherBlockProcessor.CBC).decrypt(new byte[12]));
        byte[] sealed = keyed(CipherBlockProcessor.CBC).encrypt("sixteen bytes!!!".getBytes());
        // The 16-byte input seals to 24 bytes. Flipping a bit of the last ciphertext byte garbles
        // the final plaintext block, where the padding lives, so unpadding fails.
        sealed[sealed.length - 1] ^= 1;
        assertThrows(BadPaddingException.class, () -> adapter(CipherBlockProcessor.CBC).decrypt(sealed));
        // Both bad argument sets are refused when the cipher is constructed, not at its first use.
        assertThrows(IllegalArgumentException.class, () -> new KeyedCipher(KEY, IV, 0, 4, 8, CipherBlockProcessor.CFB));
        assertThrows(IllegalArgumentException.class, () -> new KeyedCipher(KEY, IV, 0, 8, 8, 5));
    }
}
