package core;

import ElreTra.BaseConnection;
import cdata.jdbc.linear.LinearPooledConnection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The connection a pooled connection hands out. Closing it leaves the physical connection open and
 * tells the pooled connection's listeners that it was closed.
 */
public class LogicalConnection extends BaseConnection {
    private final LinearPooledConnection owner;
    private boolean closed;

    public LogicalConnection(Connection physical, LinearPooledConnection owner) {
        super(physical);
        this.owner = owner;
    }

    @Override
    public void close() throws SQLException {
        if (!closed) {
            closed = true;
            owner.fireConnectionEvent(1, null);
        }
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed || getImpl().isClosed();
    }
}
