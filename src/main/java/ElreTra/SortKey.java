package ElreTra;

/**
 * The values a row is sorted on, each ascending or descending. NULL comes first ascending and
 * last descending.
 */
class SortKey {
    private final Object[] values;
    private final boolean[] descending;

    SortKey(Object[] values, boolean[] descending) {
        this.values = values;
        this.descending = descending;
    }

    int compare(SortKey other, QueryContext context) {
        for (int i = 0; i < values.length; i++) {
            int c = Convert.compare(values[i], other.values[i]);
            if (c != 0) {
                return descending[i] ? -c : c;
            }
        }
        return 0;
    }
}
