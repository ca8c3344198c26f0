/*
 * A metadata provider that also looks up one table and its columns by catalog, schema and table
 * name.
 */
package ElreTra;

public interface SchemaSource extends MetadataProvider {
    public TableInfo getTable(String catalog, String schema, String tableName) throws Exception;

    public ColumnInfo[] getColumns(String catalog, String schema, String tableName) throws Exception;
}
