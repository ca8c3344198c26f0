/*
 * Forwards every ResultSetMetaData call unchanged to another metadata object and adds no checks or
 * state of its own, so column indexes, return values and SQLExceptions all come straight from the
 * wrapped object.
 */
package core;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Hands every ResultSetMetaData call on to the metadata it wraps.
 */
public class ResultSetMetaDataWrapper implements ResultSetMetaData {
    /**
     * Every method reads it and nothing checks it for null, so a null given to the constructor
     * surfaces as a NullPointerException on the first call.
     */
    private final ResultSetMetaData inner;

    public ResultSetMetaDataWrapper(ResultSetMetaData inner) {
        this.inner = inner;
    }

    public String getCatalogName(int a0) throws SQLException { return inner.getCatalogName(a0); }
    public String getColumnClassName(int a0) throws SQLException { return inner.getColumnClassName(a0); }
    /**
     * The count comes from the wrapped object, so the valid indexes for every other method are
     * whatever range it accepts.
     */
    public int getColumnCount() throws SQLException { return inner.getColumnCount(); }
    public int getColumnDisplaySize(int a0) throws SQLException { return inner.getColumnDisplaySize(a0); }
    public String getColumnLabel(int a0) throws SQLException { return inner.getColumnLabel(a0); }
    public String getColumnName(int a0) throws SQLException { return inner.getColumnName(a0); }
    public int getColumnType(int a0) throws SQLException { return inner.getColumnType(a0); }
    public String getColumnTypeName(int a0) throws SQLException { return inner.getColumnTypeName(a0); }
    public int getPrecision(int a0) throws SQLException { return inner.getPrecision(a0); }
    public int getScale(int a0) throws SQLException { return inner.getScale(a0); }
    public String getSchemaName(int a0) throws SQLException { return inner.getSchemaName(a0); }
    public String getTableName(int a0) throws SQLException { return inner.getTableName(a0); }
    public boolean isAutoIncrement(int a0) throws SQLException { return inner.isAutoIncrement(a0); }
    public boolean isCaseSensitive(int a0) throws SQLException { return inner.isCaseSensitive(a0); }
    public boolean isCurrency(int a0) throws SQLException { return inner.isCurrency(a0); }
    public boolean isDefinitelyWritable(int a0) throws SQLException { return inner.isDefinitelyWritable(a0); }
    public int isNullable(int a0) throws SQLException { return inner.isNullable(a0); }
    public boolean isReadOnly(int a0) throws SQLException { return inner.isReadOnly(a0); }
    public boolean isSearchable(int a0) throws SQLException { return inner.isSearchable(a0); }
    public boolean isSigned(int a0) throws SQLException { return inner.isSigned(a0); }
    public boolean isWritable(int a0) throws SQLException { return inner.isWritable(a0); }
    /**
     * Both wrapper queries are answered by the wrapped object alone:
     * isWrapperFor(ResultSetMetaDataWrapper.class) is true only if that object says so, and unwrap
     * returns whatever that object unwraps to.
     */
    public boolean isWrapperFor(Class<?> a0) throws SQLException { return inner.isWrapperFor(a0); }
    public <T> T unwrap(Class<T> a0) throws SQLException { return inner.unwrap(a0); }
}
