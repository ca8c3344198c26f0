package ElreTra;

import java.io.ByteArrayOutputStream;

/**
 * Range encoder writing the stream RangeDecoder reads: a zero byte, then the code bytes.
 * Probabilities are 11-bit and move 1/32 of the way to each coded bit, as in the decoder.
 */
final class RangeEncoder {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private long low = 0;
    private int range = 0xFFFFFFFF;
    private int cacheSize = 1;
    private byte cache = 0;

    void encodeBit(short[] probs, int index, int bit) {
        int prob = probs[index];
        int bound = (range >>> 11) * prob;
        if (bit == 0) {
            range = bound;
            probs[index] = (short) (prob + ((2048 - prob) >>> 5));
        } else {
            low += bound & 0xFFFFFFFFL;
            range -= bound;
            probs[index] = (short) (prob - (prob >>> 5));
        }
        normalize();
    }

    /** Codes the low log2(probs.length) bits of symbol, most significant first. */
    void encodeBitTree(short[] probs, int symbol) {
        int index = 1;
        for (int mask = probs.length >>> 1; mask != 0; mask >>>= 1) {
            int bit = (symbol & mask) == 0 ? 0 : 1;
            encodeBit(probs, index, bit);
            index = (index << 1) | bit;
        }
    }

    /** Codes the low log2(probs.length) bits of symbol, least significant first. */
    void encodeReverseBitTree(short[] probs, int symbol) {
        int index = 1;
        symbol |= probs.length;
        do {
            int bit = symbol & 1;
            symbol >>>= 1;
            encodeBit(probs, index, bit);
            index = (index << 1) | bit;
        } while (symbol != 1);
    }

    void encodeDirectBits(int value, int count) {
        do {
            range >>>= 1;
            low += range & (0 - ((value >>> --count) & 1));
            normalize();
        } while (count != 0);
    }

    /** Flushes the pending bytes and returns the whole stream. */
    byte[] finish() {
        for (int i = 0; i < 5; i++) {
            shiftLow();
        }
        return out.toByteArray();
    }

    private void normalize() {
        if ((range & 0xFF000000) == 0) {
            range <<= 8;
            shiftLow();
        }
    }

    // Bytes are held back while they could still take a carry from low's 33rd bit.
    private void shiftLow() {
        int carry = (int) (low >>> 32);
        if (carry != 0 || low < 0xFF000000L) {
            int temp = cache;
            do {
                out.write(temp + carry);
                temp = 0xFF;
            } while (--cacheSize != 0);
            cache = (byte) (low >>> 24);
        }
        ++cacheSize;
        low = (low & 0x00FFFFFF) << 8;
    }
}
