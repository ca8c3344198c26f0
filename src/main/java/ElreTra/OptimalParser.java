package ElreTra;

/**
 * Chooses between a repeated match, a normal match and a literal at each
 * position.
 */
final class OptimalParser extends LzmaEncoder {
    /**
     * minLen values below 1 are raised to 1.
     */
    private static int minMatchLen = 1;

    private static int maxMatchLen = 272;

    private Matches pathMatches = null;

    OptimalParser(RangeEncoder rc, int lc, int lp, int pb, int dictSize, int minLen,
            int niceLen, int depth, int cut) {
        super(rc, MatchFinder.create(dictSize,
                Math.max(minLen, minMatchLen), maxMatchLen, niceLen, 273,
                depth, cut), lc, lp, pb, dictSize, niceLen);
    }

    /**
     * Determines if a distance is much smaller than another distance
     * 
     * @param dist
     *            Distance to check
     * @param bigDist
     *            Distance to compare with
     * @return True if dist is less than bigDist divided by 128, False
     *         elsewhere
     */
    private boolean isCheapDistance(int dist, int bigDist) {
        // Unsigned shift, so bigDist is divided by 128. For example, dist 100 and bigDist 25600: 25600 >>>
        // 7 = 200, so it is cheap.
        return dist < bigDist >>> 7;
    }

    /**
     * Chooses the next symbol to encode.
     * 
     * @return the length of the chosen symbol
     */
    int getNextSymbol() {
        int lenEnd;

        // -1 means no matches are cached from the previous look-ahead, so they are found here.
        // Otherwise the next-position matches from the last call are reused.
        if (lookAhead == -1) {
            pathMatches = findMatches();
        }
        // -1 marks a literal, 0 to 3 a repeat index, and distance + 4 a normal match.
        back = -1;

        // Get the length of the immediately available data
        lenEnd = Math.min(matchFinder.available(), 273);
        // With fewer than 2 bytes left no match is possible, so a literal is emitted.
        if (lenEnd < 2) { // No matches at the current position
            return 1;
        }

        // Find the longest repeated match
        int bestRepLen = 0;
        int bestRepIndex = 0;

        for (int rep = 0; rep < 4; ++rep) {
            int len = matchFinder.matchLength(reps[rep], lenEnd);
            if (len < 2) {
                continue;
            }
            // A repeat match of at least niceLength is taken at once. The skip is one less because
            // the current position was already consumed.
            if (len >= niceLength) {
                back = rep;
                skip(len - 1);

                return len;
            }
            if (len > bestRepLen) {
                bestRepIndex = rep;
                bestRepLen = len;
            }
        }

        // Get the longest normal match
        int normalMatchLen = 0;
        int normalMatchDist = 0;

        if (pathMatches.count > 0) {
            // The last entry is the longest match.
            normalMatchLen = pathMatches.len[pathMatches.count - 1];
            normalMatchDist = pathMatches.dist[pathMatches.count - 1];
            if (normalMatchLen >= niceLength) {
                back = normalMatchDist + 4;
                skip(normalMatchLen - 1);

                return normalMatchLen;
            }

            // For example, length 5 at distance 40000 versus length 4 at distance 100: 100 < 40000
            // >>> 7 = 312, so the length-4 match is used.
            while (pathMatches.count > 1
                    && normalMatchLen == pathMatches.len[pathMatches.count - 2] + 1
                    && isCheapDistance(pathMatches.dist[pathMatches.count - 2],
                            normalMatchDist)) {
                // drop the longest match if a one byte shorter one is much closer
                --pathMatches.count;
                normalMatchLen = pathMatches.len[pathMatches.count - 1];
                normalMatchDist = pathMatches.dist[pathMatches.count - 1];
            }

            // A length-2 match at distance 128 or more is treated as no match.
            if (normalMatchLen == 2 && normalMatchDist >= 128) {
                normalMatchLen = 1;
            }
        }

        // The repeat match wins if it is at most 1 byte shorter. It may be 2 shorter when the
        // normal distance is at least 512, and 3 shorter when it is at least 32768.
        final boolean repMatchFound = bestRepLen >= 2
                && (bestRepLen + 1 >= normalMatchLen
                        || bestRepLen + 2 >= normalMatchLen
                                && normalMatchDist >= 512
                        || bestRepLen + 3 >= normalMatchLen
                                && normalMatchDist >= 32768);

        // Prefer the repeated match if it is nearly as long as the normal match
        if (repMatchFound) {
            back = bestRepIndex;
            skip(bestRepLen - 1);

            return bestRepLen;
        }

        final boolean normalMatchFound = normalMatchLen >= 2;

        // Looks one byte ahead. If the next position offers a better match, a literal is emitted
        // now instead.
        if (normalMatchFound && lenEnd > 2) {
            // look at the matches of the next position
            pathMatches = findMatches();
            if (pathMatches.count > 0) {
                if (pathMatches.len[pathMatches.count - 1] >= normalMatchLen
                        && pathMatches.dist[pathMatches.count - 1] < normalMatchDist
                        || pathMatches.len[pathMatches.count - 1] == normalMatchLen + 1
                                && !isCheapDistance(normalMatchDist,
                                        pathMatches.dist[pathMatches.count - 1])
                        || pathMatches.len[pathMatches.count - 1] > normalMatchLen + 1
                        || pathMatches.len[pathMatches.count - 1] + 1 >= normalMatchLen
                                && normalMatchLen >= 3
                                && isCheapDistance(pathMatches.dist[pathMatches.count
                                        - 1], normalMatchDist)) {
                    return 1;
                }
            }

            // Also emits a literal if any repeat distance covers normalMatchLen - 1 bytes (at
            // least 2) here.
            int limit = Math.max(normalMatchLen - 1, 2);
            for (int rep = 0; rep < 4; rep++) {
                if (matchFinder.matchLength(reps[rep], limit) == limit) {
                    return 1;
                }
            }

            back = normalMatchDist + 4;
            // Two less, because findMatches has already advanced past the next position.
            skip(normalMatchLen - 2);

            return normalMatchLen;
        }

        // encode a literal
        return 1;
    }
}
