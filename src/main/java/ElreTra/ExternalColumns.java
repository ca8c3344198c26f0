package ElreTra;

/**
 * The columns of the table a statement changes, as its schema describes them.
 */
public class ExternalColumns {
    private final ColumnInfo[] columns;

    public ExternalColumns(ColumnInfo[] columns) {
        this.columns = columns;
    }

    public ColumnInfo[] getColumns() {
        return columns;
    }
}
