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
    private final CallableStatement callable;

    public CallableStatementWrapper(CallableStatement callable) {
        super(callable);
        this.callable = callable;
    }

    @Override public Array getArray(String string0) throws SQLException { return callable.getArray(string0); }
    @Override public Array getArray(int arg0) throws SQLException { return callable.getArray(arg0); }
    @Override public BigDecimal getBigDecimal(String string0) throws SQLException { return callable.getBigDecimal(string0); }
    @Override public BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException { return callable.getBigDecimal(arg0, arg1); }
    @Override public BigDecimal getBigDecimal(int arg0) throws SQLException { return callable.getBigDecimal(arg0); }
    @Override public Blob getBlob(String string0) throws SQLException { return callable.getBlob(string0); }
    @Override public Blob getBlob(int arg0) throws SQLException { return callable.getBlob(arg0); }
    @Override public boolean getBoolean(String string0) throws SQLException { return callable.getBoolean(string0); }
    @Override public boolean getBoolean(int arg0) throws SQLException { return callable.getBoolean(arg0); }
    @Override public byte getByte(String string0) throws SQLException { return callable.getByte(string0); }
    @Override public byte getByte(int arg0) throws SQLException { return callable.getByte(arg0); }
    @Override public byte[] getBytes(String string0) throws SQLException { return callable.getBytes(string0); }
    @Override public byte[] getBytes(int arg0) throws SQLException { return callable.getBytes(arg0); }
    @Override public Reader getCharacterStream(String string0) throws SQLException { return callable.getCharacterStream(string0); }
    @Override public Reader getCharacterStream(int arg0) throws SQLException { return callable.getCharacterStream(arg0); }
    @Override public Clob getClob(String string0) throws SQLException { return callable.getClob(string0); }
    @Override public Clob getClob(int arg0) throws SQLException { return callable.getClob(arg0); }
    @Override public Date getDate(String string0, Calendar calendar1) throws SQLException { return callable.getDate(string0, calendar1); }
    @Override public Date getDate(String string0) throws SQLException { return callable.getDate(string0); }
    @Override public Date getDate(int arg0, Calendar calendar1) throws SQLException { return callable.getDate(arg0, calendar1); }
    @Override public Date getDate(int arg0) throws SQLException { return callable.getDate(arg0); }
    @Override public double getDouble(String string0) throws SQLException { return callable.getDouble(string0); }
    @Override public double getDouble(int arg0) throws SQLException { return callable.getDouble(arg0); }
    @Override public float getFloat(String string0) throws SQLException { return callable.getFloat(string0); }
    @Override public float getFloat(int arg0) throws SQLException { return callable.getFloat(arg0); }
    @Override public int getInt(String string0) throws SQLException { return callable.getInt(string0); }
    @Override public int getInt(int arg0) throws SQLException { return callable.getInt(arg0); }
    @Override public long getLong(String string0) throws SQLException { return callable.getLong(string0); }
    @Override public long getLong(int arg0) throws SQLException { return callable.getLong(arg0); }
    @Override public Reader getNCharacterStream(String string0) throws SQLException { return callable.getNCharacterStream(string0); }
    @Override public Reader getNCharacterStream(int arg0) throws SQLException { return callable.getNCharacterStream(arg0); }
    @Override public NClob getNClob(String string0) throws SQLException { return callable.getNClob(string0); }
    @Override public NClob getNClob(int arg0) throws SQLException { return callable.getNClob(arg0); }
    @Override public String getNString(String string0) throws SQLException { return callable.getNString(string0); }
    @Override public String getNString(int arg0) throws SQLException { return callable.getNString(arg0); }
    @Override public <T> T getObject(String string0, Class<T> class1) throws SQLException { return callable.getObject(string0, class1); }
    @Override public Object getObject(String string0, Map<String, Class<?>> map1) throws SQLException { return callable.getObject(string0, map1); }
    @Override public Object getObject(String string0) throws SQLException { return callable.getObject(string0); }
    @Override public <T> T getObject(int arg0, Class<T> class1) throws SQLException { return callable.getObject(arg0, class1); }
    @Override public Object getObject(int arg0, Map<String, Class<?>> map1) throws SQLException { return callable.getObject(arg0, map1); }
    @Override public Object getObject(int arg0) throws SQLException { return callable.getObject(arg0); }
    @Override public Ref getRef(String string0) throws SQLException { return callable.getRef(string0); }
    @Override public Ref getRef(int arg0) throws SQLException { return callable.getRef(arg0); }
    @Override public RowId getRowId(String string0) throws SQLException { return callable.getRowId(string0); }
    @Override public RowId getRowId(int arg0) throws SQLException { return callable.getRowId(arg0); }
    @Override public SQLXML getSQLXML(String string0) throws SQLException { return callable.getSQLXML(string0); }
    @Override public SQLXML getSQLXML(int arg0) throws SQLException { return callable.getSQLXML(arg0); }
    @Override public short getShort(String string0) throws SQLException { return callable.getShort(string0); }
    @Override public short getShort(int arg0) throws SQLException { return callable.getShort(arg0); }
    @Override public String getString(String string0) throws SQLException { return callable.getString(string0); }
    @Override public String getString(int arg0) throws SQLException { return callable.getString(arg0); }
    @Override public Time getTime(String string0, Calendar calendar1) throws SQLException { return callable.getTime(string0, calendar1); }
    @Override public Time getTime(String string0) throws SQLException { return callable.getTime(string0); }
    @Override public Time getTime(int arg0, Calendar calendar1) throws SQLException { return callable.getTime(arg0, calendar1); }
    @Override public Time getTime(int arg0) throws SQLException { return callable.getTime(arg0); }
    @Override public Timestamp getTimestamp(String string0, Calendar calendar1) throws SQLException { return callable.getTimestamp(string0, calendar1); }
    @Override public Timestamp getTimestamp(String string0) throws SQLException { return callable.getTimestamp(string0); }
    @Override public Timestamp getTimestamp(int arg0, Calendar calendar1) throws SQLException { return callable.getTimestamp(arg0, calendar1); }
    @Override public Timestamp getTimestamp(int arg0) throws SQLException { return callable.getTimestamp(arg0); }
    @Override public URL getURL(String string0) throws SQLException { return callable.getURL(string0); }
    @Override public URL getURL(int arg0) throws SQLException { return callable.getURL(arg0); }
    @Override public void registerOutParameter(String string0, int arg1, String string2) throws SQLException { callable.registerOutParameter(string0, arg1, string2); }
    @Override public void registerOutParameter(String string0, int arg1, int arg2) throws SQLException { callable.registerOutParameter(string0, arg1, arg2); }
    @Override public void registerOutParameter(String string0, int arg1) throws SQLException { callable.registerOutParameter(string0, arg1); }
    @Override public void registerOutParameter(int arg0, int arg1, String string2) throws SQLException { callable.registerOutParameter(arg0, arg1, string2); }
    @Override public void registerOutParameter(int arg0, int arg1, int arg2) throws SQLException { callable.registerOutParameter(arg0, arg1, arg2); }
    @Override public void registerOutParameter(int arg0, int arg1) throws SQLException { callable.registerOutParameter(arg0, arg1); }
    @Override public void setAsciiStream(String string0, InputStream inputStream1, int arg2) throws SQLException { callable.setAsciiStream(string0, inputStream1, arg2); }
    @Override public void setAsciiStream(String string0, InputStream inputStream1, long long2) throws SQLException { callable.setAsciiStream(string0, inputStream1, long2); }
    @Override public void setAsciiStream(String string0, InputStream inputStream1) throws SQLException { callable.setAsciiStream(string0, inputStream1); }
    @Override public void setBigDecimal(String string0, BigDecimal bigDecimal1) throws SQLException { callable.setBigDecimal(string0, bigDecimal1); }
    @Override public void setBinaryStream(String string0, InputStream inputStream1, int arg2) throws SQLException { callable.setBinaryStream(string0, inputStream1, arg2); }
    @Override public void setBinaryStream(String string0, InputStream inputStream1, long long2) throws SQLException { callable.setBinaryStream(string0, inputStream1, long2); }
    @Override public void setBinaryStream(String string0, InputStream inputStream1) throws SQLException { callable.setBinaryStream(string0, inputStream1); }
    @Override public void setBlob(String string0, InputStream inputStream1, long long2) throws SQLException { callable.setBlob(string0, inputStream1, long2); }
    @Override public void setBlob(String string0, InputStream inputStream1) throws SQLException { callable.setBlob(string0, inputStream1); }
    @Override public void setBlob(String string0, Blob blob1) throws SQLException { callable.setBlob(string0, blob1); }
    @Override public void setBoolean(String string0, boolean boolean1) throws SQLException { callable.setBoolean(string0, boolean1); }
    @Override public void setByte(String string0, byte byte1) throws SQLException { callable.setByte(string0, byte1); }
    @Override public void setBytes(String string0, byte[] array1) throws SQLException { callable.setBytes(string0, array1); }
    @Override public void setCharacterStream(String string0, Reader reader1, int arg2) throws SQLException { callable.setCharacterStream(string0, reader1, arg2); }
    @Override public void setCharacterStream(String string0, Reader reader1, long long2) throws SQLException { callable.setCharacterStream(string0, reader1, long2); }
    @Override public void setCharacterStream(String string0, Reader reader1) throws SQLException { callable.setCharacterStream(string0, reader1); }
    @Override public void setClob(String string0, Reader reader1, long long2) throws SQLException { callable.setClob(string0, reader1, long2); }
    @Override public void setClob(String string0, Reader reader1) throws SQLException { callable.setClob(string0, reader1); }
    @Override public void setClob(String string0, Clob clob1) throws SQLException { callable.setClob(string0, clob1); }
    @Override public void setDate(String string0, Date date1, Calendar calendar2) throws SQLException { callable.setDate(string0, date1, calendar2); }
    @Override public void setDate(String string0, Date date1) throws SQLException { callable.setDate(string0, date1); }
    @Override public void setDouble(String string0, double double1) throws SQLException { callable.setDouble(string0, double1); }
    @Override public void setFloat(String string0, float float1) throws SQLException { callable.setFloat(string0, float1); }
    @Override public void setInt(String string0, int arg1) throws SQLException { callable.setInt(string0, arg1); }
    @Override public void setLong(String string0, long long1) throws SQLException { callable.setLong(string0, long1); }
    @Override public void setNCharacterStream(String string0, Reader reader1, long long2) throws SQLException { callable.setNCharacterStream(string0, reader1, long2); }
    @Override public void setNCharacterStream(String string0, Reader reader1) throws SQLException { callable.setNCharacterStream(string0, reader1); }
    @Override public void setNClob(String string0, Reader reader1, long long2) throws SQLException { callable.setNClob(string0, reader1, long2); }
    @Override public void setNClob(String string0, Reader reader1) throws SQLException { callable.setNClob(string0, reader1); }
    @Override public void setNClob(String string0, NClob nClob1) throws SQLException { callable.setNClob(string0, nClob1); }
    @Override public void setNString(String string0, String string1) throws SQLException { callable.setNString(string0, string1); }
    @Override public void setNull(String string0, int arg1, String string2) throws SQLException { callable.setNull(string0, arg1, string2); }
    @Override public void setNull(String string0, int arg1) throws SQLException { callable.setNull(string0, arg1); }
    @Override public void setObject(String string0, Object object1, int arg2, int arg3) throws SQLException { callable.setObject(string0, object1, arg2, arg3); }
    @Override public void setObject(String string0, Object object1, int arg2) throws SQLException { callable.setObject(string0, object1, arg2); }
    @Override public void setObject(String string0, Object object1) throws SQLException { callable.setObject(string0, object1); }
    @Override public void setRowId(String string0, RowId rowId1) throws SQLException { callable.setRowId(string0, rowId1); }
    @Override public void setSQLXML(String string0, SQLXML sQLXML1) throws SQLException { callable.setSQLXML(string0, sQLXML1); }
    @Override public void setShort(String string0, short short1) throws SQLException { callable.setShort(string0, short1); }
    @Override public void setString(String string0, String string1) throws SQLException { callable.setString(string0, string1); }
    @Override public void setTime(String string0, Time time1, Calendar calendar2) throws SQLException { callable.setTime(string0, time1, calendar2); }
    @Override public void setTime(String string0, Time time1) throws SQLException { callable.setTime(string0, time1); }
    @Override public void setTimestamp(String string0, Timestamp timestamp1, Calendar calendar2) throws SQLException { callable.setTimestamp(string0, timestamp1, calendar2); }
    @Override public void setTimestamp(String string0, Timestamp timestamp1) throws SQLException { callable.setTimestamp(string0, timestamp1); }
    @Override public void setURL(String string0, URL uRL1) throws SQLException { callable.setURL(string0, uRL1); }
    @Override public boolean wasNull() throws SQLException { return callable.wasNull(); }
}
