package ElreTra;

/**
 * A row read by a query, with its values by column name (any case).
 */
public class DataRecord {
    private final ColumnInfo[] columns;
    private final Object[] values;

    public DataRecord(ColumnInfo[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }

    /** The value as text, or null when it is NULL or there is no such column. */
    public String getValue(String name) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getName().equalsIgnoreCase(name)) {
                return Convert.toStringValue(values[i], null);
            }
        }
        return null;
    }
}
