package core;

/**
 * A ? parameter of a statement: its value, the java.sql.Types code it was set with (or its
 * declared type), and its mode (a ParameterMetaData.parameterMode* code).
 */
public class StatementParameter {
    private Object value;
    private int sqlType = java.sql.Types.VARCHAR;
    private int mode = java.sql.ParameterMetaData.parameterModeIn;
    private boolean set;

    public Object getValue() {
        return value;
    }

    public int getSqlType() {
        return sqlType;
    }

    public int getMode() {
        return mode;
    }

    public boolean isSet() {
        return set;
    }

    public void setValue(Object value, int sqlType) {
        this.value = value;
        this.sqlType = sqlType;
        this.set = true;
    }

    public void clear() {
        this.value = null;
        this.set = false;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
