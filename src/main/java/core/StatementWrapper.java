/*
 * Wraps another JDBC Statement and forwards each abstract Statement method to it unchanged, so a
 * caller holding the wrapper sees the inner statement's results, exceptions and side effects. Its
 * only work of its own happens at construction: an inner StatementBase is given a back-reference
 * to the wrapper, and any other Statement is wrapped without that link. The wrapper keeps no state
 * besides the inner statement, so it adds no caching, locking or order of calls beyond what the
 * inner statement requires.
 */
package core;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Hands every Statement call on to the statement it wraps.
 */
public class StatementWrapper implements Statement {
    /**
     * The statement every forwarded call goes to; it is final, so one wrapper stays bound to one
     * inner statement for its whole life.
     */
    private final Statement inner;

    /**
     * Constructing has a side effect on the inner statement, because it overwrites the owner field
     * of a StatementBase. Wrapping the same StatementBase twice therefore leaves it pointing at
     * the later wrapper. A null inner passes this constructor, since instanceof is false for null,
     * but every forwarded call would then throw NullPointerException.
     */
    public StatementWrapper(Statement inner) {
        this.inner = inner;
        // The owner link lets the inner statement reach the wrapper that callers actually hold;
        // Statements of other classes get no such link.
        if (inner instanceof StatementBase) {
            ((StatementBase) inner).owner = this;
        }
    }

    public void addBatch(String a0) throws SQLException { inner.addBatch(a0); }
    public void cancel() throws SQLException { inner.cancel(); }
    public void clearBatch() throws SQLException { inner.clearBatch(); }
    public void clearWarnings() throws SQLException { inner.clearWarnings(); }
    /**
     * Closing goes straight to the inner statement; the wrapper has no closed flag of its own, so
     * isClosed below reports the inner statement's state.
     */
    public void close() throws SQLException { inner.close(); }
    public void closeOnCompletion() throws SQLException { inner.closeOnCompletion(); }
    public boolean execute(String a0, int[] a1) throws SQLException { return inner.execute(a0, a1); }
    public boolean execute(String a0, String[] a1) throws SQLException { return inner.execute(a0, a1); }
    public boolean execute(String a0, int a1) throws SQLException { return inner.execute(a0, a1); }
    public boolean execute(String a0) throws SQLException { return inner.execute(a0); }
    public int[] executeBatch() throws SQLException { return inner.executeBatch(); }
    public ResultSet executeQuery(String a0) throws SQLException { return inner.executeQuery(a0); }
    public int executeUpdate(String a0, int[] a1) throws SQLException { return inner.executeUpdate(a0, a1); }
    public int executeUpdate(String a0, String[] a1) throws SQLException { return inner.executeUpdate(a0, a1); }
    public int executeUpdate(String a0, int a1) throws SQLException { return inner.executeUpdate(a0, a1); }
    public int executeUpdate(String a0) throws SQLException { return inner.executeUpdate(a0); }
    /**
     * Returns the inner statement's connection as it is, without wrapping it.
     */
    public Connection getConnection() throws SQLException { return inner.getConnection(); }
    public int getFetchDirection() throws SQLException { return inner.getFetchDirection(); }
    public int getFetchSize() throws SQLException { return inner.getFetchSize(); }
    public ResultSet getGeneratedKeys() throws SQLException { return inner.getGeneratedKeys(); }
    public int getMaxFieldSize() throws SQLException { return inner.getMaxFieldSize(); }
    public int getMaxRows() throws SQLException { return inner.getMaxRows(); }
    public boolean getMoreResults() throws SQLException { return inner.getMoreResults(); }
    public boolean getMoreResults(int a0) throws SQLException { return inner.getMoreResults(a0); }
    public int getQueryTimeout() throws SQLException { return inner.getQueryTimeout(); }
    public ResultSet getResultSet() throws SQLException { return inner.getResultSet(); }
    public int getResultSetConcurrency() throws SQLException { return inner.getResultSetConcurrency(); }
    public int getResultSetHoldability() throws SQLException { return inner.getResultSetHoldability(); }
    public int getResultSetType() throws SQLException { return inner.getResultSetType(); }
    public int getUpdateCount() throws SQLException { return inner.getUpdateCount(); }
    public SQLWarning getWarnings() throws SQLException { return inner.getWarnings(); }
    public boolean isCloseOnCompletion() throws SQLException { return inner.isCloseOnCompletion(); }
    public boolean isClosed() throws SQLException { return inner.isClosed(); }
    public boolean isPoolable() throws SQLException { return inner.isPoolable(); }
    public void setCursorName(String a0) throws SQLException { inner.setCursorName(a0); }
    public void setEscapeProcessing(boolean a0) throws SQLException { inner.setEscapeProcessing(a0); }
    public void setFetchDirection(int a0) throws SQLException { inner.setFetchDirection(a0); }
    public void setFetchSize(int a0) throws SQLException { inner.setFetchSize(a0); }
    public void setMaxFieldSize(int a0) throws SQLException { inner.setMaxFieldSize(a0); }
    public void setMaxRows(int a0) throws SQLException { inner.setMaxRows(a0); }
    public void setPoolable(boolean a0) throws SQLException { inner.setPoolable(a0); }
    public void setQueryTimeout(int a0) throws SQLException { inner.setQueryTimeout(a0); }
    /**
     * isWrapperFor and unwrap are forwarded too, so the answer is whatever the inner statement
     * gives; the wrapper does not check its own class first.
     */
    public boolean isWrapperFor(Class<?> a0) throws SQLException { return inner.isWrapperFor(a0); }
    public <T> T unwrap(Class<T> a0) throws SQLException { return inner.unwrap(a0); }
}
