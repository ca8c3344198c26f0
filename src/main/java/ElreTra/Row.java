package ElreTra;

/**
 * A row of a running query: its values in the order of the query's columns.
 */
public class Row {
    private final QueryContext context;
    private final Object[] values;

    public Row(QueryContext context, Object[] values) {
        this.context = context;
        this.values = values;
    }

    public QueryContext getContext() {
        return context;
    }

    /** The value at the index; a short row reads null past its end. */
    public Object get(int index) {
        return index < values.length ? values[index] : null;
    }
}
