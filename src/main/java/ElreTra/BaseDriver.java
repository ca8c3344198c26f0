/*
 * Implements java.sql.Driver by forwarding each of its seven methods to the CoreDriver given at
 * construction. Arguments pass through unchanged, and results and exceptions come straight back.
 */
package ElreTra;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The public driver's base: hands every Driver call on to the core driver.
 */
public class BaseDriver implements Driver {
    /**
     * Set only by the constructor and read by every method, so a null core makes each call throw
     * NullPointerException.
     */
    private final CoreDriver core;

    public BaseDriver(CoreDriver core) {
        this.core = core;
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        return core.connect(url, info);
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        return core.acceptsURL(url);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return core.getPropertyInfo(url, info);
    }

    @Override
    public int getMajorVersion() {
        return core.getMajorVersion();
    }

    @Override
    public int getMinorVersion() {
        return core.getMinorVersion();
    }

    @Override
    public boolean jdbcCompliant() {
        return core.jdbcCompliant();
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return core.getParentLogger();
    }
}
