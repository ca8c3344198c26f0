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
    public BaseCallableStatement(String query, ConnectionHandle connectionHandle, int resultSetType, int resultSetConcurrency,
            int resultSetHoldability) throws SQLException {
        super(query, connectionHandle, resultSetType, resultSetConcurrency, resultSetHoldability, Statement.NO_GENERATED_KEYS);
    }

    @Override
    protected PreparedStatementContext createContext(String sql) {
        return new CallableStatementContext(sql);
    }

    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        checkOpen();
        return ConnectionUtils.getClassFactory().createCallableParameterMetaData((CallableStatementContext) context);
    }

    @Override
    public void registerOutParameter(int index, int sqlType) throws SQLException {
        parameter(index).setMode(ParameterMetaData.parameterModeOut);
        parameter(index).setValue(null, sqlType);
    }

    @Override
    public void registerOutParameter(int index, int sqlType, int scale) throws SQLException {
        registerOutParameter(index, sqlType);
    }

    @Override
    public void registerOutParameter(int index, int sqlType, String typeName) throws SQLException {
        registerOutParameter(index, sqlType);
    }

@Override
    public Array getArray(String string0) throws SQLException {
        throw ConnectionUtils.notSupported("CallableStatement.getArray");
    }

    @Override public Array getArray(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getArray"); }
    @Override public BigDecimal getBigDecimal(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBigDecimal"); }
    @Override public BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBigDecimal"); }
    @Override public BigDecimal getBigDecimal(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBigDecimal"); }
    @Override public Blob getBlob(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBlob"); }
    @Override public Blob getBlob(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBlob"); }
    @Override public boolean getBoolean(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBoolean"); }
    @Override public boolean getBoolean(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBoolean"); }
    @Override public byte getByte(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getByte"); }
    @Override public byte getByte(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getByte"); }
    @Override public byte[] getBytes(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBytes"); }
    @Override public byte[] getBytes(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getBytes"); }
    @Override public Reader getCharacterStream(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getCharacterStream"); }
    @Override public Reader getCharacterStream(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getCharacterStream"); }
    @Override public Clob getClob(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getClob"); }
    @Override public Clob getClob(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getClob"); }
    @Override public Date getDate(String string0, Calendar calendar1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getDate"); }
    @Override public Date getDate(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getDate"); }
    @Override public Date getDate(int arg0, Calendar calendar1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getDate"); }
    @Override public Date getDate(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getDate"); }
    @Override public double getDouble(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getDouble"); }
    @Override public double getDouble(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getDouble"); }
    @Override public float getFloat(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getFloat"); }
    @Override public float getFloat(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getFloat"); }
    @Override public int getInt(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getInt"); }
    @Override public int getInt(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getInt"); }
    @Override public long getLong(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getLong"); }
    @Override public long getLong(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getLong"); }
    @Override public Reader getNCharacterStream(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getNCharacterStream"); }
    @Override public Reader getNCharacterStream(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getNCharacterStream"); }
    @Override public NClob getNClob(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getNClob"); }
    @Override public NClob getNClob(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getNClob"); }
    @Override public String getNString(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getNString"); }
    @Override public String getNString(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getNString"); }
    @Override public <T> T getObject(String string0, Class<T> class1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getObject"); }
    @Override public Object getObject(String string0, Map<String, Class<?>> map1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getObject"); }
    @Override public Object getObject(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getObject"); }
    @Override public <T> T getObject(int arg0, Class<T> class1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getObject"); }
    @Override public Object getObject(int arg0, Map<String, Class<?>> map1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getObject"); }
    @Override public Object getObject(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getObject"); }
    @Override public Ref getRef(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getRef"); }
    @Override public Ref getRef(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getRef"); }
    @Override public RowId getRowId(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getRowId"); }
    @Override public RowId getRowId(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getRowId"); }
    @Override public SQLXML getSQLXML(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getSQLXML"); }
    @Override public SQLXML getSQLXML(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getSQLXML"); }
    @Override public short getShort(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getShort"); }
    @Override public short getShort(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getShort"); }
    @Override public String getString(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getString"); }
    @Override public String getString(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getString"); }
    @Override public Time getTime(String string0, Calendar calendar1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTime"); }
    @Override public Time getTime(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTime"); }
    @Override public Time getTime(int arg0, Calendar calendar1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTime"); }
    @Override public Time getTime(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTime"); }
    @Override public Timestamp getTimestamp(String string0, Calendar calendar1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTimestamp"); }
    @Override public Timestamp getTimestamp(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTimestamp"); }
    @Override public Timestamp getTimestamp(int arg0, Calendar calendar1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTimestamp"); }
    @Override public Timestamp getTimestamp(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getTimestamp"); }
    @Override public URL getURL(String string0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getURL"); }
    @Override public URL getURL(int arg0) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.getURL"); }
    @Override public void registerOutParameter(String string0, int arg1, String string2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.registerOutParameter"); }
    @Override public void registerOutParameter(String string0, int arg1, int arg2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.registerOutParameter"); }
    @Override public void registerOutParameter(String string0, int arg1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.registerOutParameter"); }
    @Override public void setAsciiStream(String string0, InputStream inputStream1, int arg2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setAsciiStream"); }
    @Override public void setAsciiStream(String string0, InputStream inputStream1, long long2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setAsciiStream"); }
    @Override public void setAsciiStream(String string0, InputStream inputStream1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setAsciiStream"); }
    @Override public void setBigDecimal(String string0, BigDecimal bigDecimal1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBigDecimal"); }
    @Override public void setBinaryStream(String string0, InputStream inputStream1, int arg2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBinaryStream"); }
    @Override public void setBinaryStream(String string0, InputStream inputStream1, long long2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBinaryStream"); }
    @Override public void setBinaryStream(String string0, InputStream inputStream1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBinaryStream"); }
    @Override public void setBlob(String string0, InputStream inputStream1, long long2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBlob"); }
    @Override public void setBlob(String string0, InputStream inputStream1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBlob"); }
    @Override public void setBlob(String string0, Blob blob1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBlob"); }
    @Override public void setBoolean(String string0, boolean boolean1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBoolean"); }
    @Override public void setByte(String string0, byte byte1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setByte"); }
    @Override public void setBytes(String string0, byte[] array1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setBytes"); }
    @Override public void setCharacterStream(String string0, Reader reader1, int arg2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setCharacterStream"); }
    @Override public void setCharacterStream(String string0, Reader reader1, long long2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setCharacterStream"); }
    @Override public void setCharacterStream(String string0, Reader reader1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setCharacterStream"); }
    @Override public void setClob(String string0, Reader reader1, long long2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setClob"); }
    @Override public void setClob(String string0, Reader reader1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setClob"); }
    @Override public void setClob(String string0, Clob clob1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setClob"); }
    @Override public void setDate(String string0, Date date1, Calendar calendar2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setDate"); }
    @Override public void setDate(String string0, Date date1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setDate"); }
    @Override public void setDouble(String string0, double double1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setDouble"); }
    @Override public void setFloat(String string0, float float1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setFloat"); }
    @Override public void setInt(String string0, int arg1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setInt"); }
    @Override public void setLong(String string0, long long1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setLong"); }
    @Override public void setNCharacterStream(String string0, Reader reader1, long long2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNCharacterStream"); }
    @Override public void setNCharacterStream(String string0, Reader reader1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNCharacterStream"); }
    @Override public void setNClob(String string0, Reader reader1, long long2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNClob"); }
    @Override public void setNClob(String string0, Reader reader1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNClob"); }
    @Override public void setNClob(String string0, NClob nClob1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNClob"); }
    @Override public void setNString(String string0, String string1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNString"); }
    @Override public void setNull(String string0, int arg1, String string2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNull"); }
    @Override public void setNull(String string0, int arg1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setNull"); }
    @Override public void setObject(String string0, Object object1, int arg2, int arg3) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setObject"); }
    @Override public void setObject(String string0, Object object1, int arg2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setObject"); }
    @Override public void setObject(String string0, Object object1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setObject"); }
    @Override public void setRowId(String string0, RowId rowId1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setRowId"); }
    @Override public void setSQLXML(String string0, SQLXML sQLXML1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setSQLXML"); }
    @Override public void setShort(String string0, short short1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setShort"); }
    @Override public void setString(String string0, String string1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setString"); }
    @Override public void setTime(String string0, Time time1, Calendar calendar2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setTime"); }
    @Override public void setTime(String string0, Time time1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setTime"); }
    @Override public void setTimestamp(String string0, Timestamp timestamp1, Calendar calendar2) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setTimestamp"); }
    @Override public void setTimestamp(String string0, Timestamp timestamp1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setTimestamp"); }
    @Override public void setURL(String string0, URL uRL1) throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.setURL"); }
    @Override public boolean wasNull() throws SQLException { throw ConnectionUtils.notSupported("CallableStatement.wasNull"); }
}
