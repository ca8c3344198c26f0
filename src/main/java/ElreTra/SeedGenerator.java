package ElreTra;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random seeds for hash tables, a new one on each call.
 */
final class SeedGenerator {
    private SeedGenerator() {
    }

    static long next() {
        return ThreadLocalRandom.current().nextLong();
    }
}
