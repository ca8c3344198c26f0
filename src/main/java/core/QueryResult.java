package core;

import ElreTra.ColumnInfo;

import java.util.Iterator;

/**
 * The rows of a result, read once from the first to the last, with the columns they hold.
 */
public class QueryResult {
    private final ColumnInfo[] columns;
    private final Iterator<Object[]> rows;
    private final ResultSchema schema;

    public QueryResult(ColumnInfo[] columns, Iterator<Object[]> rows, ResultSchema schema) {
        this.columns = columns;
        this.rows = rows;
        this.schema = schema;
    }

    public ColumnInfo[] getColumns() {
        return columns;
    }

    public ResultSchema getSchema() {
        return schema;
    }

    /** The next row's values, one for each column, or null after the last row. */
    public Object[] next() {
        return rows.hasNext() ? rows.next() : null;
    }
}
