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

    @Override public void abort(Executor executor0) throws SQLException { impl.abort(executor0); }
    @Override public void clearWarnings() throws SQLException { impl.clearWarnings(); }
    @Override public void close() throws SQLException { impl.close(); }
    @Override public void commit() throws SQLException { impl.commit(); }
    @Override public Array createArrayOf(String string0, Object[] array1) throws SQLException { return impl.createArrayOf(string0, array1); }
    @Override public Blob createBlob() throws SQLException { return impl.createBlob(); }
    @Override public Clob createClob() throws SQLException { return impl.createClob(); }
    @Override public NClob createNClob() throws SQLException { return impl.createNClob(); }
    @Override public SQLXML createSQLXML() throws SQLException { return impl.createSQLXML(); }
    @Override public Statement createStatement() throws SQLException { return impl.createStatement(); }
    @Override public Statement createStatement(int arg0, int arg1, int arg2) throws SQLException { return impl.createStatement(arg0, arg1, arg2); }
    @Override public Statement createStatement(int arg0, int arg1) throws SQLException { return impl.createStatement(arg0, arg1); }
    @Override public Struct createStruct(String string0, Object[] array1) throws SQLException { return impl.createStruct(string0, array1); }
    @Override public boolean getAutoCommit() throws SQLException { return impl.getAutoCommit(); }
    @Override public String getCatalog() throws SQLException { return impl.getCatalog(); }
    @Override public Properties getClientInfo() throws SQLException { return impl.getClientInfo(); }
    @Override public String getClientInfo(String string0) throws SQLException { return impl.getClientInfo(string0); }
    @Override public int getHoldability() throws SQLException { return impl.getHoldability(); }
    @Override public DatabaseMetaData getMetaData() throws SQLException { return impl.getMetaData(); }
    @Override public int getNetworkTimeout() throws SQLException { return impl.getNetworkTimeout(); }
    @Override public String getSchema() throws SQLException { return impl.getSchema(); }
    @Override public int getTransactionIsolation() throws SQLException { return impl.getTransactionIsolation(); }
    @Override public Map<String, Class<?>> getTypeMap() throws SQLException { return impl.getTypeMap(); }
    @Override public SQLWarning getWarnings() throws SQLException { return impl.getWarnings(); }
    @Override public boolean isClosed() throws SQLException { return impl.isClosed(); }
    @Override public boolean isReadOnly() throws SQLException { return impl.isReadOnly(); }
    @Override public boolean isValid(int arg0) throws SQLException { return impl.isValid(arg0); }
    @Override public String nativeSQL(String string0) throws SQLException { return impl.nativeSQL(string0); }
    @Override public CallableStatement prepareCall(String string0, int arg1, int arg2, int arg3) throws SQLException { return impl.prepareCall(string0, arg1, arg2, arg3); }
    @Override public CallableStatement prepareCall(String string0, int arg1, int arg2) throws SQLException { return impl.prepareCall(string0, arg1, arg2); }
    @Override public CallableStatement prepareCall(String string0) throws SQLException { return impl.prepareCall(string0); }
    @Override public PreparedStatement prepareStatement(String string0, int[] array1) throws SQLException { return impl.prepareStatement(string0, array1); }
    @Override public PreparedStatement prepareStatement(String string0, String[] array1) throws SQLException { return impl.prepareStatement(string0, array1); }
    @Override public PreparedStatement prepareStatement(String string0, int arg1, int arg2, int arg3) throws SQLException { return impl.prepareStatement(string0, arg1, arg2, arg3); }
    @Override public PreparedStatement prepareStatement(String string0, int arg1, int arg2) throws SQLException { return impl.prepareStatement(string0, arg1, arg2); }
    @Override public PreparedStatement prepareStatement(String string0, int arg1) throws SQLException { return impl.prepareStatement(string0, arg1); }
    @Override public PreparedStatement prepareStatement(String string0) throws SQLException { return impl.prepareStatement(string0); }
    @Override public void releaseSavepoint(Savepoint savepoint0) throws SQLException { impl.releaseSavepoint(savepoint0); }
    @Override public void rollback() throws SQLException { impl.rollback(); }
    @Override public void rollback(Savepoint savepoint0) throws SQLException { impl.rollback(savepoint0); }
    @Override public void setAutoCommit(boolean boolean0) throws SQLException { impl.setAutoCommit(boolean0); }
    @Override public void setCatalog(String string0) throws SQLException { impl.setCatalog(string0); }
    @Override public void setClientInfo(String string0, String string1) throws SQLClientInfoException { impl.setClientInfo(string0, string1); }
    @Override public void setClientInfo(Properties properties0) throws SQLClientInfoException { impl.setClientInfo(properties0); }
    @Override public void setHoldability(int arg0) throws SQLException { impl.setHoldability(arg0); }
    @Override public void setNetworkTimeout(Executor executor0, int arg1) throws SQLException { impl.setNetworkTimeout(executor0, arg1); }
    @Override public void setReadOnly(boolean boolean0) throws SQLException { impl.setReadOnly(boolean0); }
    @Override public Savepoint setSavepoint() throws SQLException { return impl.setSavepoint(); }
    @Override public Savepoint setSavepoint(String string0) throws SQLException { return impl.setSavepoint(string0); }
    @Override public void setSchema(String string0) throws SQLException { impl.setSchema(string0); }
    @Override public void setTransactionIsolation(int arg0) throws SQLException { impl.setTransactionIsolation(arg0); }
    @Override public void setTypeMap(Map<String, Class<?>> map0) throws SQLException { impl.setTypeMap(map0); }
    @Override public boolean isWrapperFor(Class<?> class0) throws SQLException { return impl.isWrapperFor(class0); }
    @Override public <T> T unwrap(Class<T> class0) throws SQLException { return impl.unwrap(class0); }
}
