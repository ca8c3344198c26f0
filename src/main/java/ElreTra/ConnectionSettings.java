package ElreTra;

import java.sql.SQLException;
import java.util.Map;

/**
 * The settings a connection is made from, as ProviderRegistry creates them. A pooled connection's
 * settings go back to their pool when the connection closes, and the next connection from the pool
 * takes them up again, with the same connection id and log.
 */
public class ConnectionSettings extends ConnectionContext {
    private final ConnectionPool pool;

    ConnectionSettings(Map<String, Object> properties, String poolKey, ConnectionPool pool) {
        super(properties, poolKey);
        this.pool = pool;
    }

    /**
     * Asks the service who the API key belongs to; an error the service answers (a wrong key, say)
     * is thrown as an SQLException with the service's message.
     */
    public void testConnection() throws SQLException {
        try {
            new ServiceConnection(this).execute(RequestBuilder.build("query TestConnection { viewer { id } }", "TestConnection"));
        } catch (QueryException e) {
            throw ConnectionUtils.createException(e);
        }
    }

    /** Called when the connection closes: pooled settings go back to their pool, others leave their log. */
    void release() {
        if (pool != null) {
            pool.release(this);
        } else {
            closeLogger();
        }
    }
}
