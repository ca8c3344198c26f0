/*
 * Holds a metadata listing row beside the four names kept as separate fields, so they can be read
 * without indexing into the row.
 */
package ElreTra;

/**
 * One row of a column listing with the names it is ordered by.
 */
public class MetaKey {
    private final String catalogName;
    private final String schemaName;
    private final String tableName;
    private final String columnName;
    /**
     * The listing row itself; the constructor stores the caller's array and getRow returns that
     * same array, so changes made to it show through.
     */
    private final Object[] row;

    /**
     * No name is checked, so any of them may be null.
     */
    public MetaKey(String catalogName, String schemaName, String tableName, String columnName, Object[] row) {
        this.catalogName = catalogName;
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.columnName = columnName;
        this.row = row;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public Object[] getRow() {
        return row;
    }
}
