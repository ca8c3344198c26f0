package ElreTra;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A column of a table or of a result: its name, the table it belongs to, its java.sql.Types code
 * and type name, size, nullability, and its further attributes (such as other:relativePath).
 */
public class ColumnInfo {
    private final String name;
    private final String tableName;
    private final int sqlType;
    private final String typeName;
    private final int columnSize;
    private final boolean nullable;
    private final Map<String, String> properties = new LinkedHashMap<>();

    public ColumnInfo(String name, String tableName, int sqlType, String typeName, int columnSize, boolean nullable) {
        this.name = name;
        this.tableName = tableName;
        this.sqlType = sqlType;
        this.typeName = typeName;
        this.columnSize = columnSize;
        this.nullable = nullable;
    }

    public String getName() {
        return name;
    }

    public String getTableName() {
        return tableName;
    }

    public int getSqlType() {
        return sqlType;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getColumnSize() {
        return columnSize;
    }

    public boolean isNullable() {
        return nullable;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /** A copy of the column with the attributes added (or replacing its own). */
    public static ColumnInfo derive(ColumnInfo column, Map<String, String> attributes) {
        ColumnInfo c = new ColumnInfo(column.name, column.tableName, column.sqlType, column.typeName, column.columnSize, column.nullable);
        c.properties.putAll(column.properties);
        c.properties.putAll(attributes);
        return c;
    }

    /** The attributes in the order they were set. */
    public Map<String, String> getProperties() {
        return properties;
    }
}
