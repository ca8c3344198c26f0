/*
 * Forwards the CallableStatement-only methods, such as OUT-parameter getters,
 * registerOutParameter, name-keyed setters and wasNull, to the one statement given at
 * construction. Each call passes its arguments through unchanged and hands back the delegate's
 * return value or SQLException untouched. The same object is also given to the
 * PreparedStatementWrapper constructor. This class keeps its own CallableStatement-typed reference
 * to it for the methods declared here. No state is added here, so OUT registrations, parameter
 * values and the last-read-null flag all live in the wrapped statement. The JDBC order of
 * register, execute, read, then wasNull is therefore enforced by the delegate alone.
 */
package core;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Hands every CallableStatement call on to the statement it wraps.
 */
public class CallableStatementWrapper extends PreparedStatementWrapper implements CallableStatement {
    /**
     * The same object the superclass constructor receives, kept under its CallableStatement type
     * so the methods below reach the callable-only operations without a cast; final and set once,
     * so a wrapper forwards to one statement for its whole life.
     */
    private final CallableStatement callable;

    /**
     * This constructor does no null check of its own and takes no copy; executing or closing the
     * statement through any other reference acts on the same object this wrapper forwards to.
     */
    public CallableStatementWrapper(CallableStatement callable) {
        super(callable);
        this.callable = callable;
    }

