package ElreTra;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A request for column schemas: its values (tablename: the tables wanted, as a LIKE pattern; empty
 * for all) and the columns SchemaWriter writes into it.
 */
public class Request {
    private final Hashtable<String, String> values = new Hashtable<>();
    private final List<ColumnInfo> columns = new ArrayList<>();

    public String getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, String value) {
        values.put(name, value);
    }

    public List<ColumnInfo> getColumns() {
        return columns;
    }

    void addColumn(ColumnInfo column) {
        columns.add(column);
    }
}
