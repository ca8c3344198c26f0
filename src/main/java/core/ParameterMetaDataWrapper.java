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

    @Override public String getParameterClassName(int a0) throws SQLException { return inner.getParameterClassName(a0); }
    @Override public int getParameterCount() throws SQLException { return inner.getParameterCount(); }
    @Override public int getParameterMode(int a0) throws SQLException { return inner.getParameterMode(a0); }
    @Override public int getParameterType(int a0) throws SQLException { return inner.getParameterType(a0); }
    @Override public String getParameterTypeName(int a0) throws SQLException { return inner.getParameterTypeName(a0); }
    @Override public int getPrecision(int a0) throws SQLException { return inner.getPrecision(a0); }
    @Override public int getScale(int a0) throws SQLException { return inner.getScale(a0); }
    @Override public int isNullable(int a0) throws SQLException { return inner.isNullable(a0); }
    @Override public boolean isSigned(int a0) throws SQLException { return inner.isSigned(a0); }
    @Override public boolean isWrapperFor(Class<?> a0) throws SQLException { return inner.isWrapperFor(a0); }
    @Override public <T> T unwrap(Class<T> a0) throws SQLException { return inner.unwrap(a0); }
}