    /**
     * The getters read OUT or INOUT parameter values after execution, by 1-based index (int) or by
     * parameter name (String); each forwards to the matching delegate overload, so a bad index or
     * unknown name is reported by the delegate's SQLException.
     */
    public Array getArray(String a0) throws SQLException { return callable.getArray(a0); }
    public Array getArray(int a0) throws SQLException { return callable.getArray(a0); }
    public BigDecimal getBigDecimal(String a0) throws SQLException { return callable.getBigDecimal(a0); }
    /**
     * The second int is a scale applied by the delegate; it is passed on unchanged, and this
     * overload stays separate from the one-argument form so the delegate sees exactly which
     * variant was called.
     */
    public BigDecimal getBigDecimal(int a0, int a1) throws SQLException { return callable.getBigDecimal(a0, a1); }
    public BigDecimal getBigDecimal(int a0) throws SQLException { return callable.getBigDecimal(a0); }
    public Blob getBlob(String a0) throws SQLException { return callable.getBlob(a0); }
    public Blob getBlob(int a0) throws SQLException { return callable.getBlob(a0); }
    /**
     * Primitive getters return the delegate's value for SQL NULL, which under JDBC is false or
     * zero, so a caller that must tell NULL from a real zero has to call wasNull straight after
     * the read.
     */
    public boolean getBoolean(String a0) throws SQLException { return callable.getBoolean(a0); }
    public boolean getBoolean(int a0) throws SQLException { return callable.getBoolean(a0); }
    public byte getByte(String a0) throws SQLException { return callable.getByte(a0); }
    public byte getByte(int a0) throws SQLException { return callable.getByte(a0); }
    public byte[] getBytes(String a0) throws SQLException { return callable.getBytes(a0); }
    public byte[] getBytes(int a0) throws SQLException { return callable.getBytes(a0); }
    /**
     * Reader, stream and LOB results come back as the delegate's own objects; the wrapper neither
     * buffers nor wraps them, so reading or freeing them acts on the driver's objects directly.
     */
    public Reader getCharacterStream(String a0) throws SQLException { return callable.getCharacterStream(a0); }
    public Reader getCharacterStream(int a0) throws SQLException { return callable.getCharacterStream(a0); }
    public Clob getClob(String a0) throws SQLException { return callable.getClob(a0); }
    public Clob getClob(int a0) throws SQLException { return callable.getClob(a0); }
    /**
     * The Calendar overloads hand the caller's Calendar to the delegate for building the value
     * when the database value carries no time zone; the wrapper does not adjust it.
     */
    public Date getDate(String a0, Calendar a1) throws SQLException { return callable.getDate(a0, a1); }
    public Date getDate(String a0) throws SQLException { return callable.getDate(a0); }
    public Date getDate(int a0, Calendar a1) throws SQLException { return callable.getDate(a0, a1); }
    public Date getDate(int a0) throws SQLException { return callable.getDate(a0); }
    public double getDouble(String a0) throws SQLException { return callable.getDouble(a0); }
    public double getDouble(int a0) throws SQLException { return callable.getDouble(a0); }
    public float getFloat(String a0) throws SQLException { return callable.getFloat(a0); }
    public float getFloat(int a0) throws SQLException { return callable.getFloat(a0); }
    public int getInt(String a0) throws SQLException { return callable.getInt(a0); }
    public int getInt(int a0) throws SQLException { return callable.getInt(a0); }
    public long getLong(String a0) throws SQLException { return callable.getLong(a0); }
    public long getLong(int a0) throws SQLException { return callable.getLong(a0); }
    /**
     * The N-prefixed getters are the national character set variants, forwarded as distinct calls
     * rather than routed to the plain getters, so the delegate decides how national character data
     * is converted.
     */
    public Reader getNCharacterStream(String a0) throws SQLException { return callable.getNCharacterStream(a0); }
    public Reader getNCharacterStream(int a0) throws SQLException { return callable.getNCharacterStream(a0); }
    public NClob getNClob(String a0) throws SQLException { return callable.getNClob(a0); }
    public NClob getNClob(int a0) throws SQLException { return callable.getNClob(a0); }
    public String getNString(String a0) throws SQLException { return callable.getNString(a0); }
    public String getNString(int a0) throws SQLException { return callable.getNString(a0); }
    /**
     * The Class-typed form returns the delegate's result as T with no cast here; a conversion the
     * delegate cannot make surfaces as its SQLException.
     */
    public <T> T getObject(String a0, Class<T> a1) throws SQLException { return callable.getObject(a0, a1); }
    /**
     * The Map form passes a type map from SQL type names to Java classes for user-defined types;
     * the same map reference goes to the delegate.
     */
    public Object getObject(String a0, Map<String, Class<?>> a1) throws SQLException { return callable.getObject(a0, a1); }
    public Object getObject(String a0) throws SQLException { return callable.getObject(a0); }
    public <T> T getObject(int a0, Class<T> a1) throws SQLException { return callable.getObject(a0, a1); }
    public Object getObject(int a0, Map<String, Class<?>> a1) throws SQLException { return callable.getObject(a0, a1); }
    public Object getObject(int a0) throws SQLException { return callable.getObject(a0); }
    public Ref getRef(String a0) throws SQLException { return callable.getRef(a0); }
    public Ref getRef(int a0) throws SQLException { return callable.getRef(a0); }
    public RowId getRowId(String a0) throws SQLException { return callable.getRowId(a0); }
    public RowId getRowId(int a0) throws SQLException { return callable.getRowId(a0); }
    public SQLXML getSQLXML(String a0) throws SQLException { return callable.getSQLXML(a0); }
    public SQLXML getSQLXML(int a0) throws SQLException { return callable.getSQLXML(a0); }
    public short getShort(String a0) throws SQLException { return callable.getShort(a0); }
    public short getShort(int a0) throws SQLException { return callable.getShort(a0); }
    public String getString(String a0) throws SQLException { return callable.getString(a0); }
    public String getString(int a0) throws SQLException { return callable.getString(a0); }
    public Time getTime(String a0, Calendar a1) throws SQLException { return callable.getTime(a0, a1); }
    public Time getTime(String a0) throws SQLException { return callable.getTime(a0); }
    public Time getTime(int a0, Calendar a1) throws SQLException { return callable.getTime(a0, a1); }
    public Time getTime(int a0) throws SQLException { return callable.getTime(a0); }
    public Timestamp getTimestamp(String a0, Calendar a1) throws SQLException { return callable.getTimestamp(a0, a1); }
    public Timestamp getTimestamp(String a0) throws SQLException { return callable.getTimestamp(a0); }
    public Timestamp getTimestamp(int a0, Calendar a1) throws SQLException { return callable.getTimestamp(a0, a1); }
    public Timestamp getTimestamp(int a0) throws SQLException { return callable.getTimestamp(a0); }
    public URL getURL(String a0) throws SQLException { return callable.getURL(a0); }
    public URL getURL(int a0) throws SQLException { return callable.getURL(a0); }
    /**
     * Each OUT parameter must be registered before execution, and the registration is held only by
     * the delegate; the String third argument is the type name used for user-defined or REF types.
     */
    public void registerOutParameter(String a0, int a1, String a2) throws SQLException { callable.registerOutParameter(a0, a1, a2); }
    /**
     * In the forms whose last argument is an int, that int is the scale for NUMERIC or DECIMAL
     * results, e.g. registerOutParameter("total", Types.DECIMAL, 2) asks the delegate to keep two
     * digits after the point for that parameter.
     */
    public void registerOutParameter(String a0, int a1, int a2) throws SQLException { callable.registerOutParameter(a0, a1, a2); }
    public void registerOutParameter(String a0, int a1) throws SQLException { callable.registerOutParameter(a0, a1); }
    public void registerOutParameter(int a0, int a1, String a2) throws SQLException { callable.registerOutParameter(a0, a1, a2); }
    public void registerOutParameter(int a0, int a1, int a2) throws SQLException { callable.registerOutParameter(a0, a1, a2); }
    public void registerOutParameter(int a0, int a1) throws SQLException { callable.registerOutParameter(a0, a1); }
    /**
     * The name-keyed setters bind IN parameters by name; the int-length, long-length and no-length
     * stream overloads stay distinct because the length type, or its absence, selects a different
     * delegate method.
     */
    public void setAsciiStream(String a0, InputStream a1, int a2) throws SQLException { callable.setAsciiStream(a0, a1, a2); }
    public void setAsciiStream(String a0, InputStream a1, long a2) throws SQLException { callable.setAsciiStream(a0, a1, a2); }
    public void setAsciiStream(String a0, InputStream a1) throws SQLException { callable.setAsciiStream(a0, a1); }
    public void setBigDecimal(String a0, BigDecimal a1) throws SQLException { callable.setBigDecimal(a0, a1); }
    public void setBinaryStream(String a0, InputStream a1, int a2) throws SQLException { callable.setBinaryStream(a0, a1, a2); }
    public void setBinaryStream(String a0, InputStream a1, long a2) throws SQLException { callable.setBinaryStream(a0, a1, a2); }
    public void setBinaryStream(String a0, InputStream a1) throws SQLException { callable.setBinaryStream(a0, a1); }
    /**
     * The InputStream forms of setBlob hand the stream over as is, with no reading or marking by
     * the wrapper; a long length, when given, is passed on untouched.
     */
    public void setBlob(String a0, InputStream a1, long a2) throws SQLException { callable.setBlob(a0, a1, a2); }
    public void setBlob(String a0, InputStream a1) throws SQLException { callable.setBlob(a0, a1); }
    public void setBlob(String a0, Blob a1) throws SQLException { callable.setBlob(a0, a1); }
    public void setBoolean(String a0, boolean a1) throws SQLException { callable.setBoolean(a0, a1); }
    public void setByte(String a0, byte a1) throws SQLException { callable.setByte(a0, a1); }
    public void setBytes(String a0, byte[] a1) throws SQLException { callable.setBytes(a0, a1); }
    public void setCharacterStream(String a0, Reader a1, int a2) throws SQLException { callable.setCharacterStream(a0, a1, a2); }
    public void setCharacterStream(String a0, Reader a1, long a2) throws SQLException { callable.setCharacterStream(a0, a1, a2); }
    public void setCharacterStream(String a0, Reader a1) throws SQLException { callable.setCharacterStream(a0, a1); }
    public void setClob(String a0, Reader a1, long a2) throws SQLException { callable.setClob(a0, a1, a2); }
    public void setClob(String a0, Reader a1) throws SQLException { callable.setClob(a0, a1); }
    public void setClob(String a0, Clob a1) throws SQLException { callable.setClob(a0, a1); }
    /**
     * The Calendar forms of setDate, setTime and setTimestamp pass the caller's Calendar on for
     * the delegate to use when converting to the database value.
     */
    public void setDate(String a0, Date a1, Calendar a2) throws SQLException { callable.setDate(a0, a1, a2); }
    public void setDate(String a0, Date a1) throws SQLException { callable.setDate(a0, a1); }
    public void setDouble(String a0, double a1) throws SQLException { callable.setDouble(a0, a1); }
    public void setFloat(String a0, float a1) throws SQLException { callable.setFloat(a0, a1); }
    public void setInt(String a0, int a1) throws SQLException { callable.setInt(a0, a1); }
    public void setLong(String a0, long a1) throws SQLException { callable.setLong(a0, a1); }
    public void setNCharacterStream(String a0, Reader a1, long a2) throws SQLException { callable.setNCharacterStream(a0, a1, a2); }
    public void setNCharacterStream(String a0, Reader a1) throws SQLException { callable.setNCharacterStream(a0, a1); }
    public void setNClob(String a0, Reader a1, long a2) throws SQLException { callable.setNClob(a0, a1, a2); }
    public void setNClob(String a0, Reader a1) throws SQLException { callable.setNClob(a0, a1); }
    public void setNClob(String a0, NClob a1) throws SQLException { callable.setNClob(a0, a1); }
    public void setNString(String a0, String a1) throws SQLException { callable.setNString(a0, a1); }
    /**
     * setNull takes a java.sql.Types code; the three-argument form adds the SQL type name used for
     * user-defined and REF types.
     */
    public void setNull(String a0, int a1, String a2) throws SQLException { callable.setNull(a0, a1, a2); }
    public void setNull(String a0, int a1) throws SQLException { callable.setNull(a0, a1); }
    /**
     * The third int is the target java.sql.Types code and the fourth a scale or length, e.g.
     * setObject("amt", v, Types.DECIMAL, 2) passes scale 2; with only two arguments the delegate
     * picks the SQL type from the value's Java type.
     */
    public void setObject(String a0, Object a1, int a2, int a3) throws SQLException { callable.setObject(a0, a1, a2, a3); }
    public void setObject(String a0, Object a1, int a2) throws SQLException { callable.setObject(a0, a1, a2); }
    public void setObject(String a0, Object a1) throws SQLException { callable.setObject(a0, a1); }
    public void setRowId(String a0, RowId a1) throws SQLException { callable.setRowId(a0, a1); }
    public void setSQLXML(String a0, SQLXML a1) throws SQLException { callable.setSQLXML(a0, a1); }
    public void setShort(String a0, short a1) throws SQLException { callable.setShort(a0, a1); }
    public void setString(String a0, String a1) throws SQLException { callable.setString(a0, a1); }
    public void setTime(String a0, Time a1, Calendar a2) throws SQLException { callable.setTime(a0, a1, a2); }
    public void setTime(String a0, Time a1) throws SQLException { callable.setTime(a0, a1); }
    public void setTimestamp(String a0, Timestamp a1, Calendar a2) throws SQLException { callable.setTimestamp(a0, a1, a2); }
    public void setTimestamp(String a0, Timestamp a1) throws SQLException { callable.setTimestamp(a0, a1); }
    public void setURL(String a0, URL a1) throws SQLException { callable.setURL(a0, a1); }
    /**
     * Answers for the last OUT parameter read on the delegate; reads through this wrapper and
     * through any other reference to the same statement share that state, so it must follow the
     * getter it checks with no other read in between.
     */
    public boolean wasNull() throws SQLException { return callable.wasNull(); }
}
