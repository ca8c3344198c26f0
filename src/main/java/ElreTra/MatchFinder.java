package ElreTra;

import java.util.Arrays;

/**
 * Hash-chain match finder over the whole input. Each position is chained to the earlier
 * positions that start with the same two bytes; a search walks at most depth links, stops after
 * cut links that found nothing longer, and ends early at a match of niceLen bytes.
 */
final class MatchFinder {
    private final int dictSize;
    private final int minLen;
    private final int maxLen;
    private final int niceLen;
    private final int lenLimit;
    private final int depth;
    private final int cut;
    private final int[] head = new int[1 << 16];
    private int[] chain = new int[0];
    private byte[] buf = new byte[0];
    private int readPos = -1;
    private final Matches matches;

    private MatchFinder(int dictSize, int minLen, int maxLen, int niceLen, int lenLimit, int depth, int cut) {
        this.dictSize = dictSize;
        this.minLen = Math.max(minLen, 2);
        this.maxLen = maxLen;
        this.niceLen = niceLen;
        this.lenLimit = lenLimit;
        this.depth = depth;
        this.cut = cut;
        this.matches = new Matches(maxLen);
        Arrays.fill(head, -1);
    }

    /**
     * Matches reach back at most dictSize bytes and are reported from minLen to maxLen bytes;
     * matchLength compares at most lenLimit bytes.
     */
    static MatchFinder create(int dictSize, int minLen, int maxLen, int niceLen, int lenLimit, int depth, int cut) {
        return new MatchFinder(dictSize, minLen, maxLen, niceLen, lenLimit, depth, cut);
    }

    void write(byte[] data) {
        int old = buf.length;
        buf = Arrays.copyOf(buf, old + data.length);
        System.arraycopy(data, 0, buf, old, data.length);
        chain = Arrays.copyOf(chain, buf.length);
    }

    /** Bytes from the current position to the end of the input. */
    int available() {
        return buf.length - readPos;
    }

    /** The byte that many positions before the current one; 0 before the start. */
    int getByte(int backward) {
        int i = readPos - backward;
        return i < 0 ? 0 : buf[i] & 0xFF;
    }

    /** How many bytes, up to limit, the current position repeats from dist + 1 bytes back. */
    int matchLength(int dist, int limit) {
        int back = readPos - dist - 1;
        int len = 0;
        limit = Math.min(limit, lenLimit);
        while (len < limit && buf[readPos + len] == buf[back + len]) {
            len++;
        }
        return len;
    }

    /** Moves to the next position and returns its matches. */
    Matches findMatches() {
        int candidate = move();
        int lenMax = Math.min(maxLen, available());
        matches.count = 0;
        int best = minLen - 1;
        for (int steps = 0, misses = 0; candidate >= 0 && readPos - candidate <= dictSize
                && steps < depth && misses < cut; steps++, candidate = chain[candidate]) {
            int len = 2;
            while (len < lenMax && buf[candidate + len] == buf[readPos + len]) {
                len++;
            }
            if (len <= best) {
                misses++;
                continue;
            }
            best = len;
            misses = 0;
            matches.len[matches.count] = len;
            matches.dist[matches.count++] = readPos - candidate - 1;
            if (len >= Math.min(niceLen, lenMax)) {
                break;
            }
        }
        return matches;
    }

    /** Moves len positions on, chaining them without a search. */
    void skip(int len) {
        while (len-- > 0) {
            move();
        }
    }

    // Chains the new position and returns the latest earlier one with the same two bytes.
    private int move() {
        if (++readPos + 1 >= buf.length) {
            return -1;
        }
        int key = (buf[readPos] & 0xFF) << 8 | buf[readPos + 1] & 0xFF;
        chain[readPos] = head[key];
        head[key] = readPos;
        return chain[readPos];
    }
}
