/*
 * Describes the columns of a query result to JDBC callers, reading names, SQL types, sizes,
 * nullability and table names from a ColumnInfo array, and schema and catalog names from a
 * ResultSchema. Every per-column method first passes its 1-based index through column(int), so an
 * out-of-range index raises an SQLException even in methods whose answer is fixed.
 * getColumnClassName turns the SQL type code into a Java class name, and isSigned and
 * isCaseSensitive are in turn worked out from that class name. Every column reports itself as
 * read-only and never writable.
 */
package core;

import ElreTra.ColumnInfo;
import ElreTra.ConnectionHandle;
import ElreTra.ConnectionUtils;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The columns of a result, from their ColumnInfo and the result's schema. Result columns are read
 * only.
 */
public class ResultSetMetaDataBase implements ResultSetMetaData {
    /**
     * Held by reference as passed in, in result order: element 0 describes column 1, and the array
     * length is the column count.
     */
    private final ColumnInfo[] columns;
    /**
     * May be null; then getSchemaName and getCatalogName return null for every column.
     */
    private final ResultSchema schema;

    /**
     * Stores the array and schema as given and checks neither, so a bad index shows up only when a
     * column is asked for.
     */
    public ResultSetMetaDataBase(ConnectionHandle handle, ColumnInfo[] columns, ResultSchema schema) throws SQLException {
        this.columns = columns;
        this.schema = schema;
    }

    /**
     * Maps a JDBC 1-based index to an array slot. With three columns, index 1 reads columns[0] and
     * index 3 reads columns[2], while 0 or 4 raise an SQLException naming the index; with an empty
     * array every index fails.
     */
    private ColumnInfo column(int column) throws SQLException {
        if (column < 1 || column > columns.length) {
            throw ConnectionUtils.createException("Column index out of range: " + column + ".");
        }
        return columns[column - 1];
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        return column(column).getName();
    }

    @Override
    public String getColumnLabel(int column) throws SQLException {
        // Label and name are the same value taken from ColumnInfo.
        return column(column).getName();
    }

    @Override
    public int getColumnType(int column) throws SQLException {
        return column(column).getSqlType();
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        return column(column).getTypeName();
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        // Range-checked through getColumnType. For example, Types.SMALLINT gives java.lang.Integer
        // and Types.REAL gives java.lang.Double; any code not listed, such as Types.VARCHAR or
        // Types.CLOB, falls to java.lang.String.
        switch (getColumnType(column)) {
            case Types.BOOLEAN: case Types.BIT:
                return Boolean.class.getName();
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
                return Integer.class.getName();
            case Types.BIGINT:
                return Long.class.getName();
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                return Double.class.getName();
            case Types.DECIMAL: case Types.NUMERIC:
                return java.math.BigDecimal.class.getName();
            case Types.DATE:
                return java.sql.Date.class.getName();
            case Types.TIME:
                return java.sql.Time.class.getName();
            case Types.TIMESTAMP:
                return java.sql.Timestamp.class.getName();
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY:
                return byte[].class.getName();
            default:
                return String.class.getName();
        }
    }

    @Override
    public int getPrecision(int column) throws SQLException {
        return column(column).getColumnSize();
    }

    @Override
    public int getScale(int column) throws SQLException {
        // Scale is not read from ColumnInfo, so every valid column reports 0 after the range
        // check.
        column(column);
        return 0;
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        return column(column).getColumnSize();
    }

    @Override
    public int isNullable(int column) throws SQLException {
        // Only two of the three JDBC answers occur; columnNullableUnknown is never returned.
        return column(column).isNullable() ? columnNullable : columnNoNulls;
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        String cls = getColumnClassName(column);
        // True only for the numeric classes Integer, Long, Double and BigDecimal. For example,
        // Types.TIMESTAMP maps to java.sql.Timestamp, whose name starts with java.sql., so it
        // gives false; byte[] and Boolean columns give false too.
        return !cls.equals(String.class.getName()) && !cls.equals(Boolean.class.getName()) && !cls.startsWith("java.sql.")
                && !cls.equals(byte[].class.getName());
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        // True for every type that maps to String, including every code that reaches the default
        // branch of getColumnClassName.
        return getColumnClassName(column).equals(String.class.getName());
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        // This and the fixed answers below still range-check, so a bad index fails the same way in
        // every method.
        column(column);
        return false;
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        column(column);
        return true;
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        column(column);
        return false;
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        column(column);
        // Read-only agrees with isWritable and isDefinitelyWritable, which both return false.
        return true;
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        column(column);
        return false;
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        column(column);
        return false;
    }

    @Override
    public String getTableName(int column) throws SQLException {
        return column(column).getTableName();
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        column(column);
        // Schema and catalog belong to the result as a whole, so every column reports the same
        // value.
        return schema == null ? null : schema.getSchemaName();
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        column(column);
        return schema == null ? null : schema.getCatalogName();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return ConnectionUtils.unwrap(this, iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        // Checks only this object, not anything it holds: ResultSetMetaData.class or
        // ResultSetMetaDataBase.class gives true.
        return iface.isInstance(this);
    }
}
