/*
 * Builds callable statements on the shared prepared-statement base. The constructor passes the
 * query, connection handle and result set options up, and the context the base works with is made
 * by createContext, which here returns a CallableStatementContext. getParameterMetaData reads that
 * same context. registerOutParameter marks the parameter at an index as OUT and stores a null
 * value carrying the given SQL type. Every getter, and every setter or registration that names its
 * parameter by String, throws the not-supported error from ConnectionUtils, so no method in this
 * class returns an OUT value.
 */
package ElreTra;

import core.CallableStatementContext;
import core.PreparedStatementBase;
import core.PreparedStatementContext;

import java.sql.CallableStatement;
import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The driver's callable statement: a prepared statement whose parameters may be registered as
 * OUT parameters. Parameters are set by index only.
 */
public class BaseCallableStatement extends PreparedStatementBase implements CallableStatement {
    /**
     * The constructor takes no generated-keys option and always passes Statement.NO_GENERATED_KEYS
     * up. The query and the three result set options go to the base unchanged.
     */
    public BaseCallableStatement(String query, ConnectionHandle connectionHandle, int resultSetType, int resultSetConcurrency,
            int resultSetHoldability) throws SQLException {
        super(query, connectionHandle, resultSetType, resultSetConcurrency, resultSetHoldability, Statement.NO_GENERATED_KEYS);
    }

    /**
     * Replaces the base's context factory so the statement's context is a
     * CallableStatementContext. The cast in getParameterMetaData assumes the context was made
     * here, so a subclass that overrides this again must still return that type or the cast fails
     * with ClassCastException.
     */
    @Override
    protected PreparedStatementContext createContext(String sql) {
        return new CallableStatementContext(sql);
    }

    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        // checkOpen runs first, so a statement it rejects never reaches the class factory.
        checkOpen();
        // The context is cast back to the callable type made by createContext and handed to the
        // driver's class factory, which builds the metadata object.
        return ConnectionUtils.getClassFactory().createCallableParameterMetaData((CallableStatementContext) context);
    }

    @Override
    public void registerOutParameter(int index, int sqlType) throws SQLException {
        // Each call looks the parameter up again by index. The mode is set to parameterModeOut, a
        // JDBC ParameterMetaData constant. setValue is then given null with sqlType, so the
        // parameter carries a type but no input value.
        parameter(index).setMode(ParameterMetaData.parameterModeOut);
        parameter(index).setValue(null, sqlType);
    }

    @Override
    public void registerOutParameter(int index, int sqlType, int scale) throws SQLException {
        // Scale is dropped here: the call goes to the two-argument form, so DECIMAL with scale 2
        // is registered exactly like DECIMAL alone.
        registerOutParameter(index, sqlType);
    }

    @Override
    public void registerOutParameter(int index, int sqlType, String typeName) throws SQLException {
        // typeName is dropped the same way, and only sqlType reaches the parameter.
        registerOutParameter(index, sqlType);
    }

@Override
    public Array getArray(String name) throws SQLException {
        // This getter passes its own method name to notSupported, while the stubs below call it
        // with no argument.
        throw ConnectionUtils.notSupported("CallableStatement.getArray");
    }

    /**
     * From here to the end, each method throws as soon as it is called, whatever its arguments,
     * and none of them checks first whether the statement is open. The index-based getters sit
     * among the name-based ones, so reading a parameter by index also ends in the not-supported
     * error.
     */
    public Array getArray(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public BigDecimal getBigDecimal(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public BigDecimal getBigDecimal(int a0, int a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public BigDecimal getBigDecimal(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Blob getBlob(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Blob getBlob(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean getBoolean(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean getBoolean(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public byte getByte(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public byte getByte(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public byte[] getBytes(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public byte[] getBytes(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getCharacterStream(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getCharacterStream(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Clob getClob(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Clob getClob(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Date getDate(String a0, Calendar a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Date getDate(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Date getDate(int a0, Calendar a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Date getDate(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public double getDouble(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public double getDouble(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public float getFloat(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public float getFloat(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public int getInt(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public int getInt(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public long getLong(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public long getLong(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getNCharacterStream(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getNCharacterStream(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public NClob getNClob(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public NClob getNClob(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public String getNString(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public String getNString(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public <T> T getObject(String a0, Class<T> a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Object getObject(String a0, Map<String, Class<?>> a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Object getObject(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public <T> T getObject(int a0, Class<T> a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Object getObject(int a0, Map<String, Class<?>> a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Object getObject(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Ref getRef(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Ref getRef(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public RowId getRowId(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public RowId getRowId(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public SQLXML getSQLXML(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public SQLXML getSQLXML(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public short getShort(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public short getShort(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public String getString(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public String getString(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Time getTime(String a0, Calendar a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Time getTime(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Time getTime(int a0, Calendar a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Time getTime(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Timestamp getTimestamp(String a0, Calendar a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Timestamp getTimestamp(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Timestamp getTimestamp(int a0, Calendar a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Timestamp getTimestamp(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public URL getURL(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public URL getURL(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    /**
     * Registering by parameter name throws, while the index forms above record the OUT mode and
     * type.
     */
    public void registerOutParameter(String a0, int a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void registerOutParameter(String a0, int a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void registerOutParameter(String a0, int a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    /**
     * Setters that name their parameter throw. The index-based setters required by
     * PreparedStatement are not declared in this class, so they come from PreparedStatementBase.
     */
    public void setAsciiStream(String a0, InputStream a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setAsciiStream(String a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setAsciiStream(String a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBigDecimal(String a0, BigDecimal a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBinaryStream(String a0, InputStream a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBinaryStream(String a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBinaryStream(String a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBlob(String a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBlob(String a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBlob(String a0, Blob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBoolean(String a0, boolean a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setByte(String a0, byte a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setBytes(String a0, byte[] a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setCharacterStream(String a0, Reader a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setCharacterStream(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setCharacterStream(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setClob(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setClob(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setClob(String a0, Clob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setDate(String a0, Date a1, Calendar a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setDate(String a0, Date a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setDouble(String a0, double a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setFloat(String a0, float a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setInt(String a0, int a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setLong(String a0, long a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNCharacterStream(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNCharacterStream(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNClob(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNClob(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNClob(String a0, NClob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNString(String a0, String a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNull(String a0, int a1, String a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setNull(String a0, int a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setObject(String a0, Object a1, int a2, int a3) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setObject(String a0, Object a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setObject(String a0, Object a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setRowId(String a0, RowId a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setSQLXML(String a0, SQLXML a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setShort(String a0, short a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setString(String a0, String a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setTime(String a0, Time a1, Calendar a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setTime(String a0, Time a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setTimestamp(String a0, Timestamp a1, Calendar a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setTimestamp(String a0, Timestamp a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void setURL(String a0, URL a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    /**
     * wasNull throws as well, since no getter here ever returns a value it could describe.
     */
    public boolean wasNull() throws SQLException { throw ConnectionUtils.notSupported(); }
}
