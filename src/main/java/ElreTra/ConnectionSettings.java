package ElreTra;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

/**
 * The settings a connection is made from, as ProviderRegistry creates them. A pooled connection's
 * settings go back to their pool when the connection closes, and the next connection from the pool
 * takes them up again, with the same connection id.
 */
public class ConnectionSettings extends ConnectionContext {
    private final String connectionId = UUID.randomUUID().toString();
    private final ConnectionPool pool;

    ConnectionSettings(Map<String, Object> properties, String poolKey, ConnectionPool pool) {
        super(properties, poolKey);
        this.pool = pool;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /** Asks the service whether the connection works; this needs the GraphQL transport. */
    public void testConnection() throws SQLException {
        throw ConnectionUtils.notSupported("Testing the connection without the GraphQL transport");
    }

    /** Called when the connection closes: pooled settings go back to their pool. */
    void release() {
        if (pool != null) {
            pool.release(this);
        }
    }
}
