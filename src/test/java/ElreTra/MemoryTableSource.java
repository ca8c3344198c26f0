/*
 * Keeps test tables in memory behind the TableSource interface. table registers column metadata
 * and an empty row list under the lower-cased table name, and returns this so calls can chain. row
 * appends one value array to that list. getColumns and getRows look the table up the same
 * case-insensitive way, so table must come before row, or row throws NullPointerException.
 */
package ElreTra;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Test helper: tables held in memory, each column VARCHAR unless its value is a number. */
class MemoryTableSource implements TableSource {
    private final Map<String, ColumnInfo[]> columns = new LinkedHashMap<>();
    private final Map<String, List<Object[]>> rows = new LinkedHashMap<>();

    MemoryTableSource table(String name, String... columnNames) {
        ColumnInfo[] cols = new ColumnInfo[columnNames.length];
        for (int i = 0; i < cols.length; i++) {
            // Any name starting with '#' gives an INTEGER column, and every '#' is then removed,
            // so "#weight" becomes the column weight.
            boolean number = columnNames[i].startsWith("#");
            cols[i] = new ColumnInfo(columnNames[i].replace("#", ""), name, number ? Types.INTEGER : Types.VARCHAR, number ? "INTEGER" : "VARCHAR", 255, true);
        }
        columns.put(name.toLowerCase(), cols);
        rows.put(name.toLowerCase(), new ArrayList<>());
        return this;
    }

    MemoryTableSource row(String table, Object... values) {
        rows.get(table.toLowerCase()).add(values);
        return this;
    }

    @Override
    public ColumnInfo[] getColumns(String table) {
        return columns.get(table.toLowerCase());
    }

    @Override
    public Iterator<Object[]> getRows(String table, SelectRequest statement) {
        // The request is not consulted: every stored row comes back in insertion order, and any
        // filtering is left to the engine.
        return rows.get(table.toLowerCase()).iterator();
    }
}
