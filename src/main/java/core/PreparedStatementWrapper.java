package core;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Hands every PreparedStatement call on to the statement it wraps.
 */
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement {
    private final PreparedStatement prepared;

    public PreparedStatementWrapper(PreparedStatement prepared) {
        super(prepared);
        this.prepared = prepared;
    }

    @Override public void addBatch() throws SQLException { prepared.addBatch(); }
    @Override public void clearParameters() throws SQLException { prepared.clearParameters(); }
    @Override public boolean execute() throws SQLException { return prepared.execute(); }
    @Override public ResultSet executeQuery() throws SQLException { return prepared.executeQuery(); }
    @Override public int executeUpdate() throws SQLException { return prepared.executeUpdate(); }
    @Override public ResultSetMetaData getMetaData() throws SQLException { return prepared.getMetaData(); }
    @Override public ParameterMetaData getParameterMetaData() throws SQLException { return prepared.getParameterMetaData(); }
    @Override public void setArray(int arg0, Array array1) throws SQLException { prepared.setArray(arg0, array1); }
    @Override public void setAsciiStream(int arg0, InputStream inputStream1, int arg2) throws SQLException { prepared.setAsciiStream(arg0, inputStream1, arg2); }
    @Override public void setAsciiStream(int arg0, InputStream inputStream1, long long2) throws SQLException { prepared.setAsciiStream(arg0, inputStream1, long2); }
    @Override public void setAsciiStream(int arg0, InputStream inputStream1) throws SQLException { prepared.setAsciiStream(arg0, inputStream1); }
    @Override public void setBigDecimal(int arg0, BigDecimal bigDecimal1) throws SQLException { prepared.setBigDecimal(arg0, bigDecimal1); }
    @Override public void setBinaryStream(int arg0, InputStream inputStream1, int arg2) throws SQLException { prepared.setBinaryStream(arg0, inputStream1, arg2); }
    @Override public void setBinaryStream(int arg0, InputStream inputStream1, long long2) throws SQLException { prepared.setBinaryStream(arg0, inputStream1, long2); }
    @Override public void setBinaryStream(int arg0, InputStream inputStream1) throws SQLException { prepared.setBinaryStream(arg0, inputStream1); }
    @Override public void setBlob(int arg0, InputStream inputStream1, long long2) throws SQLException { prepared.setBlob(arg0, inputStream1, long2); }
    @Override public void setBlob(int arg0, InputStream inputStream1) throws SQLException { prepared.setBlob(arg0, inputStream1); }
    @Override public void setBlob(int arg0, Blob blob1) throws SQLException { prepared.setBlob(arg0, blob1); }
    @Override public void setBoolean(int arg0, boolean boolean1) throws SQLException { prepared.setBoolean(arg0, boolean1); }
    @Override public void setByte(int arg0, byte byte1) throws SQLException { prepared.setByte(arg0, byte1); }
    @Override public void setBytes(int arg0, byte[] array1) throws SQLException { prepared.setBytes(arg0, array1); }
    @Override public void setCharacterStream(int arg0, Reader reader1, int arg2) throws SQLException { prepared.setCharacterStream(arg0, reader1, arg2); }
    @Override public void setCharacterStream(int arg0, Reader reader1, long long2) throws SQLException { prepared.setCharacterStream(arg0, reader1, long2); }
    @Override public void setCharacterStream(int arg0, Reader reader1) throws SQLException { prepared.setCharacterStream(arg0, reader1); }
    @Override public void setClob(int arg0, Reader reader1, long long2) throws SQLException { prepared.setClob(arg0, reader1, long2); }
    @Override public void setClob(int arg0, Reader reader1) throws SQLException { prepared.setClob(arg0, reader1); }
    @Override public void setClob(int arg0, Clob clob1) throws SQLException { prepared.setClob(arg0, clob1); }
    @Override public void setDate(int arg0, Date date1, Calendar calendar2) throws SQLException { prepared.setDate(arg0, date1, calendar2); }
    @Override public void setDate(int arg0, Date date1) throws SQLException { prepared.setDate(arg0, date1); }
    @Override public void setDouble(int arg0, double double1) throws SQLException { prepared.setDouble(arg0, double1); }
    @Override public void setFloat(int arg0, float float1) throws SQLException { prepared.setFloat(arg0, float1); }
    @Override public void setInt(int arg0, int arg1) throws SQLException { prepared.setInt(arg0, arg1); }
    @Override public void setLong(int arg0, long long1) throws SQLException { prepared.setLong(arg0, long1); }
    @Override public void setNCharacterStream(int arg0, Reader reader1, long long2) throws SQLException { prepared.setNCharacterStream(arg0, reader1, long2); }
    @Override public void setNCharacterStream(int arg0, Reader reader1) throws SQLException { prepared.setNCharacterStream(arg0, reader1); }
    @Override public void setNClob(int arg0, Reader reader1, long long2) throws SQLException { prepared.setNClob(arg0, reader1, long2); }
    @Override public void setNClob(int arg0, Reader reader1) throws SQLException { prepared.setNClob(arg0, reader1); }
    @Override public void setNClob(int arg0, NClob nClob1) throws SQLException { prepared.setNClob(arg0, nClob1); }
    @Override public void setNString(int arg0, String string1) throws SQLException { prepared.setNString(arg0, string1); }
    @Override public void setNull(int arg0, int arg1, String string2) throws SQLException { prepared.setNull(arg0, arg1, string2); }
    @Override public void setNull(int arg0, int arg1) throws SQLException { prepared.setNull(arg0, arg1); }
    @Override public void setObject(int arg0, Object object1, int arg2, int arg3) throws SQLException { prepared.setObject(arg0, object1, arg2, arg3); }
    @Override public void setObject(int arg0, Object object1, int arg2) throws SQLException { prepared.setObject(arg0, object1, arg2); }
    @Override public void setObject(int arg0, Object object1) throws SQLException { prepared.setObject(arg0, object1); }
    @Override public void setRef(int arg0, Ref ref1) throws SQLException { prepared.setRef(arg0, ref1); }
    @Override public void setRowId(int arg0, RowId rowId1) throws SQLException { prepared.setRowId(arg0, rowId1); }
    @Override public void setSQLXML(int arg0, SQLXML sQLXML1) throws SQLException { prepared.setSQLXML(arg0, sQLXML1); }
    @Override public void setShort(int arg0, short short1) throws SQLException { prepared.setShort(arg0, short1); }
    @Override public void setString(int arg0, String string1) throws SQLException { prepared.setString(arg0, string1); }
    @Override public void setTime(int arg0, Time time1, Calendar calendar2) throws SQLException { prepared.setTime(arg0, time1, calendar2); }
    @Override public void setTime(int arg0, Time time1) throws SQLException { prepared.setTime(arg0, time1); }
    @Override public void setTimestamp(int arg0, Timestamp timestamp1, Calendar calendar2) throws SQLException { prepared.setTimestamp(arg0, timestamp1, calendar2); }
    @Override public void setTimestamp(int arg0, Timestamp timestamp1) throws SQLException { prepared.setTimestamp(arg0, timestamp1); }
    @Override public void setURL(int arg0, URL uRL1) throws SQLException { prepared.setURL(arg0, uRL1); }
    @Override public void setUnicodeStream(int arg0, InputStream inputStream1, int arg2) throws SQLException { prepared.setUnicodeStream(arg0, inputStream1, arg2); }
}
