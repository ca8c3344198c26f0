package ElreTra;

/**
 * Matches found at one position, by increasing length; dist 0 is the byte just before.
 */
final class Matches {
    final int[] len;
    final int[] dist;
    int count = 0;

    Matches(int size) {
        len = new int[size];
        dist = new int[size];
    }
}
