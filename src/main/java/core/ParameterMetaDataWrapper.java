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

    @Override public String getParameterClassName(int arg0) throws SQLException { return inner.getParameterClassName(arg0); }
    @Override public int getParameterCount() throws SQLException { return inner.getParameterCount(); }
    @Override public int getParameterMode(int arg0) throws SQLException { return inner.getParameterMode(arg0); }
    @Override public int getParameterType(int arg0) throws SQLException { return inner.getParameterType(arg0); }
    @Override public String getParameterTypeName(int arg0) throws SQLException { return inner.getParameterTypeName(arg0); }
    @Override public int getPrecision(int arg0) throws SQLException { return inner.getPrecision(arg0); }
    @Override public int getScale(int arg0) throws SQLException { return inner.getScale(arg0); }
    @Override public int isNullable(int arg0) throws SQLException { return inner.isNullable(arg0); }
    @Override public boolean isSigned(int arg0) throws SQLException { return inner.isSigned(arg0); }
    @Override public boolean isWrapperFor(Class<?> class0) throws SQLException { return inner.isWrapperFor(class0); }
    @Override public <T> T unwrap(Class<T> class0) throws SQLException { return inner.unwrap(class0); }
}
