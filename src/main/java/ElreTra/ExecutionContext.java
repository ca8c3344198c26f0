package ElreTra;

import java.util.Hashtable;

/**
 * The connection a piece of work runs for, with what the connection keeps between requests (such
 * as the introspection level that worked).
 */
public class ExecutionContext {
    private final ConnectionContext connection;

    public ExecutionContext(ConnectionContext connection) {
        this.connection = connection;
    }

    public Hashtable<String, Object> getProperties() {
        return connection.getCache();
    }
}
