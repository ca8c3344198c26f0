package ElreTra;

/**
 * A column bound in a running query: its table, its description and its index in the rows.
 */
public class ColumnReference {
    private final TableItem table;
    private final ColumnInfo column;
    private int index;

    public ColumnReference(TableItem table, ColumnInfo column, int index) {
        this.table = table;
        this.column = column;
        this.index = index;
    }

    public TableItem getTable() {
        return table;
    }

    public ColumnInfo getColumnInfo() {
        return column;
    }

    public String getColumnName() {
        return column.getName();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ColumnReference copy() {
        return new ColumnReference(table, column, index);
    }

    /** A column item bound to this column. */
    public Expression toExpression() {
        return new ColumnItem(this);
    }
}
