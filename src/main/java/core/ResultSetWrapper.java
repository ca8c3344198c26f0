/*
 * Forwards every ResultSet call unchanged to another result set, passing arguments straight
 * through and returning its results and exceptions as they come. The wrapper holds no state of its
 * own, so cursor position, pending row updates, warnings and the closed flag all live in the
 * wrapped set, and calls made through the wrapper and directly on the wrapped set act on the same
 * cursor. Call order rules, such as next before reading, insert row before insertRow, or reading a
 * column before wasNull, are therefore those of the wrapped set.
 */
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
    /**
     * Every method reads it and nothing checks it for null, so a null given to the constructor
     * surfaces as a NullPointerException on the first call rather than at construction.
     */
    private final ResultSet inner;

    /**
     * Keeps the given result set as is; the wrapper takes on no duty of its own to close it beyond
     * forwarding close.
     */
    public ResultSetWrapper(ResultSet inner) {
        this.inner = inner;
    }

    /**
     * Cursor moves such as absolute, afterLast, beforeFirst, first and last go straight through,
     * so whether scrolling is allowed, and what an index like absolute(0) or a negative row does,
     * depend entirely on the type of the wrapped set.
     */
    public boolean absolute(int a0) throws SQLException { return inner.absolute(a0); }
    public void afterLast() throws SQLException { inner.afterLast(); }
    public void beforeFirst() throws SQLException { inner.beforeFirst(); }
    public void cancelRowUpdates() throws SQLException { inner.cancelRowUpdates(); }
    /**
     * Clears warnings on the wrapped set, the same chain that getWarnings reads back.
     */
    public void clearWarnings() throws SQLException { inner.clearWarnings(); }
    /**
     * Closes the wrapped set itself, so after this the wrapped set is closed too and isClosed,
     * asked through the wrapper, reports what it now says.
     */
    public void close() throws SQLException { inner.close(); }
    public void deleteRow() throws SQLException { inner.deleteRow(); }
    /**
     * Name lookup is done by the wrapped set, so label matching and case rules are its own; the
     * index it returns is valid for the int-taking getters here because they reach the same set.
     */
    public int findColumn(String a0) throws SQLException { return inner.findColumn(a0); }
    public boolean first() throws SQLException { return inner.first(); }
    /**
     * Each getter comes in a by-label and a by-index form, and both forward with the same
     * argument, so a label and its index read the same value only to the extent that the wrapped
     * set makes them agree.
     */
    public Array getArray(String a0) throws SQLException { return inner.getArray(a0); }
    public Array getArray(int a0) throws SQLException { return inner.getArray(a0); }
    public InputStream getAsciiStream(String a0) throws SQLException { return inner.getAsciiStream(a0); }
    public InputStream getAsciiStream(int a0) throws SQLException { return inner.getAsciiStream(a0); }
    /**
     * The scale argument is passed through untouched; rounding or a refusal of this older overload
     * happen in the wrapped set.
     */
    public BigDecimal getBigDecimal(String a0, int a1) throws SQLException { return inner.getBigDecimal(a0, a1); }
    public BigDecimal getBigDecimal(String a0) throws SQLException { return inner.getBigDecimal(a0); }
    public BigDecimal getBigDecimal(int a0, int a1) throws SQLException { return inner.getBigDecimal(a0, a1); }
    public BigDecimal getBigDecimal(int a0) throws SQLException { return inner.getBigDecimal(a0); }
    public InputStream getBinaryStream(String a0) throws SQLException { return inner.getBinaryStream(a0); }
    public InputStream getBinaryStream(int a0) throws SQLException { return inner.getBinaryStream(a0); }
    public Blob getBlob(String a0) throws SQLException { return inner.getBlob(a0); }
    public Blob getBlob(int a0) throws SQLException { return inner.getBlob(a0); }
    public boolean getBoolean(String a0) throws SQLException { return inner.getBoolean(a0); }
    public boolean getBoolean(int a0) throws SQLException { return inner.getBoolean(a0); }
    public byte getByte(String a0) throws SQLException { return inner.getByte(a0); }
    public byte getByte(int a0) throws SQLException { return inner.getByte(a0); }
    public byte[] getBytes(String a0) throws SQLException { return inner.getBytes(a0); }
    public byte[] getBytes(int a0) throws SQLException { return inner.getBytes(a0); }
    public Reader getCharacterStream(String a0) throws SQLException { return inner.getCharacterStream(a0); }
    public Reader getCharacterStream(int a0) throws SQLException { return inner.getCharacterStream(a0); }
    public Clob getClob(String a0) throws SQLException { return inner.getClob(a0); }
    public Clob getClob(int a0) throws SQLException { return inner.getClob(a0); }
    /**
     * Concurrency, cursor name, fetch direction, fetch size and holdability are reported by the
     * wrapped set, and changing fetch settings below acts on that same set.
     */
    public int getConcurrency() throws SQLException { return inner.getConcurrency(); }
    public String getCursorName() throws SQLException { return inner.getCursorName(); }
    public Date getDate(String a0, Calendar a1) throws SQLException { return inner.getDate(a0, a1); }
    public Date getDate(String a0) throws SQLException { return inner.getDate(a0); }
    public Date getDate(int a0, Calendar a1) throws SQLException { return inner.getDate(a0, a1); }
    public Date getDate(int a0) throws SQLException { return inner.getDate(a0); }
    public double getDouble(String a0) throws SQLException { return inner.getDouble(a0); }
    public double getDouble(int a0) throws SQLException { return inner.getDouble(a0); }
    public int getFetchDirection() throws SQLException { return inner.getFetchDirection(); }
    public int getFetchSize() throws SQLException { return inner.getFetchSize(); }
    public float getFloat(String a0) throws SQLException { return inner.getFloat(a0); }
    public float getFloat(int a0) throws SQLException { return inner.getFloat(a0); }
    public int getHoldability() throws SQLException { return inner.getHoldability(); }
    public int getInt(String a0) throws SQLException { return inner.getInt(a0); }
    public int getInt(int a0) throws SQLException { return inner.getInt(a0); }
    public long getLong(String a0) throws SQLException { return inner.getLong(a0); }
    public long getLong(int a0) throws SQLException { return inner.getLong(a0); }
    /**
     * Returns the wrapped set's metadata as it is, not wrapped in ResultSetMetaDataWrapper, so
     * callers get that object directly.
     */
    public ResultSetMetaData getMetaData() throws SQLException { return inner.getMetaData(); }
    public Reader getNCharacterStream(String a0) throws SQLException { return inner.getNCharacterStream(a0); }
    public Reader getNCharacterStream(int a0) throws SQLException { return inner.getNCharacterStream(a0); }
    public NClob getNClob(String a0) throws SQLException { return inner.getNClob(a0); }
    public NClob getNClob(int a0) throws SQLException { return inner.getNClob(a0); }
    public String getNString(String a0) throws SQLException { return inner.getNString(a0); }
    public String getNString(int a0) throws SQLException { return inner.getNString(a0); }
    /**
     * The typed and map-taking getObject overloads forward the class or type map unchanged,
     * leaving all conversion to the wrapped set.
     */
    public <T> T getObject(String a0, Class<T> a1) throws SQLException { return inner.getObject(a0, a1); }
    public Object getObject(String a0, Map<String, Class<?>> a1) throws SQLException { return inner.getObject(a0, a1); }
    public Object getObject(String a0) throws SQLException { return inner.getObject(a0); }
    public <T> T getObject(int a0, Class<T> a1) throws SQLException { return inner.getObject(a0, a1); }
    public Object getObject(int a0, Map<String, Class<?>> a1) throws SQLException { return inner.getObject(a0, a1); }
    public Object getObject(int a0) throws SQLException { return inner.getObject(a0); }
    public Ref getRef(String a0) throws SQLException { return inner.getRef(a0); }
    public Ref getRef(int a0) throws SQLException { return inner.getRef(a0); }
    /**
     * The row number comes from the wrapped cursor, so it tracks moves made through either the
     * wrapper or the wrapped set.
     */
    public int getRow() throws SQLException { return inner.getRow(); }
    public RowId getRowId(String a0) throws SQLException { return inner.getRowId(a0); }
    public RowId getRowId(int a0) throws SQLException { return inner.getRowId(a0); }
    public SQLXML getSQLXML(String a0) throws SQLException { return inner.getSQLXML(a0); }
    public SQLXML getSQLXML(int a0) throws SQLException { return inner.getSQLXML(a0); }
    public short getShort(String a0) throws SQLException { return inner.getShort(a0); }
    public short getShort(int a0) throws SQLException { return inner.getShort(a0); }
    /**
     * Returns the wrapped set's statement as it is, so code that walks back from the result
     * reaches that statement and not any wrapper around it.
     */
    public Statement getStatement() throws SQLException { return inner.getStatement(); }
    public String getString(String a0) throws SQLException { return inner.getString(a0); }
    public String getString(int a0) throws SQLException { return inner.getString(a0); }
    public Time getTime(String a0, Calendar a1) throws SQLException { return inner.getTime(a0, a1); }
    public Time getTime(String a0) throws SQLException { return inner.getTime(a0); }
    public Time getTime(int a0, Calendar a1) throws SQLException { return inner.getTime(a0, a1); }
    public Time getTime(int a0) throws SQLException { return inner.getTime(a0); }
    public Timestamp getTimestamp(String a0, Calendar a1) throws SQLException { return inner.getTimestamp(a0, a1); }
    public Timestamp getTimestamp(String a0) throws SQLException { return inner.getTimestamp(a0); }
    public Timestamp getTimestamp(int a0, Calendar a1) throws SQLException { return inner.getTimestamp(a0, a1); }
    public Timestamp getTimestamp(int a0) throws SQLException { return inner.getTimestamp(a0); }
    public int getType() throws SQLException { return inner.getType(); }
    public URL getURL(String a0) throws SQLException { return inner.getURL(a0); }
    public URL getURL(int a0) throws SQLException { return inner.getURL(a0); }
    public InputStream getUnicodeStream(String a0) throws SQLException { return inner.getUnicodeStream(a0); }
    public InputStream getUnicodeStream(int a0) throws SQLException { return inner.getUnicodeStream(a0); }
    /**
     * Warnings are read from the wrapped set, so they include any raised by calls made on it
     * directly.
     */
    public SQLWarning getWarnings() throws SQLException { return inner.getWarnings(); }
    /**
     * Inserts the row staged on the wrapped set; the update calls that filled it must have gone to
     * that same set, which they do when made through this wrapper.
     */
    public void insertRow() throws SQLException { inner.insertRow(); }
    public boolean isAfterLast() throws SQLException { return inner.isAfterLast(); }
    public boolean isBeforeFirst() throws SQLException { return inner.isBeforeFirst(); }
    public boolean isClosed() throws SQLException { return inner.isClosed(); }
    public boolean isFirst() throws SQLException { return inner.isFirst(); }
    public boolean isLast() throws SQLException { return inner.isLast(); }
    public boolean last() throws SQLException { return inner.last(); }
    /**
     * Insert-row mode is kept by the wrapped set, so moveToInsertRow and moveToCurrentRow switch
     * the cursor that every getter and updater here uses.
     */
    public void moveToCurrentRow() throws SQLException { inner.moveToCurrentRow(); }
    public void moveToInsertRow() throws SQLException { inner.moveToInsertRow(); }
    /**
     * Advances the shared cursor; a true result means the getters now read the new row of the
     * wrapped set.
     */
    public boolean next() throws SQLException { return inner.next(); }
    public boolean previous() throws SQLException { return inner.previous(); }
    public void refreshRow() throws SQLException { inner.refreshRow(); }
    /**
     * A relative move counts from the wrapped cursor's current row, so relative(-1) after last()
     * lands on the second-to-last row of that set.
     */
    public boolean relative(int a0) throws SQLException { return inner.relative(a0); }
    public boolean rowDeleted() throws SQLException { return inner.rowDeleted(); }
    public boolean rowInserted() throws SQLException { return inner.rowInserted(); }
    public boolean rowUpdated() throws SQLException { return inner.rowUpdated(); }
    /**
     * Fetch direction and fetch size are set on the wrapped set and read back through the getters
     * above.
     */
    public void setFetchDirection(int a0) throws SQLException { inner.setFetchDirection(a0); }
    public void setFetchSize(int a0) throws SQLException { inner.setFetchSize(a0); }
    /**
     * Each updater stages a change on the wrapped set's current or insert row; nothing is kept
     * here, so the changes take effect only when updateRow or insertRow is called, and
     * cancelRowUpdates drops them.
     */
    public void updateArray(String a0, Array a1) throws SQLException { inner.updateArray(a0, a1); }
    public void updateArray(int a0, Array a1) throws SQLException { inner.updateArray(a0, a1); }
    /**
     * The int-length and long-length stream overloads each forward to the matching overload, so
     * which one the wrapped set sees depends on the static type of the caller's length argument.
     */
    public void updateAsciiStream(String a0, InputStream a1, int a2) throws SQLException { inner.updateAsciiStream(a0, a1, a2); }
    public void updateAsciiStream(String a0, InputStream a1, long a2) throws SQLException { inner.updateAsciiStream(a0, a1, a2); }
    public void updateAsciiStream(String a0, InputStream a1) throws SQLException { inner.updateAsciiStream(a0, a1); }
    public void updateAsciiStream(int a0, InputStream a1, int a2) throws SQLException { inner.updateAsciiStream(a0, a1, a2); }
    public void updateAsciiStream(int a0, InputStream a1, long a2) throws SQLException { inner.updateAsciiStream(a0, a1, a2); }
    public void updateAsciiStream(int a0, InputStream a1) throws SQLException { inner.updateAsciiStream(a0, a1); }
    public void updateBigDecimal(String a0, BigDecimal a1) throws SQLException { inner.updateBigDecimal(a0, a1); }
    public void updateBigDecimal(int a0, BigDecimal a1) throws SQLException { inner.updateBigDecimal(a0, a1); }
    public void updateBinaryStream(String a0, InputStream a1, int a2) throws SQLException { inner.updateBinaryStream(a0, a1, a2); }
    public void updateBinaryStream(String a0, InputStream a1, long a2) throws SQLException { inner.updateBinaryStream(a0, a1, a2); }
    public void updateBinaryStream(String a0, InputStream a1) throws SQLException { inner.updateBinaryStream(a0, a1); }
    public void updateBinaryStream(int a0, InputStream a1, int a2) throws SQLException { inner.updateBinaryStream(a0, a1, a2); }
    public void updateBinaryStream(int a0, InputStream a1, long a2) throws SQLException { inner.updateBinaryStream(a0, a1, a2); }
    public void updateBinaryStream(int a0, InputStream a1) throws SQLException { inner.updateBinaryStream(a0, a1); }
    public void updateBlob(String a0, InputStream a1, long a2) throws SQLException { inner.updateBlob(a0, a1, a2); }
    public void updateBlob(String a0, InputStream a1) throws SQLException { inner.updateBlob(a0, a1); }
    public void updateBlob(String a0, Blob a1) throws SQLException { inner.updateBlob(a0, a1); }
    public void updateBlob(int a0, InputStream a1, long a2) throws SQLException { inner.updateBlob(a0, a1, a2); }
    public void updateBlob(int a0, InputStream a1) throws SQLException { inner.updateBlob(a0, a1); }
    public void updateBlob(int a0, Blob a1) throws SQLException { inner.updateBlob(a0, a1); }
    public void updateBoolean(String a0, boolean a1) throws SQLException { inner.updateBoolean(a0, a1); }
    public void updateBoolean(int a0, boolean a1) throws SQLException { inner.updateBoolean(a0, a1); }
    public void updateByte(String a0, byte a1) throws SQLException { inner.updateByte(a0, a1); }
    public void updateByte(int a0, byte a1) throws SQLException { inner.updateByte(a0, a1); }
    public void updateBytes(String a0, byte[] a1) throws SQLException { inner.updateBytes(a0, a1); }
    public void updateBytes(int a0, byte[] a1) throws SQLException { inner.updateBytes(a0, a1); }
    public void updateCharacterStream(String a0, Reader a1, int a2) throws SQLException { inner.updateCharacterStream(a0, a1, a2); }
    public void updateCharacterStream(String a0, Reader a1, long a2) throws SQLException { inner.updateCharacterStream(a0, a1, a2); }
    public void updateCharacterStream(String a0, Reader a1) throws SQLException { inner.updateCharacterStream(a0, a1); }
    public void updateCharacterStream(int a0, Reader a1, int a2) throws SQLException { inner.updateCharacterStream(a0, a1, a2); }
    public void updateCharacterStream(int a0, Reader a1, long a2) throws SQLException { inner.updateCharacterStream(a0, a1, a2); }
    public void updateCharacterStream(int a0, Reader a1) throws SQLException { inner.updateCharacterStream(a0, a1); }
    public void updateClob(String a0, Reader a1, long a2) throws SQLException { inner.updateClob(a0, a1, a2); }
    public void updateClob(String a0, Reader a1) throws SQLException { inner.updateClob(a0, a1); }
    public void updateClob(String a0, Clob a1) throws SQLException { inner.updateClob(a0, a1); }
    public void updateClob(int a0, Reader a1, long a2) throws SQLException { inner.updateClob(a0, a1, a2); }
    public void updateClob(int a0, Reader a1) throws SQLException { inner.updateClob(a0, a1); }
    public void updateClob(int a0, Clob a1) throws SQLException { inner.updateClob(a0, a1); }
    public void updateDate(String a0, Date a1) throws SQLException { inner.updateDate(a0, a1); }
    public void updateDate(int a0, Date a1) throws SQLException { inner.updateDate(a0, a1); }
    public void updateDouble(String a0, double a1) throws SQLException { inner.updateDouble(a0, a1); }
    public void updateDouble(int a0, double a1) throws SQLException { inner.updateDouble(a0, a1); }
    public void updateFloat(String a0, float a1) throws SQLException { inner.updateFloat(a0, a1); }
    public void updateFloat(int a0, float a1) throws SQLException { inner.updateFloat(a0, a1); }
    public void updateInt(String a0, int a1) throws SQLException { inner.updateInt(a0, a1); }
    public void updateInt(int a0, int a1) throws SQLException { inner.updateInt(a0, a1); }
    public void updateLong(String a0, long a1) throws SQLException { inner.updateLong(a0, a1); }
    public void updateLong(int a0, long a1) throws SQLException { inner.updateLong(a0, a1); }
    public void updateNCharacterStream(String a0, Reader a1, long a2) throws SQLException { inner.updateNCharacterStream(a0, a1, a2); }
    public void updateNCharacterStream(String a0, Reader a1) throws SQLException { inner.updateNCharacterStream(a0, a1); }
    public void updateNCharacterStream(int a0, Reader a1, long a2) throws SQLException { inner.updateNCharacterStream(a0, a1, a2); }
    public void updateNCharacterStream(int a0, Reader a1) throws SQLException { inner.updateNCharacterStream(a0, a1); }
    public void updateNClob(String a0, Reader a1, long a2) throws SQLException { inner.updateNClob(a0, a1, a2); }
    public void updateNClob(String a0, Reader a1) throws SQLException { inner.updateNClob(a0, a1); }
    public void updateNClob(String a0, NClob a1) throws SQLException { inner.updateNClob(a0, a1); }
    public void updateNClob(int a0, Reader a1, long a2) throws SQLException { inner.updateNClob(a0, a1, a2); }
    public void updateNClob(int a0, Reader a1) throws SQLException { inner.updateNClob(a0, a1); }
    public void updateNClob(int a0, NClob a1) throws SQLException { inner.updateNClob(a0, a1); }
    public void updateNString(String a0, String a1) throws SQLException { inner.updateNString(a0, a1); }
    public void updateNString(int a0, String a1) throws SQLException { inner.updateNString(a0, a1); }
    /**
     * Sets the column to SQL NULL on the wrapped set; reading it back and then calling wasNull
     * reports true if that set applies the change to its row.
     */
    public void updateNull(String a0) throws SQLException { inner.updateNull(a0); }
    public void updateNull(int a0) throws SQLException { inner.updateNull(a0); }
    /**
     * The int third argument goes through unchanged to the wrapped set's matching updateObject,
     * which reads it as the scale or length for that value.
     */
    public void updateObject(String a0, Object a1, int a2) throws SQLException { inner.updateObject(a0, a1, a2); }
    public void updateObject(String a0, Object a1) throws SQLException { inner.updateObject(a0, a1); }
    public void updateObject(int a0, Object a1, int a2) throws SQLException { inner.updateObject(a0, a1, a2); }
    public void updateObject(int a0, Object a1) throws SQLException { inner.updateObject(a0, a1); }
    public void updateRef(String a0, Ref a1) throws SQLException { inner.updateRef(a0, a1); }
    public void updateRef(int a0, Ref a1) throws SQLException { inner.updateRef(a0, a1); }
    /**
     * Writes the staged changes of the current row through the wrapped set; rowUpdated then
     * answers for that same row.
     */
    public void updateRow() throws SQLException { inner.updateRow(); }
    public void updateRowId(String a0, RowId a1) throws SQLException { inner.updateRowId(a0, a1); }
    public void updateRowId(int a0, RowId a1) throws SQLException { inner.updateRowId(a0, a1); }
    public void updateSQLXML(String a0, SQLXML a1) throws SQLException { inner.updateSQLXML(a0, a1); }
    public void updateSQLXML(int a0, SQLXML a1) throws SQLException { inner.updateSQLXML(a0, a1); }
    public void updateShort(String a0, short a1) throws SQLException { inner.updateShort(a0, a1); }
    public void updateShort(int a0, short a1) throws SQLException { inner.updateShort(a0, a1); }
    public void updateString(String a0, String a1) throws SQLException { inner.updateString(a0, a1); }
    public void updateString(int a0, String a1) throws SQLException { inner.updateString(a0, a1); }
    public void updateTime(String a0, Time a1) throws SQLException { inner.updateTime(a0, a1); }
    public void updateTime(int a0, Time a1) throws SQLException { inner.updateTime(a0, a1); }
    public void updateTimestamp(String a0, Timestamp a1) throws SQLException { inner.updateTimestamp(a0, a1); }
    public void updateTimestamp(int a0, Timestamp a1) throws SQLException { inner.updateTimestamp(a0, a1); }
    /**
     * Refers to the last column read on the wrapped set; since every getter here forwards, a read
     * through the wrapper followed by wasNull reports on that read.
     */
    public boolean wasNull() throws SQLException { return inner.wasNull(); }
    /**
     * Answered by the wrapped set alone, so isWrapperFor(ResultSetWrapper.class) is true only if
     * that set says so.
     */
    public boolean isWrapperFor(Class<?> a0) throws SQLException { return inner.isWrapperFor(a0); }
    /**
     * Returns whatever the wrapped set unwraps to; this wrapper itself is not offered as a result.
     */
    public <T> T unwrap(Class<T> a0) throws SQLException { return inner.unwrap(a0); }
}
