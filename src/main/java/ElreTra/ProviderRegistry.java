package ElreTra;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates the settings of new connections and keeps the connection pools, one per connection
 * string, and the logger factory given to the driver.
 */
public final class ProviderRegistry {
    private static final ProviderRegistry instance = new ProviderRegistry();
    private static volatile LoggerFactoryAdapter loggerFactory;

    private final Map<String, ConnectionPool> pools = new ConcurrentHashMap<>();

    private ProviderRegistry() {
    }

    public static ProviderRegistry getInstance() {
        return instance;
    }

    public static void setLoggerFactory(LoggerFactoryAdapter factory) {
        loggerFactory = factory;
    }

    public static LoggerFactoryAdapter getLoggerFactory() {
        return loggerFactory;
    }

    /** The pool of the connection string, or null when it has none. */
    public ConnectionPool find(String connectionString) {
        return connectionString == null ? null : pools.get(connectionString);
    }

    /**
     * The settings of a new connection. Where the connection string has a pool (made by a connection
     * with UseConnectionPooling), they come from it, and may be those of a closed connection; the
     * pool's settings are then the ones its first connection was made with. The persisted
     * properties (every name the caller and the connection string gave) are not needed for this.
     */
    public ConnectionSettings createSettings(String providerName, String connectionString, Map<String, Object> settings,
            Map<String, Object> persistedProperties) throws DriverException {
        ConnectionPool pool = find(connectionString);
        Object pooling = settings.get("useconnectionpooling");
        if (pool == null && pooling != null && SettingsUtils.toBoolean(pooling.toString(), false)) {
            pool = pools.computeIfAbsent(connectionString, k -> new ConnectionPool(k, settings));
        }
        return pool != null ? pool.acquire() : new ConnectionSettings(settings, connectionString, null);
    }

    public void clearPool(String poolKey) {
        ConnectionPool pool = poolKey == null ? null : pools.remove(poolKey);
        if (pool != null) {
            pool.clear();
        }
    }

    public void clearAllPools() {
        for (String key : pools.keySet()) {
            clearPool(key);
        }
    }
}
