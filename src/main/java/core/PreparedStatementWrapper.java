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

    public void addBatch() throws SQLException { prepared.addBatch(); }
    public void clearParameters() throws SQLException { prepared.clearParameters(); }
    public boolean execute() throws SQLException { return prepared.execute(); }
    public ResultSet executeQuery() throws SQLException { return prepared.executeQuery(); }
    public int executeUpdate() throws SQLException { return prepared.executeUpdate(); }
    public ResultSetMetaData getMetaData() throws SQLException { return prepared.getMetaData(); }
    public ParameterMetaData getParameterMetaData() throws SQLException { return prepared.getParameterMetaData(); }
    public void setArray(int a0, Array a1) throws SQLException { prepared.setArray(a0, a1); }
    public void setAsciiStream(int a0, InputStream a1, int a2) throws SQLException { prepared.setAsciiStream(a0, a1, a2); }
    public void setAsciiStream(int a0, InputStream a1, long a2) throws SQLException { prepared.setAsciiStream(a0, a1, a2); }
    public void setAsciiStream(int a0, InputStream a1) throws SQLException { prepared.setAsciiStream(a0, a1); }
    public void setBigDecimal(int a0, BigDecimal a1) throws SQLException { prepared.setBigDecimal(a0, a1); }
    public void setBinaryStream(int a0, InputStream a1, int a2) throws SQLException { prepared.setBinaryStream(a0, a1, a2); }
    public void setBinaryStream(int a0, InputStream a1, long a2) throws SQLException { prepared.setBinaryStream(a0, a1, a2); }
    public void setBinaryStream(int a0, InputStream a1) throws SQLException { prepared.setBinaryStream(a0, a1); }
    public void setBlob(int a0, InputStream a1, long a2) throws SQLException { prepared.setBlob(a0, a1, a2); }
    public void setBlob(int a0, InputStream a1) throws SQLException { prepared.setBlob(a0, a1); }
    public void setBlob(int a0, Blob a1) throws SQLException { prepared.setBlob(a0, a1); }
    public void setBoolean(int a0, boolean a1) throws SQLException { prepared.setBoolean(a0, a1); }
    public void setByte(int a0, byte a1) throws SQLException { prepared.setByte(a0, a1); }
    public void setBytes(int a0, byte[] a1) throws SQLException { prepared.setBytes(a0, a1); }
    public void setCharacterStream(int a0, Reader a1, int a2) throws SQLException { prepared.setCharacterStream(a0, a1, a2); }
    public void setCharacterStream(int a0, Reader a1, long a2) throws SQLException { prepared.setCharacterStream(a0, a1, a2); }
    public void setCharacterStream(int a0, Reader a1) throws SQLException { prepared.setCharacterStream(a0, a1); }
    public void setClob(int a0, Reader a1, long a2) throws SQLException { prepared.setClob(a0, a1, a2); }
    public void setClob(int a0, Reader a1) throws SQLException { prepared.setClob(a0, a1); }
    public void setClob(int a0, Clob a1) throws SQLException { prepared.setClob(a0, a1); }
    public void setDate(int a0, Date a1, Calendar a2) throws SQLException { prepared.setDate(a0, a1, a2); }
    public void setDate(int a0, Date a1) throws SQLException { prepared.setDate(a0, a1); }
    public void setDouble(int a0, double a1) throws SQLException { prepared.setDouble(a0, a1); }
    public void setFloat(int a0, float a1) throws SQLException { prepared.setFloat(a0, a1); }
    public void setInt(int a0, int a1) throws SQLException { prepared.setInt(a0, a1); }
    public void setLong(int a0, long a1) throws SQLException { prepared.setLong(a0, a1); }
    public void setNCharacterStream(int a0, Reader a1, long a2) throws SQLException { prepared.setNCharacterStream(a0, a1, a2); }
    public void setNCharacterStream(int a0, Reader a1) throws SQLException { prepared.setNCharacterStream(a0, a1); }
    public void setNClob(int a0, Reader a1, long a2) throws SQLException { prepared.setNClob(a0, a1, a2); }
    public void setNClob(int a0, Reader a1) throws SQLException { prepared.setNClob(a0, a1); }
    public void setNClob(int a0, NClob a1) throws SQLException { prepared.setNClob(a0, a1); }
    public void setNString(int a0, String a1) throws SQLException { prepared.setNString(a0, a1); }
    public void setNull(int a0, int a1, String a2) throws SQLException { prepared.setNull(a0, a1, a2); }
    public void setNull(int a0, int a1) throws SQLException { prepared.setNull(a0, a1); }
    public void setObject(int a0, Object a1, int a2, int a3) throws SQLException { prepared.setObject(a0, a1, a2, a3); }
    public void setObject(int a0, Object a1, int a2) throws SQLException { prepared.setObject(a0, a1, a2); }
    public void setObject(int a0, Object a1) throws SQLException { prepared.setObject(a0, a1); }
    public void setRef(int a0, Ref a1) throws SQLException { prepared.setRef(a0, a1); }
    public void setRowId(int a0, RowId a1) throws SQLException { prepared.setRowId(a0, a1); }
    public void setSQLXML(int a0, SQLXML a1) throws SQLException { prepared.setSQLXML(a0, a1); }
    public void setShort(int a0, short a1) throws SQLException { prepared.setShort(a0, a1); }
    public void setString(int a0, String a1) throws SQLException { prepared.setString(a0, a1); }
    public void setTime(int a0, Time a1, Calendar a2) throws SQLException { prepared.setTime(a0, a1, a2); }
    public void setTime(int a0, Time a1) throws SQLException { prepared.setTime(a0, a1); }
    public void setTimestamp(int a0, Timestamp a1, Calendar a2) throws SQLException { prepared.setTimestamp(a0, a1, a2); }
    public void setTimestamp(int a0, Timestamp a1) throws SQLException { prepared.setTimestamp(a0, a1); }
    public void setURL(int a0, URL a1) throws SQLException { prepared.setURL(a0, a1); }
    public void setUnicodeStream(int a0, InputStream a1, int a2) throws SQLException { prepared.setUnicodeStream(a0, a1, a2); }
}
