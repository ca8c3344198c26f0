package ElreTra;

import java.util.Arrays;

/**
 * LZMA encoder: codes the symbols a subclass chooses (literals, matches and repeats of the last
 * four match distances) with the LZMA probability models into a range-coded stream, with no
 * header and no end marker. The subclass sets back (-1 literal, 0 to 3 a repeat, distance + 4 a
 * match) and returns the length; lookAhead counts the positions the match finder is ahead of
 * the symbol, -1 when it has not yet reached it.
 */
abstract class LzmaEncoder {
    final RangeEncoder rc;
    final MatchFinder matchFinder;
    final int niceLength;
    final int[] reps = new int[4];
    int back = -1;
    int lookAhead = -1;

    private final int lc;
    private final int lp;
    private final int pb;
    private int state = 0;
    private int position = 0;
    private final short[] isMatch;
    private final short[] isRep = probs(12);
    private final short[] isRep0 = probs(12);
    private final short[] isRep1 = probs(12);
    private final short[] isRep2 = probs(12);
    private final short[] isRep0Long;
    private final short[][] literals;
    private final short[][] distSlots = new short[4][];
    private final short[][] distSpecial = new short[10][];
    private final short[] distAlign = probs(16);
    private final LengthCoder matchLen = new LengthCoder();
    private final LengthCoder repLen = new LengthCoder();

    // dictSize is kept by the match finder, which finds no match farther back.
    LzmaEncoder(RangeEncoder rc, MatchFinder matchFinder, int lc, int lp, int pb, int dictSize, int niceLength) {
        this.rc = rc;
        this.matchFinder = matchFinder;
        this.lc = lc;
        this.lp = lp;
        this.pb = pb;
        this.niceLength = niceLength;
        isMatch = probs(12 << pb);
        isRep0Long = probs(12 << pb);
        literals = new short[1 << (lc + lp)][];
        for (int i = 0; i < literals.length; i++) {
            literals[i] = probs(0x300);
        }
        for (int i = 0; i < 4; i++) {
            distSlots[i] = probs(64);
        }
        for (int i = 0; i < 10; i++) {
            distSpecial[i] = probs(1 << ((i + 4 >>> 1) - 1));
        }
    }

    /** Chooses the next symbol, sets back and returns its length. */
    abstract int getNextSymbol();

    Matches findMatches() {
        ++lookAhead;
        return matchFinder.findMatches();
    }

    void skip(int len) {
        lookAhead += len;
        matchFinder.skip(len);
    }

    /** Encodes all of data and returns the range-coded stream. */
    byte[] encode(byte[] data) {
        matchFinder.write(data);
        while (matchFinder.available() + lookAhead > 0) {
            int len;
            if (position == 0) {
                // The first symbol can only be a literal: there is nothing to repeat.
                back = -1;
                skip(1);
                len = 1;
            } else {
                len = getNextSymbol();
            }
            int posState = position & ((1 << pb) - 1);
            int index = (state << pb) | posState;
            rc.encodeBit(isMatch, index, back == -1 ? 0 : 1);
            if (back == -1) {
                encodeLiteral();
            } else if (back < 4) {
                encodeRepeat(back, len, index, posState);
            } else {
                encodeMatch(back - 4, len, posState);
            }
            lookAhead -= len;
            position += len;
        }
        return rc.finish();
    }

    private void encodeLiteral() {
        int previous = matchFinder.getByte(1 + lookAhead);
        short[] probs = literals[((position & ((1 << lp) - 1)) << lc) + (previous >>> (8 - lc))];
        int symbol = matchFinder.getByte(lookAhead) | 0x100;
        if (state < 7) {
            do {
                rc.encodeBit(probs, symbol >>> 8, (symbol >>> 7) & 1);
                symbol <<= 1;
            } while (symbol < 0x10000);
        } else {
            // After a match the byte at the last distance steers the models until a bit differs.
            int matchByte = matchFinder.getByte(reps[0] + 1 + lookAhead);
            int offset = 0x100;
            do {
                matchByte <<= 1;
                int matchBit = matchByte & offset;
                rc.encodeBit(probs, offset + matchBit + (symbol >>> 8), (symbol >>> 7) & 1);
                symbol <<= 1;
                offset &= ~(matchByte ^ symbol);
            } while (symbol < 0x10000);
        }
        state = state < 4 ? 0 : state < 10 ? state - 3 : state - 6;
    }

    private void encodeMatch(int dist, int len, int posState) {
        rc.encodeBit(isRep, state, 0);
        matchLen.encode(len, posState);
        int slot = dist < 4 ? dist : (31 - Integer.numberOfLeadingZeros(dist)) << 1
                | (dist >>> (30 - Integer.numberOfLeadingZeros(dist))) & 1;
        rc.encodeBitTree(distSlots[Math.min(len - 2, 3)], slot);
        if (slot >= 4) {
            int footerBits = (slot >>> 1) - 1;
            int reduced = dist - ((2 | (slot & 1)) << footerBits);
            if (slot < 14) {
                rc.encodeReverseBitTree(distSpecial[slot - 4], reduced);
            } else {
                rc.encodeDirectBits(reduced >>> 4, footerBits - 4);
                rc.encodeReverseBitTree(distAlign, reduced & 15);
            }
        }
        System.arraycopy(reps, 0, reps, 1, 3);
        reps[0] = dist;
        state = state < 7 ? 7 : 10;
    }

    private void encodeRepeat(int rep, int len, int index, int posState) {
        rc.encodeBit(isRep, state, 1);
        rc.encodeBit(isRep0, state, rep == 0 ? 0 : 1);
        if (rep == 0) {
            rc.encodeBit(isRep0Long, index, 1);
        } else {
            rc.encodeBit(isRep1, state, rep == 1 ? 0 : 1);
            if (rep > 1) {
                rc.encodeBit(isRep2, state, rep - 2);
            }
            int dist = reps[rep];
            System.arraycopy(reps, 0, reps, 1, rep);
            reps[0] = dist;
        }
        repLen.encode(len, posState);
        state = state < 7 ? 8 : 11;
    }

    private static short[] probs(int size) {
        short[] probs = new short[size];
        Arrays.fill(probs, (short) 1024);
        return probs;
    }

    private final class LengthCoder {
        private final short[] choice = probs(2);
        private final short[][] low = new short[16][];
        private final short[][] mid = new short[16][];
        private final short[] high = probs(256);

        LengthCoder() {
            for (int i = 0; i < 16; i++) {
                low[i] = probs(8);
                mid[i] = probs(8);
            }
        }

        void encode(int len, int posState) {
            len -= 2;
            rc.encodeBit(choice, 0, len < 8 ? 0 : 1);
            if (len < 8) {
                rc.encodeBitTree(low[posState], len);
            } else {
                rc.encodeBit(choice, 1, len < 16 ? 0 : 1);
                if (len < 16) {
                    rc.encodeBitTree(mid[posState], len - 8);
                } else {
                    rc.encodeBitTree(high, len - 16);
                }
            }
        }
    }
}
