package ElreTra;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * One mutation to send: its name, its arguments' types (the config: argument name to GraphQL
 * type), and its columns: inputs (mode 1), written at other:argument/other:path of the variables,
 * and outputs (mode 4), read at other:path under the mutation's result.
 */
public class ModifyRecord {
    private final String tableName;
    private final Hashtable<String, String> config;
    private final List<ColumnInfo> columns = new ArrayList<>();

    public ModifyRecord(String tableName, Hashtable<String, String> config) {
        this.tableName = tableName;
        this.config = config;
    }

    public String getTableName() {
        return tableName;
    }

    public Hashtable<String, String> getConfig() {
        return config;
    }

    public void addColumn(ColumnInfo column) {
        columns.add(column);
    }

    public List<ColumnInfo> getColumns() {
        return columns;
    }
}
