/*
 * Wraps another Connection and hands each JDBC call straight to it, returning what it returns and
 * letting its exceptions through unchanged. The wrapped connection is fixed at construction and
 * can be read back through getImpl. Only isWrapperFor and unwrap add logic of their own: each
 * answers for this wrapper's own type before asking the wrapped connection.
 */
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
    /**
     * Set once in the constructor and never replaced. No null check is made, so a null impl fails
     * only on the first forwarded call, with a NullPointerException.
     */
    private final Connection impl;

    public BaseConnection(Connection impl) {
        this.impl = impl;
    }

    /**
     * Returns the same object that was passed to the constructor, with no check of its state.
     */
    public Connection getImpl() {
        return impl;
    }

    public void abort(Executor a0) throws SQLException { impl.abort(a0); }
    public void clearWarnings() throws SQLException { impl.clearWarnings(); }
    /**
     * close goes to the wrapped connection, so closing the wrapper closes what lies under it. The
     * wrapper keeps no closed flag of its own, and isClosed below asks that same connection.
     */
    public void close() throws SQLException { impl.close(); }
    public void commit() throws SQLException { impl.commit(); }
    public Array createArrayOf(String a0, Object[] a1) throws SQLException { return impl.createArrayOf(a0, a1); }
    public Blob createBlob() throws SQLException { return impl.createBlob(); }
    public Clob createClob() throws SQLException { return impl.createClob(); }
    public NClob createNClob() throws SQLException { return impl.createNClob(); }
    public SQLXML createSQLXML() throws SQLException { return impl.createSQLXML(); }
    public Statement createStatement() throws SQLException { return impl.createStatement(); }
    public Statement createStatement(int a0, int a1, int a2) throws SQLException { return impl.createStatement(a0, a1, a2); }
    public Statement createStatement(int a0, int a1) throws SQLException { return impl.createStatement(a0, a1); }
    public Struct createStruct(String a0, Object[] a1) throws SQLException { return impl.createStruct(a0, a1); }
    public boolean getAutoCommit() throws SQLException { return impl.getAutoCommit(); }
    public String getCatalog() throws SQLException { return impl.getCatalog(); }
    public Properties getClientInfo() throws SQLException { return impl.getClientInfo(); }
    public String getClientInfo(String a0) throws SQLException { return impl.getClientInfo(a0); }
    public int getHoldability() throws SQLException { return impl.getHoldability(); }
    public DatabaseMetaData getMetaData() throws SQLException { return impl.getMetaData(); }
    public int getNetworkTimeout() throws SQLException { return impl.getNetworkTimeout(); }
    public String getSchema() throws SQLException { return impl.getSchema(); }
    public int getTransactionIsolation() throws SQLException { return impl.getTransactionIsolation(); }
    public Map<String, Class<?>> getTypeMap() throws SQLException { return impl.getTypeMap(); }
    public SQLWarning getWarnings() throws SQLException { return impl.getWarnings(); }
    public boolean isClosed() throws SQLException { return impl.isClosed(); }
    public boolean isReadOnly() throws SQLException { return impl.isReadOnly(); }
    public boolean isValid(int a0) throws SQLException { return impl.isValid(a0); }
    public String nativeSQL(String a0) throws SQLException { return impl.nativeSQL(a0); }
    public CallableStatement prepareCall(String a0, int a1, int a2, int a3) throws SQLException { return impl.prepareCall(a0, a1, a2, a3); }
    public CallableStatement prepareCall(String a0, int a1, int a2) throws SQLException { return impl.prepareCall(a0, a1, a2); }
    public CallableStatement prepareCall(String a0) throws SQLException { return impl.prepareCall(a0); }
    public PreparedStatement prepareStatement(String a0, int[] a1) throws SQLException { return impl.prepareStatement(a0, a1); }
    public PreparedStatement prepareStatement(String a0, String[] a1) throws SQLException { return impl.prepareStatement(a0, a1); }
    public PreparedStatement prepareStatement(String a0, int a1, int a2, int a3) throws SQLException { return impl.prepareStatement(a0, a1, a2, a3); }
    public PreparedStatement prepareStatement(String a0, int a1, int a2) throws SQLException { return impl.prepareStatement(a0, a1, a2); }
    public PreparedStatement prepareStatement(String a0, int a1) throws SQLException { return impl.prepareStatement(a0, a1); }
    public PreparedStatement prepareStatement(String a0) throws SQLException { return impl.prepareStatement(a0); }
    public void releaseSavepoint(Savepoint a0) throws SQLException { impl.releaseSavepoint(a0); }
    public void rollback() throws SQLException { impl.rollback(); }
    public void rollback(Savepoint a0) throws SQLException { impl.rollback(a0); }
    public void setAutoCommit(boolean a0) throws SQLException { impl.setAutoCommit(a0); }
    public void setCatalog(String a0) throws SQLException { impl.setCatalog(a0); }
    /**
     * These two declare SQLClientInfoException, as the interface does, so the wrapped connection's
     * exception passes through as it is.
     */
    public void setClientInfo(String a0, String a1) throws SQLClientInfoException { impl.setClientInfo(a0, a1); }
    public void setClientInfo(Properties a0) throws SQLClientInfoException { impl.setClientInfo(a0); }
    public void setHoldability(int a0) throws SQLException { impl.setHoldability(a0); }
    public void setNetworkTimeout(Executor a0, int a1) throws SQLException { impl.setNetworkTimeout(a0, a1); }
    public void setReadOnly(boolean a0) throws SQLException { impl.setReadOnly(a0); }
    public Savepoint setSavepoint() throws SQLException { return impl.setSavepoint(); }
    public Savepoint setSavepoint(String a0) throws SQLException { return impl.setSavepoint(a0); }
    public void setSchema(String a0) throws SQLException { impl.setSchema(a0); }
    public void setTransactionIsolation(int a0) throws SQLException { impl.setTransactionIsolation(a0); }
    public void setTypeMap(Map<String, Class<?>> a0) throws SQLException { impl.setTypeMap(a0); }
    /**
     * The wrapper's own type is checked first. isWrapperFor(Connection.class) or
     * isWrapperFor(BaseConnection.class) is therefore true without consulting impl, and only other
     * types are asked of the wrapped connection.
     */
    public boolean isWrapperFor(Class<?> a0) throws SQLException { return a0.isInstance(this) || impl.isWrapperFor(a0); }
    /**
     * Same order as isWrapperFor, so unwrap(Connection.class) returns this wrapper itself, not
     * impl. To reach impl, ask for a type only it implements, or call getImpl.
     */
    public <T> T unwrap(Class<T> a0) throws SQLException { return a0.isInstance(this) ? a0.cast(this) : impl.unwrap(a0); }
}
