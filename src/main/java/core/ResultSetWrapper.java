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
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Hands every ResultSet call on to the result set it wraps.
 */
public class ResultSetWrapper implements ResultSet {
    private final ResultSet inner;

    public ResultSetWrapper(ResultSet inner) {
        this.inner = inner;
    }

    @Override public boolean absolute(int arg0) throws SQLException { return inner.absolute(arg0); }
    @Override public void afterLast() throws SQLException { inner.afterLast(); }
    @Override public void beforeFirst() throws SQLException { inner.beforeFirst(); }
    @Override public void cancelRowUpdates() throws SQLException { inner.cancelRowUpdates(); }
    @Override public void clearWarnings() throws SQLException { inner.clearWarnings(); }
    @Override public void close() throws SQLException { inner.close(); }
    @Override public void deleteRow() throws SQLException { inner.deleteRow(); }
    @Override public int findColumn(String string0) throws SQLException { return inner.findColumn(string0); }
    @Override public boolean first() throws SQLException { return inner.first(); }
    @Override public Array getArray(String string0) throws SQLException { return inner.getArray(string0); }
    @Override public Array getArray(int arg0) throws SQLException { return inner.getArray(arg0); }
    @Override public InputStream getAsciiStream(String string0) throws SQLException { return inner.getAsciiStream(string0); }
    @Override public InputStream getAsciiStream(int arg0) throws SQLException { return inner.getAsciiStream(arg0); }
    @Override public BigDecimal getBigDecimal(String string0, int arg1) throws SQLException { return inner.getBigDecimal(string0, arg1); }
    @Override public BigDecimal getBigDecimal(String string0) throws SQLException { return inner.getBigDecimal(string0); }
    @Override public BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException { return inner.getBigDecimal(arg0, arg1); }
    @Override public BigDecimal getBigDecimal(int arg0) throws SQLException { return inner.getBigDecimal(arg0); }
    @Override public InputStream getBinaryStream(String string0) throws SQLException { return inner.getBinaryStream(string0); }
    @Override public InputStream getBinaryStream(int arg0) throws SQLException { return inner.getBinaryStream(arg0); }
    @Override public Blob getBlob(String string0) throws SQLException { return inner.getBlob(string0); }
    @Override public Blob getBlob(int arg0) throws SQLException { return inner.getBlob(arg0); }
    @Override public boolean getBoolean(String string0) throws SQLException { return inner.getBoolean(string0); }
    @Override public boolean getBoolean(int arg0) throws SQLException { return inner.getBoolean(arg0); }
    @Override public byte getByte(String string0) throws SQLException { return inner.getByte(string0); }
    @Override public byte getByte(int arg0) throws SQLException { return inner.getByte(arg0); }
    @Override public byte[] getBytes(String string0) throws SQLException { return inner.getBytes(string0); }
    @Override public byte[] getBytes(int arg0) throws SQLException { return inner.getBytes(arg0); }
    @Override public Reader getCharacterStream(String string0) throws SQLException { return inner.getCharacterStream(string0); }
    @Override public Reader getCharacterStream(int arg0) throws SQLException { return inner.getCharacterStream(arg0); }
    @Override public Clob getClob(String string0) throws SQLException { return inner.getClob(string0); }
    @Override public Clob getClob(int arg0) throws SQLException { return inner.getClob(arg0); }
    @Override public int getConcurrency() throws SQLException { return inner.getConcurrency(); }
    @Override public String getCursorName() throws SQLException { return inner.getCursorName(); }
    @Override public Date getDate(String string0, Calendar calendar1) throws SQLException { return inner.getDate(string0, calendar1); }
    @Override public Date getDate(String string0) throws SQLException { return inner.getDate(string0); }
    @Override public Date getDate(int arg0, Calendar calendar1) throws SQLException { return inner.getDate(arg0, calendar1); }
    @Override public Date getDate(int arg0) throws SQLException { return inner.getDate(arg0); }
    @Override public double getDouble(String string0) throws SQLException { return inner.getDouble(string0); }
    @Override public double getDouble(int arg0) throws SQLException { return inner.getDouble(arg0); }
    @Override public int getFetchDirection() throws SQLException { return inner.getFetchDirection(); }
    @Override public int getFetchSize() throws SQLException { return inner.getFetchSize(); }
    @Override public float getFloat(String string0) throws SQLException { return inner.getFloat(string0); }
    @Override public float getFloat(int arg0) throws SQLException { return inner.getFloat(arg0); }
    @Override public int getHoldability() throws SQLException { return inner.getHoldability(); }
    @Override public int getInt(String string0) throws SQLException { return inner.getInt(string0); }
    @Override public int getInt(int arg0) throws SQLException { return inner.getInt(arg0); }
    @Override public long getLong(String string0) throws SQLException { return inner.getLong(string0); }
    @Override public long getLong(int arg0) throws SQLException { return inner.getLong(arg0); }
    @Override public ResultSetMetaData getMetaData() throws SQLException { return inner.getMetaData(); }
    @Override public Reader getNCharacterStream(String string0) throws SQLException { return inner.getNCharacterStream(string0); }
    @Override public Reader getNCharacterStream(int arg0) throws SQLException { return inner.getNCharacterStream(arg0); }
    @Override public NClob getNClob(String string0) throws SQLException { return inner.getNClob(string0); }
    @Override public NClob getNClob(int arg0) throws SQLException { return inner.getNClob(arg0); }
    @Override public String getNString(String string0) throws SQLException { return inner.getNString(string0); }
    @Override public String getNString(int arg0) throws SQLException { return inner.getNString(arg0); }
    @Override public <T> T getObject(String string0, Class<T> class1) throws SQLException { return inner.getObject(string0, class1); }
    @Override public Object getObject(String string0, Map<String, Class<?>> map1) throws SQLException { return inner.getObject(string0, map1); }
    @Override public Object getObject(String string0) throws SQLException { return inner.getObject(string0); }
    @Override public <T> T getObject(int arg0, Class<T> class1) throws SQLException { return inner.getObject(arg0, class1); }
    @Override public Object getObject(int arg0, Map<String, Class<?>> map1) throws SQLException { return inner.getObject(arg0, map1); }
    @Override public Object getObject(int arg0) throws SQLException { return inner.getObject(arg0); }
    @Override public Ref getRef(String string0) throws SQLException { return inner.getRef(string0); }
    @Override public Ref getRef(int arg0) throws SQLException { return inner.getRef(arg0); }
    @Override public int getRow() throws SQLException { return inner.getRow(); }
    @Override public RowId getRowId(String string0) throws SQLException { return inner.getRowId(string0); }
    @Override public RowId getRowId(int arg0) throws SQLException { return inner.getRowId(arg0); }
    @Override public SQLXML getSQLXML(String string0) throws SQLException { return inner.getSQLXML(string0); }
    @Override public SQLXML getSQLXML(int arg0) throws SQLException { return inner.getSQLXML(arg0); }
    @Override public short getShort(String string0) throws SQLException { return inner.getShort(string0); }
    @Override public short getShort(int arg0) throws SQLException { return inner.getShort(arg0); }
    @Override public Statement getStatement() throws SQLException { return inner.getStatement(); }
    @Override public String getString(String string0) throws SQLException { return inner.getString(string0); }
    @Override public String getString(int arg0) throws SQLException { return inner.getString(arg0); }
    @Override public Time getTime(String string0, Calendar calendar1) throws SQLException { return inner.getTime(string0, calendar1); }
    @Override public Time getTime(String string0) throws SQLException { return inner.getTime(string0); }
    @Override public Time getTime(int arg0, Calendar calendar1) throws SQLException { return inner.getTime(arg0, calendar1); }
    @Override public Time getTime(int arg0) throws SQLException { return inner.getTime(arg0); }
    @Override public Timestamp getTimestamp(String string0, Calendar calendar1) throws SQLException { return inner.getTimestamp(string0, calendar1); }
    @Override public Timestamp getTimestamp(String string0) throws SQLException { return inner.getTimestamp(string0); }
    @Override public Timestamp getTimestamp(int arg0, Calendar calendar1) throws SQLException { return inner.getTimestamp(arg0, calendar1); }
    @Override public Timestamp getTimestamp(int arg0) throws SQLException { return inner.getTimestamp(arg0); }
    @Override public int getType() throws SQLException { return inner.getType(); }
    @Override public URL getURL(String string0) throws SQLException { return inner.getURL(string0); }
    @Override public URL getURL(int arg0) throws SQLException { return inner.getURL(arg0); }
    @Override public InputStream getUnicodeStream(String string0) throws SQLException { return inner.getUnicodeStream(string0); }
    @Override public InputStream getUnicodeStream(int arg0) throws SQLException { return inner.getUnicodeStream(arg0); }
    @Override public SQLWarning getWarnings() throws SQLException { return inner.getWarnings(); }
    @Override public void insertRow() throws SQLException { inner.insertRow(); }
    @Override public boolean isAfterLast() throws SQLException { return inner.isAfterLast(); }
    @Override public boolean isBeforeFirst() throws SQLException { return inner.isBeforeFirst(); }
    @Override public boolean isClosed() throws SQLException { return inner.isClosed(); }
    @Override public boolean isFirst() throws SQLException { return inner.isFirst(); }
    @Override public boolean isLast() throws SQLException { return inner.isLast(); }
    @Override public boolean last() throws SQLException { return inner.last(); }
    @Override public void moveToCurrentRow() throws SQLException { inner.moveToCurrentRow(); }
    @Override public void moveToInsertRow() throws SQLException { inner.moveToInsertRow(); }
    @Override public boolean next() throws SQLException { return inner.next(); }
    @Override public boolean previous() throws SQLException { return inner.previous(); }
    @Override public void refreshRow() throws SQLException { inner.refreshRow(); }
    @Override public boolean relative(int arg0) throws SQLException { return inner.relative(arg0); }
    @Override public boolean rowDeleted() throws SQLException { return inner.rowDeleted(); }
    @Override public boolean rowInserted() throws SQLException { return inner.rowInserted(); }
    @Override public boolean rowUpdated() throws SQLException { return inner.rowUpdated(); }
    @Override public void setFetchDirection(int arg0) throws SQLException { inner.setFetchDirection(arg0); }
    @Override public void setFetchSize(int arg0) throws SQLException { inner.setFetchSize(arg0); }
    @Override public void updateArray(String string0, Array array1) throws SQLException { inner.updateArray(string0, array1); }
    @Override public void updateArray(int arg0, Array array1) throws SQLException { inner.updateArray(arg0, array1); }
    @Override public void updateAsciiStream(String string0, InputStream inputStream1, int arg2) throws SQLException { inner.updateAsciiStream(string0, inputStream1, arg2); }
    @Override public void updateAsciiStream(String string0, InputStream inputStream1, long long2) throws SQLException { inner.updateAsciiStream(string0, inputStream1, long2); }
    @Override public void updateAsciiStream(String string0, InputStream inputStream1) throws SQLException { inner.updateAsciiStream(string0, inputStream1); }
    @Override public void updateAsciiStream(int arg0, InputStream inputStream1, int arg2) throws SQLException { inner.updateAsciiStream(arg0, inputStream1, arg2); }
    @Override public void updateAsciiStream(int arg0, InputStream inputStream1, long long2) throws SQLException { inner.updateAsciiStream(arg0, inputStream1, long2); }
    @Override public void updateAsciiStream(int arg0, InputStream inputStream1) throws SQLException { inner.updateAsciiStream(arg0, inputStream1); }
    @Override public void updateBigDecimal(String string0, BigDecimal bigDecimal1) throws SQLException { inner.updateBigDecimal(string0, bigDecimal1); }
    @Override public void updateBigDecimal(int arg0, BigDecimal bigDecimal1) throws SQLException { inner.updateBigDecimal(arg0, bigDecimal1); }
    @Override public void updateBinaryStream(String string0, InputStream inputStream1, int arg2) throws SQLException { inner.updateBinaryStream(string0, inputStream1, arg2); }
    @Override public void updateBinaryStream(String string0, InputStream inputStream1, long long2) throws SQLException { inner.updateBinaryStream(string0, inputStream1, long2); }
    @Override public void updateBinaryStream(String string0, InputStream inputStream1) throws SQLException { inner.updateBinaryStream(string0, inputStream1); }
    @Override public void updateBinaryStream(int arg0, InputStream inputStream1, int arg2) throws SQLException { inner.updateBinaryStream(arg0, inputStream1, arg2); }
    @Override public void updateBinaryStream(int arg0, InputStream inputStream1, long long2) throws SQLException { inner.updateBinaryStream(arg0, inputStream1, long2); }
    @Override public void updateBinaryStream(int arg0, InputStream inputStream1) throws SQLException { inner.updateBinaryStream(arg0, inputStream1); }
    @Override public void updateBlob(String string0, InputStream inputStream1, long long2) throws SQLException { inner.updateBlob(string0, inputStream1, long2); }
    @Override public void updateBlob(String string0, InputStream inputStream1) throws SQLException { inner.updateBlob(string0, inputStream1); }
    @Override public void updateBlob(String string0, Blob blob1) throws SQLException { inner.updateBlob(string0, blob1); }
    @Override public void updateBlob(int arg0, InputStream inputStream1, long long2) throws SQLException { inner.updateBlob(arg0, inputStream1, long2); }
    @Override public void updateBlob(int arg0, InputStream inputStream1) throws SQLException { inner.updateBlob(arg0, inputStream1); }
    @Override public void updateBlob(int arg0, Blob blob1) throws SQLException { inner.updateBlob(arg0, blob1); }
    @Override public void updateBoolean(String string0, boolean boolean1) throws SQLException { inner.updateBoolean(string0, boolean1); }
    @Override public void updateBoolean(int arg0, boolean boolean1) throws SQLException { inner.updateBoolean(arg0, boolean1); }
    @Override public void updateByte(String string0, byte byte1) throws SQLException { inner.updateByte(string0, byte1); }
    @Override public void updateByte(int arg0, byte byte1) throws SQLException { inner.updateByte(arg0, byte1); }
    @Override public void updateBytes(String string0, byte[] array1) throws SQLException { inner.updateBytes(string0, array1); }
    @Override public void updateBytes(int arg0, byte[] array1) throws SQLException { inner.updateBytes(arg0, array1); }
    @Override public void updateCharacterStream(String string0, Reader reader1, int arg2) throws SQLException { inner.updateCharacterStream(string0, reader1, arg2); }
    @Override public void updateCharacterStream(String string0, Reader reader1, long long2) throws SQLException { inner.updateCharacterStream(string0, reader1, long2); }
    @Override public void updateCharacterStream(String string0, Reader reader1) throws SQLException { inner.updateCharacterStream(string0, reader1); }
    @Override public void updateCharacterStream(int arg0, Reader reader1, int arg2) throws SQLException { inner.updateCharacterStream(arg0, reader1, arg2); }
    @Override public void updateCharacterStream(int arg0, Reader reader1, long long2) throws SQLException { inner.updateCharacterStream(arg0, reader1, long2); }
    @Override public void updateCharacterStream(int arg0, Reader reader1) throws SQLException { inner.updateCharacterStream(arg0, reader1); }
    @Override public void updateClob(String string0, Reader reader1, long long2) throws SQLException { inner.updateClob(string0, reader1, long2); }
    @Override public void updateClob(String string0, Reader reader1) throws SQLException { inner.updateClob(string0, reader1); }
    @Override public void updateClob(String string0, Clob clob1) throws SQLException { inner.updateClob(string0, clob1); }
    @Override public void updateClob(int arg0, Reader reader1, long long2) throws SQLException { inner.updateClob(arg0, reader1, long2); }
    @Override public void updateClob(int arg0, Reader reader1) throws SQLException { inner.updateClob(arg0, reader1); }
    @Override public void updateClob(int arg0, Clob clob1) throws SQLException { inner.updateClob(arg0, clob1); }
    @Override public void updateDate(String string0, Date date1) throws SQLException { inner.updateDate(string0, date1); }
    @Override public void updateDate(int arg0, Date date1) throws SQLException { inner.updateDate(arg0, date1); }
    @Override public void updateDouble(String string0, double double1) throws SQLException { inner.updateDouble(string0, double1); }
    @Override public void updateDouble(int arg0, double double1) throws SQLException { inner.updateDouble(arg0, double1); }
    @Override public void updateFloat(String string0, float float1) throws SQLException { inner.updateFloat(string0, float1); }
    @Override public void updateFloat(int arg0, float float1) throws SQLException { inner.updateFloat(arg0, float1); }
    @Override public void updateInt(String string0, int arg1) throws SQLException { inner.updateInt(string0, arg1); }
    @Override public void updateInt(int arg0, int arg1) throws SQLException { inner.updateInt(arg0, arg1); }
    @Override public void updateLong(String string0, long long1) throws SQLException { inner.updateLong(string0, long1); }
    @Override public void updateLong(int arg0, long long1) throws SQLException { inner.updateLong(arg0, long1); }
    @Override public void updateNCharacterStream(String string0, Reader reader1, long long2) throws SQLException { inner.updateNCharacterStream(string0, reader1, long2); }
    @Override public void updateNCharacterStream(String string0, Reader reader1) throws SQLException { inner.updateNCharacterStream(string0, reader1); }
    @Override public void updateNCharacterStream(int arg0, Reader reader1, long long2) throws SQLException { inner.updateNCharacterStream(arg0, reader1, long2); }
    @Override public void updateNCharacterStream(int arg0, Reader reader1) throws SQLException { inner.updateNCharacterStream(arg0, reader1); }
    @Override public void updateNClob(String string0, Reader reader1, long long2) throws SQLException { inner.updateNClob(string0, reader1, long2); }
    @Override public void updateNClob(String string0, Reader reader1) throws SQLException { inner.updateNClob(string0, reader1); }
    @Override public void updateNClob(String string0, NClob nClob1) throws SQLException { inner.updateNClob(string0, nClob1); }
    @Override public void updateNClob(int arg0, Reader reader1, long long2) throws SQLException { inner.updateNClob(arg0, reader1, long2); }
    @Override public void updateNClob(int arg0, Reader reader1) throws SQLException { inner.updateNClob(arg0, reader1); }
    @Override public void updateNClob(int arg0, NClob nClob1) throws SQLException { inner.updateNClob(arg0, nClob1); }
    @Override public void updateNString(String string0, String string1) throws SQLException { inner.updateNString(string0, string1); }
    @Override public void updateNString(int arg0, String string1) throws SQLException { inner.updateNString(arg0, string1); }
    @Override public void updateNull(String string0) throws SQLException { inner.updateNull(string0); }
    @Override public void updateNull(int arg0) throws SQLException { inner.updateNull(arg0); }
    @Override public void updateObject(String string0, Object object1, int arg2) throws SQLException { inner.updateObject(string0, object1, arg2); }
    @Override public void updateObject(String string0, Object object1) throws SQLException { inner.updateObject(string0, object1); }
    @Override public void updateObject(int arg0, Object object1, int arg2) throws SQLException { inner.updateObject(arg0, object1, arg2); }
    @Override public void updateObject(int arg0, Object object1) throws SQLException { inner.updateObject(arg0, object1); }
    @Override public void updateRef(String string0, Ref ref1) throws SQLException { inner.updateRef(string0, ref1); }
    @Override public void updateRef(int arg0, Ref ref1) throws SQLException { inner.updateRef(arg0, ref1); }
    @Override public void updateRow() throws SQLException { inner.updateRow(); }
    @Override public void updateRowId(String string0, RowId rowId1) throws SQLException { inner.updateRowId(string0, rowId1); }
    @Override public void updateRowId(int arg0, RowId rowId1) throws SQLException { inner.updateRowId(arg0, rowId1); }
    @Override public void updateSQLXML(String string0, SQLXML sQLXML1) throws SQLException { inner.updateSQLXML(string0, sQLXML1); }
    @Override public void updateSQLXML(int arg0, SQLXML sQLXML1) throws SQLException { inner.updateSQLXML(arg0, sQLXML1); }
    @Override public void updateShort(String string0, short short1) throws SQLException { inner.updateShort(string0, short1); }
    @Override public void updateShort(int arg0, short short1) throws SQLException { inner.updateShort(arg0, short1); }
    @Override public void updateString(String string0, String string1) throws SQLException { inner.updateString(string0, string1); }
    @Override public void updateString(int arg0, String string1) throws SQLException { inner.updateString(arg0, string1); }
    @Override public void updateTime(String string0, Time time1) throws SQLException { inner.updateTime(string0, time1); }
    @Override public void updateTime(int arg0, Time time1) throws SQLException { inner.updateTime(arg0, time1); }
    @Override public void updateTimestamp(String string0, Timestamp timestamp1) throws SQLException { inner.updateTimestamp(string0, timestamp1); }
    @Override public void updateTimestamp(int arg0, Timestamp timestamp1) throws SQLException { inner.updateTimestamp(arg0, timestamp1); }
    @Override public boolean wasNull() throws SQLException { return inner.wasNull(); }
    @Override public boolean isWrapperFor(Class<?> class0) throws SQLException { return inner.isWrapperFor(class0); }
    @Override public <T> T unwrap(Class<T> class0) throws SQLException { return inner.unwrap(class0); }
}
