/*
 * Answers ParameterMetaData queries from the StatementParameter list held by a
 * ParameterDescriptor. Each one-based index maps to list position index minus one. Every
 * per-parameter method first calls parameter(), so an index outside 1 to count throws the driver's
 * SQLException before anything else runs. Type, type name, class name and mode come from the
 * stored parameter. Nullability, precision and scale come back as fixed values.
 */
package ElreTra;

import core.StatementParameter;

import java.sql.JDBCType;
import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * ParameterMetaData from a statement's parameters: the type each was set with and its mode.
 * Precision, scale and nullability aren't known before the statement runs.
 */
public class BaseParameterMetaData implements ParameterMetaData {
    private final ParameterDescriptor descriptor;

    public BaseParameterMetaData(ParameterDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Checks the index against the list's current size, then reads element param - 1. With three
     * parameters, index 3 reads element 2 and index 4 throws.
     */
    private StatementParameter parameter(int param) throws SQLException {
        if (param < 1 || param > getParameterCount()) {
            throw ConnectionUtils.createException("Parameter index out of range: " + param + ".");
        }
        return descriptor.getParameters().get(param - 1);
    }

    @Override
    public int getParameterCount() {
        return descriptor.getParameters().size();
    }

    @Override
    public int isNullable(int param) throws SQLException {
        // Called only to reject a bad index; the parameter it returns is not used.
        parameter(param);
        return parameterNullableUnknown;
    }

    @Override
    public boolean isSigned(int param) throws SQLException {
        // Only numeric JDBC type codes count as signed. Any other code, such as a character or
        // date type, gives false.
        switch (parameter(param).getSqlType()) {
            case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getPrecision(int param) throws SQLException {
        parameter(param);
        return 0;
    }

    @Override
    public int getScale(int param) throws SQLException {
        parameter(param);
        return 0;
    }

    @Override
    public int getParameterType(int param) throws SQLException {
        return parameter(param).getSqlType();
    }

    @Override
    public String getParameterTypeName(int param) throws SQLException {
        // JDBCType.valueOf throws IllegalArgumentException for a code that no enum constant
        // carries.
        return JDBCType.valueOf(getParameterType(param)).getName();
    }

    @Override
    public String getParameterClassName(int param) throws SQLException {
        Object value = parameter(param).getValue();
        // A null value has no runtime class, so String is reported for it. Otherwise the value's
        // own class is named, for example java.lang.Integer.
        return (value == null ? String.class : value.getClass()).getName();
    }

    @Override
    public int getParameterMode(int param) throws SQLException {
        return parameter(param).getMode();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return ConnectionUtils.unwrap(this, iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        // True when this object is an instance of iface, such as ParameterMetaData or this class
        // itself.
        return iface.isInstance(this);
    }
}
