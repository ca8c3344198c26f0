package ElreTra;

import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

/**
 * What a connection knows: its settings under normalized (lower-case) names, its logger, its
 * schema provider and the key of its pool. The token store factory and the OAuth refresher that
 * the driver hooks set are shared by every connection.
 */
public class ConnectionContext {
    private static volatile TokenStoreFactoryAdapter tokenStoreFactory;
    private static volatile OAuthTokenRefreshAdapter oauthTokenRefresh;

    private final Map<String, Object> properties;
    private final String poolKey;
    private final String connectionId = UUID.randomUUID().toString();
    private volatile SchemaProvider schemaProvider;
    private volatile TableSource tableSource;
    private ConnectionLogger logger;
    private final Hashtable<String, Object> cache = new Hashtable<>();

    public ConnectionContext(Map<String, Object> properties, String poolKey) {
        this.properties = new Hashtable<>(properties);
        this.poolKey = poolKey;
    }

    public static void setTokenStoreFactory(TokenStoreFactoryAdapter factory) {
        tokenStoreFactory = factory;
    }

    public static TokenStoreFactoryAdapter getTokenStoreFactory() {
        return tokenStoreFactory;
    }

    public static void setOAuthTokenRefresh(OAuthTokenRefreshAdapter refresh) {
        oauthTokenRefresh = refresh;
    }

    public static OAuthTokenRefreshAdapter getOAuthTokenRefresh() {
        return oauthTokenRefresh;
    }

    /** The setting's value as text, or null when it is not set. */
    public String getProperty(String name) {
        Object value = properties.get(name.toLowerCase());
        return value == null ? null : value.toString();
    }

    /** Sets the value; null removes the setting. */
    public void setProperty(String name, Object value) {
        if (value == null) {
            properties.remove(name.toLowerCase());
        } else {
            properties.put(name.toLowerCase(), value);
        }
    }

    /** The connection's logger, or null when no Logfile is set. */
    public synchronized ConnectionLogger getLogger() {
        if (logger == null && !SettingsUtils.isEmpty(getProperty("logfile"))) {
            logger = new ConnectionLogger(this, connectionId);
        }
        return logger;
    }

    /** Detaches the connection from its log. */
    public synchronized void closeLogger() {
        if (logger != null) {
            logger.close();
            logger = null;
        }
    }

    public SchemaProvider getSchemaProvider() {
        return schemaProvider;
    }

    public void setSchemaProvider(SchemaProvider provider) {
        this.schemaProvider = provider;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /** What the connection keeps between requests (its discovered schema, ...), by name. */
    public Hashtable<String, Object> getCache() {
        return cache;
    }

    /** Where the SQL engine reads the connection's tables, or null when none is set yet. */
    public TableSource getTableSource() {
        return tableSource;
    }

    public void setTableSource(TableSource source) {
        this.tableSource = source;
    }

    public String getPoolKey() {
        return poolKey;
    }
}
