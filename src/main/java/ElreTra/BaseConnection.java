package ElreTra;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection that hands every call on to the connection under it: the driver's CoreConnection,
 * or, for a pooled connection's logical connection, the physical connection.
 */
public class BaseConnection implements Connection {
    private final Connection impl;

    public BaseConnection(Connection impl) {
        this.impl = impl;
    }

    public Connection getImpl() {
        return impl;
    }

    @Override public void abort(Executor a0) throws SQLException { impl.abort(a0); }
    @Override public void clearWarnings() throws SQLException { impl.clearWarnings(); }
    @Override public void close() throws SQLException { impl.close(); }
    @Override public void commit() throws SQLException { impl.commit(); }
    @Override public Array createArrayOf(String a0, Object[] a1) throws SQLException { return impl.createArrayOf(a0, a1); }
    @Override public Blob createBlob() throws SQLException { return impl.createBlob(); }
    @Override public Clob createClob() throws SQLException { return impl.createClob(); }
    @Override public NClob createNClob() throws SQLException { return impl.createNClob(); }
    @Override public SQLXML createSQLXML() throws SQLException { return impl.createSQLXML(); }
    @Override public Statement createStatement() throws SQLException { return impl.createStatement(); }
    @Override public Statement createStatement(int a0, int a1, int a2) throws SQLException { return impl.createStatement(a0, a1, a2); }
    @Override public Statement createStatement(int a0, int a1) throws SQLException { return impl.createStatement(a0, a1); }
    @Override public Struct createStruct(String a0, Object[] a1) throws SQLException { return impl.createStruct(a0, a1); }
    @Override public boolean getAutoCommit() throws SQLException { return impl.getAutoCommit(); }
    @Override public String getCatalog() throws SQLException { return impl.getCatalog(); }
    @Override public Properties getClientInfo() throws SQLException { return impl.getClientInfo(); }
    @Override public String getClientInfo(String a0) throws SQLException { return impl.getClientInfo(a0); }
    @Override public int getHoldability() throws SQLException { return impl.getHoldability(); }
    @Override public DatabaseMetaData getMetaData() throws SQLException { return impl.getMetaData(); }
    @Override public int getNetworkTimeout() throws SQLException { return impl.getNetworkTimeout(); }
    @Override public String getSchema() throws SQLException { return impl.getSchema(); }
    @Override public int getTransactionIsolation() throws SQLException { return impl.getTransactionIsolation(); }
    @Override public Map<String, Class<?>> getTypeMap() throws SQLException { return impl.getTypeMap(); }
    @Override public SQLWarning getWarnings() throws SQLException { return impl.getWarnings(); }
    @Override public boolean isClosed() throws SQLException { return impl.isClosed(); }
    @Override public boolean isReadOnly() throws SQLException { return impl.isReadOnly(); }
    @Override public boolean isValid(int a0) throws SQLException { return impl.isValid(a0); }
    @Override public String nativeSQL(String a0) throws SQLException { return impl.nativeSQL(a0); }
    @Override public CallableStatement prepareCall(String a0, int a1, int a2, int a3) throws SQLException { return impl.prepareCall(a0, a1, a2, a3); }
    @Override public CallableStatement prepareCall(String a0, int a1, int a2) throws SQLException { return impl.prepareCall(a0, a1, a2); }
    @Override public CallableStatement prepareCall(String a0) throws SQLException { return impl.prepareCall(a0); }
    @Override public PreparedStatement prepareStatement(String a0, int[] a1) throws SQLException { return impl.prepareStatement(a0, a1); }
    @Override public PreparedStatement prepareStatement(String a0, String[] a1) throws SQLException { return impl.prepareStatement(a0, a1); }
    @Override public PreparedStatement prepareStatement(String a0, int a1, int a2, int a3) throws SQLException { return impl.prepareStatement(a0, a1, a2, a3); }
    @Override public PreparedStatement prepareStatement(String a0, int a1, int a2) throws SQLException { return impl.prepareStatement(a0, a1, a2); }
    @Override public PreparedStatement prepareStatement(String a0, int a1) throws SQLException { return impl.prepareStatement(a0, a1); }
    @Override public PreparedStatement prepareStatement(String a0) throws SQLException { return impl.prepareStatement(a0); }
    @Override public void releaseSavepoint(Savepoint a0) throws SQLException { impl.releaseSavepoint(a0); }
    @Override public void rollback() throws SQLException { impl.rollback(); }
    @Override public void rollback(Savepoint a0) throws SQLException { impl.rollback(a0); }
    @Override public void setAutoCommit(boolean a0) throws SQLException { impl.setAutoCommit(a0); }
    @Override public void setCatalog(String a0) throws SQLException { impl.setCatalog(a0); }
    @Override public void setClientInfo(String a0, String a1) throws SQLClientInfoException { impl.setClientInfo(a0, a1); }
    @Override public void setClientInfo(Properties a0) throws SQLClientInfoException { impl.setClientInfo(a0); }
    @Override public void setHoldability(int a0) throws SQLException { impl.setHoldability(a0); }
    @Override public void setNetworkTimeout(Executor a0, int a1) throws SQLException { impl.setNetworkTimeout(a0, a1); }
    @Override public void setReadOnly(boolean a0) throws SQLException { impl.setReadOnly(a0); }
    @Override public Savepoint setSavepoint() throws SQLException { return impl.setSavepoint(); }
    @Override public Savepoint setSavepoint(String a0) throws SQLException { return impl.setSavepoint(a0); }
    @Override public void setSchema(String a0) throws SQLException { impl.setSchema(a0); }
    @Override public void setTransactionIsolation(int a0) throws SQLException { impl.setTransactionIsolation(a0); }
    @Override public void setTypeMap(Map<String, Class<?>> a0) throws SQLException { impl.setTypeMap(a0); }
    @Override public boolean isWrapperFor(Class<?> a0) throws SQLException { return impl.isWrapperFor(a0); }
    @Override public <T> T unwrap(Class<T> a0) throws SQLException { return impl.unwrap(a0); }
}
