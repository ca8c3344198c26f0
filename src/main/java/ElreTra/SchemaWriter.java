package ElreTra;

import java.util.List;
import java.util.Map;

/**
 * Writes schema in the driver's table-definition format. A table is a "table: Name" line, then its
 * attributes, then each column as a "column: name" line and its attributes; an attribute is an
 * indented "name: value" line, whose value has its backslashes and line breaks escaped (\\, \n).
 * The table attributes are TableType, Description and its options; the column attributes are
 * DataType (string, int, double, boolean, date, datetime, ...), IsKey, IsNullable, Writable,
 * Description, Notes, IsFilterable and the column's own (other:relativePath, IsInsertable, ...).
 * SchemaLoader reads it.
 */
public final class SchemaWriter {
    private SchemaWriter() {
    }

    /** Writes the column into the request. */
    public static void write(ColumnDefinition d, Request request) {
        ColumnInfo c = SchemaLoader.createColumn(d.collection, d.name, d.scalarType, !d.required && !d.primaryKey);
        c.setProperty("IsKey", String.valueOf(d.primaryKey));
        c.setProperty("Writable", String.valueOf(d.writable));
        c.setProperty("IsFilterable", String.valueOf(d.filterable));
        c.setProperty("Description", d.description);
        c.setProperty("Notes", d.notes);
        for (Map.Entry<String, String> a : d.attributes.entrySet()) {
            c.setProperty(a.getKey(), a.getValue());
        }
        request.addColumn(c);
    }

    /** The table and its columns as definition text. */
    public static String write(TableInfo table, List<ColumnInfo> columns) {
        StringBuilder out = new StringBuilder("table: ").append(table.getName()).append('\n');
        line(out, "TableType", table.getType());
        line(out, "Description", table.getDescription());
        table.getProperties().forEach((k, v) -> line(out, k, v));
        for (ColumnInfo c : columns) {
            out.append("column: ").append(c.getName()).append('\n');
            c.getProperties().forEach((k, v) -> line(out, k, v));
        }
        return out.toString();
    }

    private static void line(StringBuilder out, String name, String value) {
        if (value != null) {
            out.append("  ").append(name).append(": ").append(value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r")).append('\n');
        }
    }

    /** Runs the SELECT on the connection and gives its rows as records. */
    public static DataRecord[] execute(QueryStatement statement, ConnectionContext session) throws QueryException {
        try {
            core.QueryResult result = QueryEngine.execute(statement, session, 0);
            List<DataRecord> records = new java.util.ArrayList<>();
            for (Object[] row = result.next(); row != null; row = result.next()) {
                records.add(new DataRecord(result.getColumns(), row));
            }
            return records.toArray(new DataRecord[0]);
        } catch (QueryException e) {
            throw e;
        } catch (Exception e) {
            throw ErrorFactory.toQueryException(e);
        }
    }
}
