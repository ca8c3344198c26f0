package core;

import ElreTra.ColumnInfo;
import ElreTra.ConnectionHandle;
import ElreTra.ConnectionUtils;
import ElreTra.SettingsUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLXML;
import java.util.Map;

/**
 * A forward-only, read-only result set over a QueryResult. Getters convert the values as JDBC
 * usually does: numbers to and from text, booleans to 1 and 0, dates and times from their text
 * (yyyy-mm-dd, yyyy-mm-dd hh:mm:ss, ISO 8601 with an offset) or from java.time values.
 */
public class ResultSetBase implements ResultSet {
    private final QueryResult result;
    protected final ConnectionHandle handle;
    private final ColumnInfo[] columns;
    private Object[] row;
    private int rowNumber;
    private boolean afterLast;
    private boolean wasNull;
    private boolean closed;
    private int fetchSize;
    /** The statement that made it, set by the statement; null for a result made another way (such as metadata). */
    StatementBase statement;

    public ResultSetBase(QueryResult result, ConnectionHandle handle) throws SQLException {
        this.result = result;
        this.handle = handle;
        this.columns = result.getColumns();
    }

    private void checkOpen() throws SQLException {
        if (closed) {
            throw ConnectionUtils.createException("The result set is closed.");
        }
    }

    private Object value(int columnIndex) throws SQLException {
        checkOpen();
        if (row == null) {
            throw ConnectionUtils.createException("The result set has no current row.");
        }
        if (columnIndex < 1 || columnIndex > columns.length) {
            throw ConnectionUtils.createException("Column index out of range: " + columnIndex + ".");
        }
        Object v = row[columnIndex - 1];
        wasNull = v == null;
        return v;
    }

    private static SQLException cannotConvert(Object v, String type) {
        return ConnectionUtils.createException("Cannot convert '" + v + "' to " + type + ".");
    }

    private Number number(int columnIndex, String type) throws SQLException {
        Object v = value(columnIndex);
        if (v == null || v instanceof Number) {
            return (Number) v;
        } else if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        try {
            return new BigDecimal(v.toString().trim());
        } catch (NumberFormatException e) {
            throw cannotConvert(v, type);
        }
    }

    /** The value as an instant in time, or null. */
    private Timestamp timestamp(int columnIndex, String type) throws SQLException {
        Object v = value(columnIndex);
        if (v == null || v instanceof Timestamp) {
            return (Timestamp) v;
        } else if (v instanceof java.util.Date) {
            return new Timestamp(((java.util.Date) v).getTime());
        } else if (v instanceof LocalDate) {
            return Timestamp.valueOf(((LocalDate) v).atStartOfDay());
        } else if (v instanceof LocalDateTime) {
            return Timestamp.valueOf((LocalDateTime) v);
        } else if (v instanceof OffsetDateTime) {
            return Timestamp.from(((OffsetDateTime) v).toInstant());
        } else if (v instanceof Instant) {
            return Timestamp.from((Instant) v);
        }
        String s = v.toString().trim();
        try {
            if (s.length() == 10) {
                return Timestamp.valueOf(LocalDate.parse(s).atStartOfDay());
            } else if (s.length() == 8) {
                return Timestamp.valueOf(LocalTime.parse(s).atDate(LocalDate.of(1970, 1, 1)));
            } else if (s.contains("T")) {
                return Timestamp.from(OffsetDateTime.parse(s.endsWith("Z") || s.matches(".*[+-]\\d\\d:\\d\\d$") ? s : s + "Z").toInstant());
            }
            return Timestamp.valueOf(s);
        } catch (RuntimeException e) {
            throw cannotConvert(v, type);
        }
    }

    @Override
    public boolean next() throws SQLException {
        checkOpen();
        row = afterLast ? null : result.next();
        if (row == null) {
            afterLast = true;
            return false;
        }
        rowNumber++;
        return true;
    }

