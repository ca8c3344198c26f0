package ElreTra;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

import core.JDBCClassFactory;

/**
 * Shared connection helpers: the product configuration, connection strings, handles and the
 * driver's SQLExceptions.
 */
public final class ConnectionUtils {
    private static ProductConfiguration configuration;

    private ConnectionUtils() {
    }

    public static void initialize(ProductConfiguration config) {
        configuration = config;
    }

    public static JDBCClassFactory getClassFactory() {
        return configuration.getClassFactory();
    }

    /**
     * A text holding '=' is the connection string itself; any other non-empty text names the file
     * the connection string is read from.
     */
    public static String resolveConnectionString(String location) throws DriverException {
        if (SettingsUtils.isEmpty(location) || location.contains("=")) {
            return location;
        }
        try {
            return new String(Files.readAllBytes(Paths.get(location)), StandardCharsets.UTF_8).trim();
        } catch (IOException | RuntimeException e) {
            throw DriverErrors.create(ErrorCategory.CORE, e, "Unable to read the connection string from '{0}': {1}",
                    new Object[] { location, SettingsUtils.getMessage(e) });
        }
    }

    /** The handle under a driver connection and any wrappers around it; null for other connections. */
    public static ConnectionHandle getHandle(Connection connection) {
        Connection c = connection;
        while (c instanceof BaseConnection) {
            c = ((BaseConnection) c).getImpl();
        }
        return c instanceof ConnectionHandle ? (ConnectionHandle) c : null;
    }

    public static SQLException createException(String message) {
        return createException(new DriverException(ErrorCategory.CORE, message, null));
    }

    /**
     * The SQLException for the error: message, SQLState and error number from ErrorFactory, the
     * error as its cause, and a DriverSQLException that describes it as its next exception.
     */
    public static SQLException createException(DriverException error) {
        ContextException ce = ErrorFactory.toContextException(error);
        SqlErrorInfo info = ErrorFactory.createErrorInfo(ce.getContext(), ce);
        String message = ErrorFactory.getErrorMessage(ce.getContext(), error);
        SQLException e = info == null ? new SQLException(message, "HY000", 0, error)
                : new SQLException(message, info.sqlState, info.errorNumber, error);
        e.setNextException(new DriverSQLException(error));
        return e;
    }

    /** The exception JDBC asks for when the calling JDBC method is not supported. */
    public static SQLFeatureNotSupportedException notSupported() {
        return notSupported(StackWalker.getInstance().walk(s -> s.skip(1).findFirst()).get().getMethodName());
    }

    /** The exception JDBC asks for when a feature is not supported, described like the others. */
    public static SQLFeatureNotSupportedException notSupported(String feature) {
        DriverException error = new DriverException(ErrorCategory.CORE, feature + " is not supported.", null);
        SQLFeatureNotSupportedException e = new SQLFeatureNotSupportedException(error.getMessage(), "0A000", error);
        e.setNextException(new DriverSQLException(error));
        return e;
    }

    /** An SQLException stays as it is; null gives null; anything else is translated. */
    public static SQLException wrapException(Exception e) {
        if (e == null || e instanceof SQLException) {
            return (SQLException) e;
        }
        return createException(e instanceof DriverException ? (DriverException) e : ErrorTranslator.translate(e));
    }

    /** java.sql.Wrapper.unwrap for the driver's objects: the object itself, if it is of the type. */
    public static <T> T unwrap(Object self, Class<T> iface) throws SQLException {
        if (iface.isInstance(self)) {
            return iface.cast(self);
        }
        throw createException("Cannot unwrap to " + iface.getName());
    }
}
