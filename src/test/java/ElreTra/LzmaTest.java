/*
 * Checks OptimalParser's LZMA output by decoding it with an independent decoder written over
 * RangeDecoder. The decoder rebuilds the bytes, compares them with the input, and records the
 * symbol chosen at each step. The trace lets tests assert the parser's choices: a literal, a new
 * match with its distance, or a repeat of a recent distance. A last test runs RangeEncoder and
 * RangeDecoder alone on direct bits, checking that truncated or altered streams and bad sizes are
 * refused.
 */
package ElreTra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import org.junit.jupiter.api.Test;

class LzmaTest {
    /**
     * Encoder and decoder must agree on these context settings, so both read the same constants.
     */
    static final int LC = 3, LP = 0, PB = 2;

    static byte[] encode(byte[] data) {
        return new OptimalParser(new RangeEncoder(), LC, LP, PB, 1 << 16, 1, 64, 48, 16).encode(data);
    }

    static RangeDecoder decoder(byte[] stream) throws IOException {
        RangeDecoder rd = new RangeDecoder(stream.length);
        rd.init(new DataInputStream(new ByteArrayInputStream(stream)), stream.length);
        return rd;
    }

    /**
     * Every probability starts at 1024, half of LZMA's 11-bit scale, so 0 and 1 are equally likely
     * until the coder adapts.
     */
    static short[] p(int size) {
        short[] probs = new short[size];
        Arrays.fill(probs, (short) 1024);
        return probs;
    }

    /**
     * Layout: c[0] holds the two choice bits, c[1] is the 8-bit tree for lengths 18 and up,
     * c[2..17] are 3-bit low trees per pos state, and c[18..33] are 3-bit mid trees.
     */
    static short[][] lengthCoder() {
        short[][] c = new short[34][];
        c[0] = p(2);
        c[1] = p(256);
        for (int i = 2; i < 34; i++) {
            c[i] = p(8);
        }
        return c;
    }

    static int length(RangeDecoder rd, short[][] c, int posState) throws IOException {
        if (rd.decodeBit(c[0], 0) == 0) {
            return 2 + rd.bitTreeDecode(c[2 + posState]);
        }
        // Lengths come out as 2–9 from the low tree, 10–17 from the mid tree, or 18–273 from the
        // high tree.
        return rd.decodeBit(c[0], 1) == 0 ? 10 + rd.bitTreeDecode(c[18 + posState]) : 18 + rd.bitTreeDecode(c[1]);
    }

    // A plain LZMA decoder over RangeDecoder; trace gets L, M<dist>,<len> or R<rep>,<len> per symbol.
    static byte[] decode(byte[] stream, int size, StringBuilder trace) throws IOException {
        RangeDecoder rd = decoder(stream);
        short[] isMatch = p(12 << PB), isRep = p(12), isRep0 = p(12), isRep1 = p(12), isRep2 = p(12);
        short[] isRep0Long = p(12 << PB), align = p(16);
        short[][] literals = new short[1 << (LC + LP)][], slots = new short[4][], special = new short[10][];
        short[][] matchLen = lengthCoder(), repLen = lengthCoder();
        for (int i = 0; i < literals.length; i++) {
            literals[i] = p(0x300);
        }
        for (int i = 0; i < 10; i++) {
            // Slot s = i+4 has (s>>>1)-1 footer bits, so slot 4 gets a 2-entry tree and slot 13 a
            // 32-entry tree. The four slot tables hold 64 entries each, for 6-bit slots.
            special[i] = p(1 << ((i + 4 >>> 1) - 1));
            slots[i & 3] = p(64);
        }
        byte[] out = new byte[size];
        int[] reps = new int[4];
        int state = 0;
        for (int pos = 0; pos < size;) {
            int posState = pos & ((1 << PB) - 1), index = (state << PB) | posState;
            if (rd.decodeBit(isMatch, index) == 0) {
                // The literal context is the top LC bits of the previous byte, and position 0 uses
                // context 0; with LP 0 the position adds nothing.
                short[] probs = literals[(pos == 0 ? 0 : out[pos - 1] & 0xFF) >>> (8 - LC)];
                // After a match (state 7 or more) a literal is coded against the byte at the rep0
                // distance. Offset 0x100 selects the matched half of the table until the first bit
                // that differs, after which offset 0 gives plain coding.
                int symbol = 1, matchByte = state < 7 ? 0 : out[pos - reps[0] - 1] & 0xFF, offset = state < 7 ? 0 : 0x100;
                while (symbol < 0x100) {
                    matchByte <<= 1;
                    int matchBit = matchByte & offset, bit = rd.decodeBit(probs, offset + matchBit + symbol);
                    symbol = symbol << 1 | bit;
                    offset = (matchBit != 0 ? 1 : 0) == bit ? offset : 0;
                }
                out[pos++] = (byte) symbol;
                // After a literal, states 0–3 become 0, states 4–9 drop by 3 and states 10–11 drop
                // by 6; for example, state 7 becomes 4.
                state = state < 4 ? 0 : state < 10 ? state - 3 : state - 6;
                trace.append("L ");
                continue;
            }
            int len;
            if (rd.decodeBit(isRep, state) == 0) {
                len = length(rd, matchLen, posState);
                // Lengths 5 and above share the last slot tree. Slots below 4 are the distance
                // itself. Otherwise the base is (2 | slot&1) << footer: slot 6 gives 8 plus 2
                // reversed bits, covering 8–11. Slots 14 and up take footer-4 direct bits followed
                // by 4 aligned bits.
                int slot = rd.bitTreeDecode(slots[Math.min(len - 2, 3)]), dist = slot;
                if (slot >= 4) {
                    int footer = (slot >>> 1) - 1;
                    dist = ((2 | slot & 1) << footer) + (slot < 14 ? rd.bitTreeReverseDecode(special[slot - 4])
                            : (rd.decodeDirectBits(footer - 4) << 4) + rd.bitTreeReverseDecode(align));
                }
                // A new match pushes its distance onto the front of the four recent distances,
                // dropping the oldest.
                System.arraycopy(reps, 0, reps, 1, 3);
                reps[0] = dist;
                state = state < 7 ? 7 : 10;
                // Distances are kept minus one, since copying reads pos - reps[0] - 1. In
                // abcdefgh12abcdefgh34..., the second abcdefgh lies 10 bytes back, which gives
                // M9,8, and the third reuses that distance as R0,8.
                trace.append('M').append(dist);
            } else {
                int rep = 0;
                if (rd.decodeBit(isRep0, state) == 0) {
                    // This parser emits no one-byte short rep, so the long-rep bit must be 1. Rep1
                    // to rep3 move their distance to the front, while rep0 keeps the order
                    // unchanged.
                    assertEquals(1, rd.decodeBit(isRep0Long, index));
                } else {
                    rep = rd.decodeBit(isRep1, state) == 0 ? 1 : 2 + rd.decodeBit(isRep2, state);
                    int dist = reps[rep];
                    System.arraycopy(reps, 0, reps, 1, rep);
                    reps[0] = dist;
                }
                len = length(rd, repLen, posState);
                state = state < 7 ? 8 : 11;
                trace.append('R').append(rep);
            }
            trace.append(',').append(len).append(' ');
            for (int end = pos + len; pos < end; pos++) {
                out[pos] = out[pos - reps[0] - 1];
            }
        }
        // After the last symbol, the decoder must have consumed the whole stream.
        rd.normalize();
        assertTrue(rd.isFinished());
        return out;
    }

