package ElreTra;

/**
 * A column named in the statement, with the table (or alias) it was qualified with, if any. The
 * engine binds it to the column it reads (getColumn).
 */
public class ColumnItem extends SelectItem {
    private final String tableName;
    private final String name;
    private ColumnReference column;

    public ColumnItem(String name) {
        this((String) null, name);
    }

    public ColumnItem(TableItem table, String name) {
        this(table == null ? null : table.getQualifier(), name);
    }

    public ColumnItem(String tableName, String name) {
        this.tableName = tableName;
        this.name = name;
    }

    ColumnItem(ColumnReference column) {
        this(column.getTable(), column.getColumnName());
        this.column = column;
    }

    /** The column's name (not its alias). */
    @Override
    public String getName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public ColumnReference getColumn() {
        return column;
    }

    void setColumn(ColumnReference column) {
        this.column = column;
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        if (column == null) {
            throw QueryErrors.create("The column '{0}' is not bound to a table.", this);
        }
        return row.get(column.getIndex());
    }

    @Override
    public String toString() {
        return tableName == null ? name : tableName + "." + name;
    }
}
