package ElreTra;

import java.util.ArrayList;
import java.util.List;

/** The columns a query reads from: its table's, a copy with other attributes taking a column's place. */
public class QueryConfig {
    private final List<ColumnInfo> columns = new ArrayList<>();

    public QueryConfig(List<ColumnInfo> columns) {
        this.columns.addAll(columns);
    }

    public int getCount() {
        return columns.size();
    }

    public ColumnInfo getColumn(int index) {
        return columns.get(index);
    }

    /** Puts the column in the place of the one of its name. */
    void put(ColumnInfo column) {
        for (int i = 0; i < columns.size(); i++) {
            if (SettingsUtils.equalsIgnoreCase(columns.get(i).getName(), column.getName())) {
                columns.set(i, column);
            }
        }
    }
}