    static String trace(byte[] data) throws IOException {
        StringBuilder trace = new StringBuilder();
        assertArrayEquals(data, decode(encode(data), data.length, trace));
        return trace.toString();
    }

    static byte[] bytes(String text) {
        return text.getBytes();
    }

    @Test
    void theChosenSymbolsRebuildTheInput() throws IOException {
        byte[] data = new byte[40000];
        Random random = new Random(7);
        for (int i = 0; i < data.length; i++) {
            // In each 3000 bytes, the first 1500 are random and the rest come from a small text
            // window, which creates short matches. The 3000-byte copy at 20000 adds a long,
            // distant match.
            data[i] = (byte) (i % 3000 < 1500 ? random.nextInt(256) : "the cat sat on the mat. ".charAt(random.nextInt(5) + i % 19));
        }
        System.arraycopy(data, 0, data, 20000, 3000);
        String trace = trace(data);
        assertTrue(trace.contains("L ") && trace.contains("M") && trace.contains("R"));
    }

    @Test
    void theParserPrefersRepeatsAndCloseMatches() throws IOException {
        assertEquals("L L L L L L L L L L M9,8 L L R0,8 ", trace(bytes("abcdefgh12abcdefgh34abcdefgh")));
        byte[] near = new byte[105];
        byte[] far = new byte[205];
        for (int i = 0; i < 200; i++) {
            far[i + 2] = (byte) i;
            near[i / 2 + 2] = (byte) (i / 2);
        }
        // The bytes 250 and 251 repeat 102 bytes back in near (stored 101) and 202 bytes back in
        // far (stored 201); the final 252 is always a literal.
        far[0] = far[202] = near[0] = near[102] = (byte) 250;
        far[1] = far[203] = near[1] = near[103] = (byte) 251;
        far[204] = near[104] = (byte) 252;
        // A 2-byte match is taken at distance 101 but not at 201.
        assertTrue(trace(near).endsWith("M101,2 L "));
        assertFalse(trace(far).contains("M"));
        // The longest match is dropped for one a byte shorter that is far closer.
        byte[] data = new byte[20010];
        new Random(3).nextBytes(data);
        System.arraycopy(bytes("abcde"), 0, data, 0, 5);
        // At 20005, abcde matches 5 bytes about 20005 back, while abcd matches 4 bytes only 5
        // back, which is traced as M4,4 followed by a literal e.
        System.arraycopy(bytes("abcdZabcde"), 0, data, 20000, 10);
        assertTrue(trace(data).endsWith("M4,4 L "));
    }

    @Test
    void theDecoderRefusesBadInput() throws IOException {
        RangeEncoder rc = new RangeEncoder();
        rc.encodeDirectBits(0x5A5A5A5A, 32);
        rc.encodeDirectBits(0x3C3C3C3C, 32);
        byte[] stream = rc.finish();
        RangeDecoder rd = decoder(stream);
        assertEquals(0x5A5A5A5A, rd.decodeDirectBits(32));
        // Dropping the last 4 bytes leaves enough for the first 32-bit value, but the second read
        // runs past the end and throws.
        byte[] cut = Arrays.copyOf(stream, stream.length - 4);
        RangeDecoder truncated = decoder(cut);
        truncated.decodeDirectBits(32);
        assertThrows(InvalidInputException.class, () -> truncated.decodeDirectBits(32));
        // Changing the first byte makes init itself refuse the stream.
        stream[0] = 1;
        assertThrows(InvalidInputException.class, () -> decoder(stream));
        // Init refuses a declared length of 4 even with no input stream, and building a decoder
        // with size 4 fails in the constructor with NegativeArraySizeException.
        assertThrows(InvalidInputException.class, () -> new RangeDecoder(9).init(null, 4));
        assertThrows(NegativeArraySizeException.class, () -> new RangeDecoder(4));
    }
}
