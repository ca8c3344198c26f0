package core;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Hands every ResultSetMetaData call on to the metadata it wraps.
 */
public class ResultSetMetaDataWrapper implements ResultSetMetaData {
    private final ResultSetMetaData inner;

    public ResultSetMetaDataWrapper(ResultSetMetaData inner) {
        this.inner = inner;
    }

    @Override public String getCatalogName(int arg0) throws SQLException { return inner.getCatalogName(arg0); }
    @Override public String getColumnClassName(int arg0) throws SQLException { return inner.getColumnClassName(arg0); }
    @Override public int getColumnCount() throws SQLException { return inner.getColumnCount(); }
    @Override public int getColumnDisplaySize(int arg0) throws SQLException { return inner.getColumnDisplaySize(arg0); }
    @Override public String getColumnLabel(int arg0) throws SQLException { return inner.getColumnLabel(arg0); }
    @Override public String getColumnName(int arg0) throws SQLException { return inner.getColumnName(arg0); }
    @Override public int getColumnType(int arg0) throws SQLException { return inner.getColumnType(arg0); }
    @Override public String getColumnTypeName(int arg0) throws SQLException { return inner.getColumnTypeName(arg0); }
    @Override public int getPrecision(int arg0) throws SQLException { return inner.getPrecision(arg0); }
    @Override public int getScale(int arg0) throws SQLException { return inner.getScale(arg0); }
    @Override public String getSchemaName(int arg0) throws SQLException { return inner.getSchemaName(arg0); }
    @Override public String getTableName(int arg0) throws SQLException { return inner.getTableName(arg0); }
    @Override public boolean isAutoIncrement(int arg0) throws SQLException { return inner.isAutoIncrement(arg0); }
    @Override public boolean isCaseSensitive(int arg0) throws SQLException { return inner.isCaseSensitive(arg0); }
    @Override public boolean isCurrency(int arg0) throws SQLException { return inner.isCurrency(arg0); }
    @Override public boolean isDefinitelyWritable(int arg0) throws SQLException { return inner.isDefinitelyWritable(arg0); }
    @Override public int isNullable(int arg0) throws SQLException { return inner.isNullable(arg0); }
    @Override public boolean isReadOnly(int arg0) throws SQLException { return inner.isReadOnly(arg0); }
    @Override public boolean isSearchable(int arg0) throws SQLException { return inner.isSearchable(arg0); }
    @Override public boolean isSigned(int arg0) throws SQLException { return inner.isSigned(arg0); }
    @Override public boolean isWritable(int arg0) throws SQLException { return inner.isWritable(arg0); }
    @Override public boolean isWrapperFor(Class<?> class0) throws SQLException { return inner.isWrapperFor(class0); }
    @Override public <T> T unwrap(Class<T> class0) throws SQLException { return inner.unwrap(class0); }
}
