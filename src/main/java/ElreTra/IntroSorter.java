/*
 * Sorts n positions through abstract compare and swap callbacks, so a subclass owns the data and
 * only index pairs pass through this class. Ranges spanning more than 25 positions are split by a
 * median-of-three quicksort, and the remainder is finished by insertion sort. For example, indices
 * 0..30 differ by 30 and are partitioned, while 0..24 differ by 24 and are insertion-sorted.
 */
package ElreTra;

/* Quicksort over indices with an insertion sort cutoff for small ranges. */
abstract class IntroSorter {
    protected abstract int compare(int i, int j);

    protected abstract void swap(int i, int j);

    IntroSorter() {
    }

    /**
     * With n of 0 or 1, nothing is compared or swapped.
     */
    protected void sort(int n) {
        if (n > 1) {
            quickSort(0, n - 1);
        }
    }

    private void quickSort(int left, int right) {
        while (right - left > 24) {
            int mid = left + (right - left) / 2;
            // These three swaps leave left <= mid <= right. The smaller left value then bounds the
            // downward scan, and the pivot at right - 1 bounds the upward scan.
            if (compare(left, mid) > 0) {
                swap(left, mid);
            }
            if (compare(left, right) > 0) {
                swap(left, right);
            }
            if (compare(mid, right) > 0) {
                swap(mid, right);
            }
            // median of three is parked at right - 1 as the pivot
            swap(mid, right - 1);
            int i = left;
            int j = right - 1;
            while (true) {
                i++;
                if (compare(i, right - 1) < 0) {
                    continue;
                }
                do {
                    j--;
                } while (compare(j, right - 1) > 0);
                // Once the scans cross, the pivot moves into its final slot i. The method recurses
                // only into the smaller side and loops on the larger one, which keeps recursion
                // depth logarithmic.
                if (i >= j) {
                    swap(i, right - 1);
                    if (i - left < right - i) {
                        quickSort(left, i - 1);
                        left = i + 1;
                        break;
                    }
                    quickSort(i + 1, right);
                    right = i - 1;
                    break;
                }
                swap(i, j);
            }
        }
        insertionSort(left, right);
    }

    /**
     * Swaps each element leftward until its left neighbour is not greater, which keeps equal
     * elements in order.
     */
    private void insertionSort(int left, int right) {
        for (int i = left + 1; i <= right; i++) {
            int j = i;
            while (j > left && compare(j - 1, j) > 0) {
                swap(j - 1, j);
                j--;
            }
        }
    }
}
