package ElreTra;

import java.util.Arrays;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Runs a subclass's block step over data in one of four modes: ECB (1) and CBC (2) pad the data
 * to whole blocks (n bytes of value n, a whole block when the length is already a multiple);
 * CFB (3) and OFB (4) encipher a shift register and XOR the data with it segmentSize bytes at a
 * time, so any length keeps its length. processBlock transforms dataBlock in place and picks its
 * direction from the mode alone, so in ECB and CBC one subclass deciphers what the other enciphers.
 */
abstract class CipherBlockProcessor {
    static final int ECB = 1, CBC = 2, CFB = 3, OFB = 4;

    protected final int mode;
    protected final byte[] dataBlock;
    protected boolean keyReady;
    protected boolean cipherReady;
    private final int segmentSize;
    private final byte[] iv;

    CipherBlockProcessor(byte[] iv, int blockSize, int segmentSize, int ivOffset, int ivLength, int mode) {
        if (mode < ECB || mode > OFB) {
            throw new IllegalArgumentException("Unknown cipher mode " + mode);
        }
        if (mode != ECB && ivLength != blockSize) {
            throw new IllegalArgumentException("The IV must be one block long");
        }
        this.mode = mode;
        this.segmentSize = segmentSize;
        this.dataBlock = new byte[blockSize];
        this.iv = mode == ECB ? null : Arrays.copyOfRange(iv, ivOffset, ivOffset + ivLength);
    }

    protected abstract void processBlock() throws Exception;

    byte[] encrypt(byte[] data) throws Exception {
        return run(data, true);
    }

    byte[] decrypt(byte[] data) throws Exception {
        return run(data, false);
    }

    private byte[] run(byte[] data, boolean encrypt) throws Exception {
        if (!keyReady || !cipherReady) {
            throw new IllegalStateException("The cipher is not keyed");
        }
        int n = dataBlock.length;
        byte[] chain = iv == null ? null : iv.clone();
        if (mode == CFB || mode == OFB) {
            byte[] out = new byte[data.length];
            for (int pos = 0; pos < data.length; pos += segmentSize) {
                System.arraycopy(chain, 0, dataBlock, 0, n);
                processBlock();
                int len = Math.min(segmentSize, data.length - pos);
                for (int i = 0; i < len; i++) {
                    out[pos + i] = (byte) (data[pos + i] ^ dataBlock[i]);
                }
                // The register moves on by a segment of ciphertext (CFB) or of key stream (OFB).
                System.arraycopy(chain, segmentSize, chain, 0, n - segmentSize);
                if (mode == OFB) {
                    System.arraycopy(dataBlock, 0, chain, n - segmentSize, len);
                } else {
                    System.arraycopy(encrypt ? out : data, pos, chain, n - segmentSize, len);
                }
            }
            return out;
        }
        byte[] in = data;
        if (encrypt) {
            int pad = n - data.length % n;
            in = Arrays.copyOf(data, data.length + pad);
            Arrays.fill(in, data.length, in.length, (byte) pad);
        } else if (data.length == 0 || data.length % n != 0) {
            throw new IllegalBlockSizeException("Encrypted data must be whole blocks");
        }
        byte[] out = new byte[in.length];
        for (int pos = 0; pos < in.length; pos += n) {
            System.arraycopy(in, pos, dataBlock, 0, n);
            if (mode == CBC && encrypt) {
                xor(dataBlock, chain);
            }
            processBlock();
            if (mode == CBC && !encrypt) {
                xor(dataBlock, chain);
            }
            System.arraycopy(dataBlock, 0, out, pos, n);
            if (mode == CBC) {
                System.arraycopy(encrypt ? out : in, pos, chain, 0, n);
            }
        }
        if (encrypt) {
            return out;
        }
        int pad = out[out.length - 1] & 0xFF;
        boolean padded = pad >= 1 && pad <= n;
        for (int i = 2; padded && i <= pad; i++) {
            padded = (out[out.length - i] & 0xFF) == pad;
        }
        if (!padded) {
            throw new BadPaddingException("Bad padding");
        }
        return Arrays.copyOf(out, out.length - pad);
    }

    private static void xor(byte[] block, byte[] chain) {
        for (int i = 0; i < block.length; i++) {
            block[i] ^= chain[i];
        }
    }
}
