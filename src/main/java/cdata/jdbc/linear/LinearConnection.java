/*
 * JDBC connection that wraps ConnectionSettings in a CoreConnection and adds the operations a
 * caller needs around it. Schema providers can be set either on the settings or on the handle's
 * ConnectionContext, depending on which overload is called. As a PrivilegedExceptionAction, run
 * obtains a Kerberos token through GSS-API and stores it on the context as a connection property.
 * Static helpers register user functions and clear connection pools through ProviderRegistry,
 * turning failures into SQLException.
 */
package cdata.jdbc.linear;

import ElreTra.BaseConnection;
import ElreTra.ConnectionContext;
import ElreTra.ConnectionHandle;
import ElreTra.ConnectionSettings;
import ElreTra.ConnectionUtils;
import ElreTra.ContextScope;
import ElreTra.CoreConnection;
import ElreTra.ErrorTranslator;
import ElreTra.FunctionRegistry;
import ElreTra.LogCategory;
import ElreTra.ProviderRegistry;
import ElreTra.ReflectiveSchemaDefinitionAdapter;
import ElreTra.SchemaDefinitionAdapter;
import ElreTra.SettingsUtils;
import ElreTra.UserFunction;

import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class LinearConnection extends BaseConnection implements PrivilegedExceptionAction<Boolean>, Connection {
    /**
     * The settings this connection was built from; testConnection, the ISchemaDefinition overload
     * of setSchemaDefinition and getConnectionId go through it rather than through the handle's
     * context.
     */
    private ConnectionSettings session;

    public LinearConnection(ConnectionSettings session) {
        super(new CoreConnection(session));
        ((ConnectionHandle)this.getImpl()).setConnection(this);
        this.session = session;
    }

    /**
     * Runs the settings' connection test inside a ContextScope, which is closed on both success
     * and failure.
     */
    public void testConnection() throws Exception {
        ContextScope scope = ContextScope.open();
        Throwable primaryError = null;

        try {
            this.session.testConnection();
        } catch (Throwable t) {
            // The failure is remembered so that an error from closing the scope is added to it as
            // suppressed rather than replacing it.
            primaryError = t;
            throw t;
        } finally {
            if (scope != null) {
                if (primaryError != null) {
                    try {
                        scope.close();
                    } catch (Throwable closeError) {
                        primaryError.addSuppressed(closeError);
                    }
                } else {
                    scope.close();
                }
            }

        }

    }

    /**
     * Sets the schema provider on the settings. Because ISchemaDefinition is more specific than
     * Object, a bare null argument resolves to this overload, and it clears the provider.
     */
    public void setSchemaDefinition(final ISchemaDefinition schemaDefinition) {
        if (schemaDefinition == null) {
            this.session.setSchemaProvider(null);
        } else {
            this.session.setSchemaProvider(new SchemaDefinitionAdapter(schemaDefinition));
        }

    }

    /**
     * Builds the first GSS-API security-context token for the service named by the kerberosspn
     * property and stores it, base64-encoded, as kerberostoken. It returns true on success; any
     * failure is logged and rethrown, so false is never returned. The whole body runs inside a
     * ContextScope closed as in testConnection.
     */
    @Override
    public Boolean run() throws Exception {
        ContextScope scope = ContextScope.open();
        Throwable primaryError = null;

        Boolean succeeded;
        try {
            boolean result = false;
            ConnectionContext connection = ((ConnectionHandle)this.getImpl()).getContext();

            try {
                // A missing or empty SPN becomes an empty string, so the service name is just
                // HTTP@; with an SPN of svc1 it becomes HTTP@svc1, read as a host-based service
                // name.
                String spn = SettingsUtils.defaultIfEmpty(connection.getProperty("kerberosspn"), "");
                GSSName serverName = GSSManager.getInstance().createName("HTTP@" + spn, GSSName.NT_HOSTBASED_SERVICE, new Oid("1.3.6.1.5.5.2"));
                // The context uses the same mechanism OID as the name, default credentials (null)
                // and a requested lifetime of 0.
                GSSContext context = GSSManager.getInstance().createContext(serverName, new Oid("1.3.6.1.5.5.2"), null, 0);
                context.requestMutualAuth(true);
                context.requestConf(true);
                context.requestInteg(true);
                context.requestReplayDet(true);
                context.requestSequenceDet(true);
                // The first leg of context setup receives no peer token, hence an empty array with
                // offset 0 and length 0; the bytes returned are the token to send to the server.
                byte[] out = context.initSecContext(new byte[0], 0, 0);
                connection.setProperty("kerberostoken", SettingsUtils.encodeBase64(out));
                if (connection.getLogger() != null) {
                    connection.getLogger().log(3, LogCategory.AUTHENTICATION, "Successfully obtained Kerberos Token. KerberosSPN={0}", new Object[]{spn});
                }

                // Set only after the token has been stored and logged.
                result = true;
            } catch (Exception ex) {
                if (connection.getLogger() != null) {
                    connection.getLogger().logException(3, LogCategory.AUTHENTICATION, ex);
                }

                // Rethrown after logging so the caller of the privileged action sees the original
                // exception.
                throw ex;
            }

            succeeded = result;
        } catch (Throwable t) {
            primaryError = t;
            throw t;
        } finally {
            if (scope != null) {
                if (primaryError != null) {
                    try {
                        scope.close();
                    } catch (Throwable closeError) {
                        primaryError.addSuppressed(closeError);
                    }
                } else {
                    scope.close();
                }
            }

        }

        return succeeded;
    }

    /**
     * Writes straight onto the handle's ConnectionContext rather than the settings held in
     * session.
     */
    public void setConnectionProperty(String name, Object value) {
        ((ConnectionHandle)this.getImpl()).getContext().setProperty(name, value);
    }

    /**
     * Takes a schema definition of any type and wraps it in a ReflectiveSchemaDefinitionAdapter,
     * setting it on the handle's context rather than on the settings used by the typed overload;
     * null clears it.
     */
    public void setSchemaDefinition(Object schemaDefinition) {
        ConnectionContext connection = ((ConnectionHandle)this.getImpl()).getContext();
        if (schemaDefinition == null) {
            connection.setSchemaProvider(null);
        } else {
            connection.setSchemaProvider(new ReflectiveSchemaDefinitionAdapter(schemaDefinition));
        }

    }

    public String getConnectionId() {
        return this.session.getConnectionId();
    }

    /**
     * Registers a user-defined function process-wide via FunctionRegistry; any failure is
     * translated and rethrown as SQLException.
     */
    public static void registerFunction(UserFunction function) throws SQLException {
        try {
            FunctionRegistry.register(function);
        } catch (Exception ex) {
            throw ConnectionUtils.createException(ErrorTranslator.translate(ex));
        }
    }

    /**
     * Clears the pool keyed by the handle's context pool key; a null handle or a handle without a
     * context does nothing.
     */
    public static void clearPool(ConnectionHandle impl) throws SQLException {
        try {
            if (impl != null && impl.getContext() != null) {
                ProviderRegistry.getInstance().clearPool(impl.getContext().getPoolKey());
            }

        } catch (Exception ex) {
            throw ConnectionUtils.wrapException(ex);
        }
    }

    /**
     * Resolves the handle from any JDBC Connection first, then clears its pool as above.
     */
    public static void clearPool(Connection connection) throws SQLException {
        clearPool(ConnectionUtils.getHandle(connection));
    }

    /**
     * Clears every pool known to ProviderRegistry, wrapping any failure as SQLException.
     */
    public static void clearAllPools() throws SQLException {
        try {
            ProviderRegistry.getInstance().clearAllPools();
        } catch (Exception ex) {
            throw ConnectionUtils.wrapException(ex);
        }
    }
}