    /** With closeOnCompletion, closing the statement's current result closes the statement. */
    @Override
    public void close() throws SQLException {
        boolean complete = !closed && statement != null && statement.closeOnCompletion && statement.resultSet != null;
        closed = true;
        row = null;
        if (complete) {
            statement.close();
        }
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public boolean wasNull() throws SQLException {
        checkOpen();
        return wasNull;
    }

    @Override
    public int findColumn(String columnLabel) throws SQLException {
        checkOpen();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getName().equalsIgnoreCase(columnLabel)) {
                return i + 1;
            }
        }
        throw ConnectionUtils.createException("The result set has no column '" + columnLabel + "'.");
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        checkOpen();
        return ConnectionUtils.getClassFactory().createResultSetMetaData(handle, columns, result.getSchema());
    }

    @Override
    public Object getObject(int columnIndex) throws SQLException {
        return value(columnIndex);
    }

    @Override
    public String getString(int columnIndex) throws SQLException {
        Object v = value(columnIndex);
        return v == null ? null : v instanceof byte[] ? new String((byte[]) v, StandardCharsets.UTF_8) : v.toString();
    }

    @Override
    public String getNString(int columnIndex) throws SQLException {
        return getString(columnIndex);
    }

    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        Object v = value(columnIndex);
        if (v == null || v instanceof Boolean) {
            return v != null && (Boolean) v;
        } else if (v instanceof Number) {
            return ((Number) v).doubleValue() != 0;
        }
        return SettingsUtils.toBoolean(v.toString(), false);
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException {
        Number n = number(columnIndex, "a byte");
        return n == null ? 0 : n.byteValue();
    }

    @Override
    public short getShort(int columnIndex) throws SQLException {
        Number n = number(columnIndex, "a short");
        return n == null ? 0 : n.shortValue();
    }

    @Override
    public int getInt(int columnIndex) throws SQLException {
        Number n = number(columnIndex, "an int");
        return n == null ? 0 : n.intValue();
    }

    @Override
    public long getLong(int columnIndex) throws SQLException {
        Number n = number(columnIndex, "a long");
        return n == null ? 0 : n.longValue();
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException {
        Number n = number(columnIndex, "a float");
        return n == null ? 0 : n.floatValue();
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException {
        Number n = number(columnIndex, "a double");
        return n == null ? 0 : n.doubleValue();
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        Number n = number(columnIndex, "a decimal");
        return n == null ? null : n instanceof BigDecimal ? (BigDecimal) n : new BigDecimal(n.toString());
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        BigDecimal d = getBigDecimal(columnIndex);
        return d == null ? null : d.setScale(scale, java.math.RoundingMode.HALF_UP);
    }

    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        Object v = value(columnIndex);
        return v == null ? null : v instanceof byte[] ? (byte[]) v : v.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        return timestamp(columnIndex, "a timestamp");
    }

    @Override
    public Date getDate(int columnIndex) throws SQLException {
        Timestamp t = timestamp(columnIndex, "a date");
        return t == null ? null : Date.valueOf(t.toLocalDateTime().toLocalDate());
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        Timestamp t = timestamp(columnIndex, "a time");
        return t == null ? null : Time.valueOf(t.toLocalDateTime().toLocalTime());
    }

    /** The values are instants already, so the calendar is not needed. */
    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        return getTimestamp(columnIndex);
    }

    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        return getDate(columnIndex);
    }

    @Override
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        return getTime(columnIndex);
    }

    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        Object v;
        if (type == String.class) {
            v = getString(columnIndex);
        } else if (type == Integer.class) {
            v = getInt(columnIndex);
        } else if (type == Long.class) {
            v = getLong(columnIndex);
        } else if (type == Double.class) {
            v = getDouble(columnIndex);
        } else if (type == Boolean.class) {
            v = getBoolean(columnIndex);
        } else if (type == BigDecimal.class) {
            v = getBigDecimal(columnIndex);
        } else if (type == Timestamp.class) {
            v = getTimestamp(columnIndex);
        } else if (type == Date.class) {
            v = getDate(columnIndex);
        } else if (type == LocalDate.class) {
            Date d = getDate(columnIndex);
            v = d == null ? null : d.toLocalDate();
        } else if (type == LocalDateTime.class) {
            Timestamp t = getTimestamp(columnIndex);
            v = t == null ? null : t.toLocalDateTime();
        } else if (type == byte[].class) {
            v = getBytes(columnIndex);
        } else {
            v = value(columnIndex);
            if (v != null && !type.isInstance(v)) {
                throw cannotConvert(v, type.getName());
            }
        }
        return wasNull ? null : type.cast(v);
    }

    @Override
    public int getRow() throws SQLException {
        checkOpen();
        return afterLast ? 0 : rowNumber;
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        checkOpen();
        return rowNumber == 0 && !afterLast;
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        checkOpen();
        return afterLast && rowNumber > 0;
    }

    @Override
    public boolean isFirst() throws SQLException {
        checkOpen();
        return rowNumber == 1 && !afterLast;
    }

    @Override
    public Statement getStatement() throws SQLException {
        checkOpen();
        return statement == null ? null : statement.owner;
    }

    @Override
    public int getType() throws SQLException {
        checkOpen();
        return TYPE_FORWARD_ONLY;
    }

    @Override
    public int getConcurrency() throws SQLException {
        checkOpen();
        return CONCUR_READ_ONLY;
    }

    @Override
    public int getHoldability() throws SQLException {
        checkOpen();
        return HOLD_CURSORS_OVER_COMMIT;
    }

    @Override
    public int getFetchDirection() throws SQLException {
        checkOpen();
        return FETCH_FORWARD;
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        checkOpen();
        if (direction != FETCH_FORWARD) {
            throw ConnectionUtils.notSupported("Fetching other than forward");
        }
    }

    @Override
    public int getFetchSize() throws SQLException {
        checkOpen();
        return fetchSize;
    }

    @Override
    public void setFetchSize(int rows) throws SQLException {
        checkOpen();
        if (rows < 0) {
            throw ConnectionUtils.createException("The fetch size must not be negative.");
        }
        fetchSize = rows;
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        checkOpen();
        return null;
    }

    @Override
    public void clearWarnings() throws SQLException {
        checkOpen();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException { return ConnectionUtils.unwrap(this, iface); }

    @Override
    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        return getObject(findColumn(columnLabel));
    }

    @Override
    public String getString(String columnLabel) throws SQLException {
        return getString(findColumn(columnLabel));
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        return getNString(findColumn(columnLabel));
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException {
        return getByte(findColumn(columnLabel));
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        return getShort(findColumn(columnLabel));
    }

    @Override
    public int getInt(String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    @Override
    public float getFloat(String columnLabel) throws SQLException {
        return getFloat(findColumn(columnLabel));
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException {
        return getDouble(findColumn(columnLabel));
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return getBigDecimal(findColumn(columnLabel));
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        return getBigDecimal(findColumn(columnLabel), scale);
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        return getBytes(findColumn(columnLabel));
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return getTimestamp(findColumn(columnLabel));
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException {
        return getDate(findColumn(columnLabel));
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        return getTime(findColumn(columnLabel));
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        return getTimestamp(findColumn(columnLabel), cal);
    }

    @Override
    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        return getDate(findColumn(columnLabel), cal);
    }

    @Override
    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        return getTime(findColumn(columnLabel), cal);
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        return getObject(findColumn(columnLabel), type);
    }

@Override
    public boolean absolute(int arg0) throws SQLException {
        throw ConnectionUtils.notSupported("ResultSet.absolute");
    }

    public void afterLast() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void beforeFirst() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void cancelRowUpdates() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void deleteRow() throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean first() throws SQLException { throw ConnectionUtils.notSupported(); }
    public Array getArray(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Array getArray(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public InputStream getAsciiStream(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public InputStream getAsciiStream(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public InputStream getBinaryStream(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public InputStream getBinaryStream(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Blob getBlob(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Blob getBlob(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getCharacterStream(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getCharacterStream(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Clob getClob(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Clob getClob(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public String getCursorName() throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getNCharacterStream(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Reader getNCharacterStream(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public NClob getNClob(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public NClob getNClob(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Object getObject(String a0, Map<String, Class<?>> a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Object getObject(int a0, Map<String, Class<?>> a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Ref getRef(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public Ref getRef(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public RowId getRowId(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public RowId getRowId(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public SQLXML getSQLXML(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public SQLXML getSQLXML(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public URL getURL(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public URL getURL(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public InputStream getUnicodeStream(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public InputStream getUnicodeStream(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void insertRow() throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean isLast() throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean last() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void moveToCurrentRow() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void moveToInsertRow() throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean previous() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void refreshRow() throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean relative(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean rowDeleted() throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean rowInserted() throws SQLException { throw ConnectionUtils.notSupported(); }
    public boolean rowUpdated() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateArray(String a0, Array a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateArray(int a0, Array a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateAsciiStream(String a0, InputStream a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateAsciiStream(String a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateAsciiStream(String a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateAsciiStream(int a0, InputStream a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateAsciiStream(int a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateAsciiStream(int a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBigDecimal(String a0, BigDecimal a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBigDecimal(int a0, BigDecimal a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBinaryStream(String a0, InputStream a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBinaryStream(String a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBinaryStream(String a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBinaryStream(int a0, InputStream a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBinaryStream(int a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBinaryStream(int a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBlob(String a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBlob(String a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBlob(String a0, Blob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBlob(int a0, InputStream a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBlob(int a0, InputStream a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBlob(int a0, Blob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBoolean(String a0, boolean a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBoolean(int a0, boolean a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateByte(String a0, byte a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateByte(int a0, byte a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBytes(String a0, byte[] a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateBytes(int a0, byte[] a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateCharacterStream(String a0, Reader a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateCharacterStream(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateCharacterStream(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateCharacterStream(int a0, Reader a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateCharacterStream(int a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateCharacterStream(int a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateClob(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateClob(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateClob(String a0, Clob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateClob(int a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateClob(int a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateClob(int a0, Clob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateDate(String a0, Date a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateDate(int a0, Date a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateDouble(String a0, double a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateDouble(int a0, double a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateFloat(String a0, float a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateFloat(int a0, float a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateInt(String a0, int a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateInt(int a0, int a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateLong(String a0, long a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateLong(int a0, long a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNCharacterStream(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNCharacterStream(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNCharacterStream(int a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNCharacterStream(int a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNClob(String a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNClob(String a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNClob(String a0, NClob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNClob(int a0, Reader a1, long a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNClob(int a0, Reader a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNClob(int a0, NClob a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNString(String a0, String a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNString(int a0, String a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNull(String a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateNull(int a0) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateObject(String a0, Object a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateObject(String a0, Object a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateObject(int a0, Object a1, int a2) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateObject(int a0, Object a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateRef(String a0, Ref a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateRef(int a0, Ref a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateRow() throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateRowId(String a0, RowId a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateRowId(int a0, RowId a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateSQLXML(String a0, SQLXML a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateSQLXML(int a0, SQLXML a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateShort(String a0, short a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateShort(int a0, short a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateString(String a0, String a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateString(int a0, String a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateTime(String a0, Time a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateTime(int a0, Time a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateTimestamp(String a0, Timestamp a1) throws SQLException { throw ConnectionUtils.notSupported(); }
    public void updateTimestamp(int a0, Timestamp a1) throws SQLException { throw ConnectionUtils.notSupported(); }
}
