package core;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Hands every ParameterMetaData call on to the metadata it wraps.
 */
public class ParameterMetaDataWrapper implements ParameterMetaData {
    private final ParameterMetaData inner;

    public ParameterMetaDataWrapper(ParameterMetaData inner) {
        this.inner = inner;
    }

    public String getParameterClassName(int a0) throws SQLException { return inner.getParameterClassName(a0); }
    public int getParameterCount() throws SQLException { return inner.getParameterCount(); }
    public int getParameterMode(int a0) throws SQLException { return inner.getParameterMode(a0); }
    public int getParameterType(int a0) throws SQLException { return inner.getParameterType(a0); }
    public String getParameterTypeName(int a0) throws SQLException { return inner.getParameterTypeName(a0); }
    public int getPrecision(int a0) throws SQLException { return inner.getPrecision(a0); }
    public int getScale(int a0) throws SQLException { return inner.getScale(a0); }
    public int isNullable(int a0) throws SQLException { return inner.isNullable(a0); }
    public boolean isSigned(int a0) throws SQLException { return inner.isSigned(a0); }
    public boolean isWrapperFor(Class<?> a0) throws SQLException { return inner.isWrapperFor(a0); }
    public <T> T unwrap(Class<T> a0) throws SQLException { return inner.unwrap(a0); }
}
