/*
 * Exercises the Linear JDBC driver end to end, mostly through DriverManager and the driver's
 * static helpers. It covers the URL prefixes the driver accepts, how URL, Properties, defaults and
 * a config file merge into one set of settings, the connection-string parser, and property
 * metadata. It also covers the wrapper classes around JDBC objects, pooling, data sources and
 * pooled-connection events, the hook setters, error records and the runtime key. Settings are read
 * back through the setting helper, which reaches the connection's internal context. The tests
 * share JVM-wide state (the DriverManager list, connection pools, driver hooks, runtime key), so
 * several reset what they set before returning.
 */
package cdata.jdbc.linear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ElreTra.ColumnLookup;
import ElreTra.ConnectionUtils;
import ElreTra.ThreadManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.Reference;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinearDriverTest {

    /**
     * Every caller passes the name in lower case, whatever case the URL or Properties used, so
     * APIKey is read back as apikey and Auth_Scheme as authscheme.
     */
    private static String setting(Connection c, String name) {
        return ConnectionUtils.getHandle(c).getContext().getProperty(name);
    }

    @Test
    void eachAcceptedUrlFormConnectsAndOthersAreLeftAlone() throws Exception {
        // After register() exactly one LinearDriver must be listed in DriverManager.
        LinearDriver.register();
        assertEquals(1, Collections.list(DriverManager.getDrivers()).stream().filter(d -> d instanceof LinearDriver).count());
        // Five forms are accepted: plain, with cdata, in upper case, and with a sync: or cloudhub:
        // tag in front; each must give an open connection whose apikey setting is k.
        for (String url : new String[] { "jdbc:linear:APIKey=k;", "jdbc:cdata:linear:APIKey=k;", "JDBC:LINEAR:APIKey=k;",
                "sync:jdbc:linear:APIKey=k;", "cloudhub:jdbc:cdata:linear:APIKey=k;" }) {
            try (Connection c = DriverManager.getConnection(url)) {
                assertFalse(c.isClosed(), url);
                assertEquals("k", setting(c, "apikey"), url);
            }
        }
        // An unknown subprotocol makes DriverManager throw because no registered driver takes it,
        // while connect on the driver itself answers null, as the Driver contract asks for URLs a
        // driver does not handle.
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:other:APIKey=k;"));
        assertNull(new LinearDriver().connect("jdbc:other:x=1"));
    }

    @Test
    void propertiesMergeAndUnknownNamesAreRefused(@TempDir Path dir) throws Exception {
        // The underscored name Auth_Scheme is still matched to authscheme, so underscores are
        // dropped when names are normalized.
        Properties p = new Properties();
        p.setProperty("Auth_Scheme", "OAuth");
        p.setProperty("Timeout", "5");
        // Timeout comes from both sides (URL 7, Properties 5); the double-quoted Other value keeps
        // its semicolons and equals signs intact.
        try (Connection c = DriverManager.getConnection("jdbc:linear:Timeout=7;Other=\"a=1;b=2\";", p)) {
            assertEquals("OAuth", setting(c, "authscheme"));
            assertEquals("7", setting(c, "timeout"), "the connection string wins");
            assertEquals("a=1;b=2", setting(c, "other"));
            // PoolMaxSize was given nowhere, so 100 can only come from the driver's own defaults.
            assertEquals("100", setting(c, "poolmaxsize"), "defaults fill the rest");
        }
        // Unknown names are refused whether they come from the URL or from Properties, and the
        // message quotes the lower-cased name.
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:linear:Bogus=1;"));
        assertTrue(e.getMessage().contains("'bogus'"), e.getMessage());
        p.setProperty("AlsoBogus", "1");
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:linear:", p));
        // The novalidation: tag skips that check, so both bogus names (one in the URL, one in
        // Properties) pass and the connection opens.
        DriverManager.getConnection("jdbc:linear:novalidation:Bogus=1;", p).close();

        // A config: URL takes the rest as a file path whose contents are a connection string;
        // Readonly=true there makes the connection read-only, and such a connection reports
        // driverconfigonly=true.
        Path file = Files.writeString(dir.resolve("linear.conf"), "APIKey=fromfile;Readonly=true");
        try (Connection c = DriverManager.getConnection("jdbc:cdata:linear:config:" + file)) {
            assertEquals("fromfile", setting(c, "apikey"));
            assertTrue(c.isReadOnly());
            assertEquals("true", setting(c, "driverconfigonly"));
        }
        // A path that does not exist fails the connect with SQLException rather than opening with
        // defaults.
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:cdata:linear:config:" + dir.resolve("none")));
    }

    @Test
    void connectionStringParserReadsQuotedValues() throws Exception {
        // Worked cases: " A = 1 " gives key A with value "1 " (the key is trimmed and the space
        // before the value dropped, the trailing one kept); quotes shield semicolons; a doubled
        // quote inside double quotes yields one quote; the empty segment ";;" is skipped; "D="
        // gives an empty value; only the first '=' splits, so E maps to "u=v".
        Map<String, String> m = ColumnLookup.parse(" A = 1 ;B='x;y';C=\"say \"\"hi\"\"\";;D=;E=u=v");
        assertEquals("1 ", m.get("A"));
        assertEquals("x;y", m.get("B"));
        assertEquals("say \"hi\"", m.get("C"));
        assertEquals("", m.get("D"));
        assertEquals("u=v", m.get("E"));
        // An unterminated quote and a trailing key with no '=' are both rejected; any exception
        // type satisfies the test.
        assertThrows(Exception.class, () -> ColumnLookup.parse("A='open"));
        assertThrows(Exception.class, () -> ColumnLookup.parse("A=1;B"));
    }

    @Test
    void propertyInfoListsTheDefinitions() throws Exception {
        Driver d = DriverManager.getDriver("jdbc:linear:");
        // A null Properties is accepted, and values are filled from the URL: timeout=9 becomes
        // Timeout's value.
        DriverPropertyInfo[] infos = d.getPropertyInfo("jdbc:linear:timeout=9;", null);
        // 58 definitions, AuthScheme first with its three allowed choices in this order.
        assertEquals(58, infos.length);
        assertEquals("AuthScheme", infos[0].name);
        assertEquals(List.of("APIKey", "OAuth", "OAuthClient"), List.of(infos[0].choices));
        DriverPropertyInfo timeout = List.of(infos).stream().filter(i -> i.name.equals("Timeout")).findFirst().get();
        assertEquals("9", timeout.value);
        assertTrue(timeout.description.contains("seconds"));

        // The static overload gives one 18-column String row per definition; column 3 holds the
        // property name and column 9 a boolean written as text.
        List<String[]> rows = LinearDriver.getPropertyInfo("jdbc", false);
        assertEquals(58, rows.size());
        assertEquals(18, rows.get(0).length);
        assertEquals("APIKey", rows.get(0)[3]);
        assertEquals(Boolean.TRUE.toString(), rows.get(1)[9], "APIKey is sensitive");
        // The plain form includes a License entry; with the sync tag that entry is absent and
        // PreferredCacheOptions appears instead.
        assertEquals("Linear", LinearDriver.getInformation(null).get("Datasource"));
        assertTrue(LinearDriver.getInformation(null).containsKey("License"));
        assertFalse(LinearDriver.getInformation("sync").containsKey("License"));
        assertTrue(LinearDriver.getInformation("sync").containsKey("PreferredCacheOptions"));
    }

    @Test
    void jdbcObjectsComeInTheirWrappersAndCloseTogether() throws Exception {
        // MaxRows=12 in the URL becomes the max-rows value of each new Statement.
        Connection c = DriverManager.getConnection("jdbc:linear:APIKey=k;MaxRows=12;");
        assertTrue(c instanceof LinearConnection);
        Statement s = c.createStatement();
        assertEquals("core.StatementWrapper", s.getClass().getName());
        // The statement hands back the LinearConnection itself, not an inner object.
        assertSame(c, s.getConnection());
        assertEquals(12, s.getMaxRows());
        assertEquals("core.PreparedStatementWrapper", c.prepareStatement("SELECT ? FROM t WHERE a = '?'").getClass().getName());
        // The second ? sits inside a quoted literal, so only one parameter is counted.
        assertEquals(1, c.prepareStatement("SELECT ? FROM t WHERE a = '?'").getParameterMetaData().getParameterCount());
        assertEquals("core.CallableStatementWrapper", c.prepareCall("CALL x(?)").getClass().getName());

        DatabaseMetaData md = c.getMetaData();
        assertEquals("core.DatabaseMetaDataWrapper", md.getClass().getName());
        assertEquals("Acme JDBC Driver for Linear 2026", md.getDriverName());
        assertEquals("26.0.9839.0", md.getDriverVersion());
        assertEquals("Linear", md.getDatabaseProductName());
        ResultSet types = md.getTableTypes();
        assertEquals("core.ResultSetWrapper", types.getClass().getName());
        assertTrue(types.next());
        // The column is read as table_type though the metadata names it TABLE_TYPE, so lookup by
        // column name ignores case.
        assertEquals("TABLE", types.getString("table_type"));
        assertEquals("TABLE_TYPE", types.getMetaData().getColumnName(1));

        // Turning off auto-commit and creating BLOBs are unsupported and reported with the more
        // specific SQLFeatureNotSupportedException.
        assertThrows(SQLFeatureNotSupportedException.class, () -> c.setAutoCommit(false));
        assertThrows(SQLFeatureNotSupportedException.class, c::createBlob);
        // Closing the connection also closes the statement made from it, and later calls on the
        // connection fail.
        c.close();
        assertTrue(c.isClosed());
        assertTrue(s.isClosed());
        assertThrows(SQLException.class, c::createStatement);
    }

    @Test
    void connectionExtrasAndPooling() throws Exception {
        LinearConnection c = (LinearConnection) DriverManager.getConnection("jdbc:linear:APIKey=k;");
        // setConnectionProperty changes a setting on an open connection, and Readonly=true takes
        // effect at once.
        c.setConnectionProperty("Readonly", "true");
        assertTrue(c.isReadOnly());
        c.close();

        // With PoolMaxSize=1, a second checkout while the first is held fails, and the message
        // names the limit.
        String url = "jdbc:linear:APIKey=pooled;UseConnectionPooling=true;PoolMaxSize=1;PoolWaitTime=1;";
        LinearConnection first = (LinearConnection) DriverManager.getConnection(url);
        String id = first.getConnectionId();
        SQLException full = assertThrows(SQLException.class, () -> DriverManager.getConnection(url));
        assertTrue(full.getMessage().contains("PoolMaxSize is 1"), full.getMessage());
        // Closing hands the physical connection back to the pool, so the next checkout reuses it
        // and reports the same connection id.
        first.close();
        LinearConnection again = (LinearConnection) DriverManager.getConnection(url);
        assertEquals(id, again.getConnectionId());
        // clearPool while this connection is checked out means closing it does not return it, so
        // the next checkout opens a new one with a different id.
        LinearConnection.clearPool(again);
        again.close();
        LinearConnection fresh = (LinearConnection) DriverManager.getConnection(url);
        assertNotEquals(id, fresh.getConnectionId());
        fresh.close();
        // clearAllPools drops the closed fresh connection too, so the last checkout again gets a
        // new id.
        LinearConnection.clearAllPools();
        assertNotEquals(fresh.getConnectionId(), ((LinearConnection) DriverManager.getConnection(url)).getConnectionId());
    }

    @Test
    void dataSourcesAndPooledConnectionEvents() throws Exception {
        // The JNDI Reference goes back through the object factory to an object of the same class
        // with the same URL; the cast shows the pool data source is also a LinearDataSource.
        LinearConnectionPoolDataSource ds = new LinearConnectionPoolDataSource("jdbc:linear:APIKey=k;");
        Reference ref = ds.getReference();
        Object back = new LinearDataSourceObjectFactory().getObjectInstance(ref, null, null, null);
        assertEquals(LinearConnectionPoolDataSource.class, back.getClass());
        assertEquals("jdbc:linear:APIKey=k;", ((LinearDataSource) back).getURL());

        // The user given here surfaces later as the metadata's user name.
        PooledConnection pc = ds.getPooledConnection("alice", "pw");
        List<String> heard = new ArrayList<>();
        pc.addConnectionEventListener(new ConnectionEventListener() {
            public void connectionClosed(ConnectionEvent e) {
                heard.add("closed");
            }

            public void connectionErrorOccurred(ConnectionEvent e) {
                heard.add("error " + e.getSQLException().getMessage());
            }
        });
        Connection logical = pc.getConnection();
        // While open, repeated getConnection calls return the same logical handle.
        assertSame(logical, pc.getConnection());
        assertEquals(LinearConnection.class, logical.unwrap(LinearConnection.class).getClass());
        assertEquals("alice", logical.getMetaData().getUserName());
        // Closing the logical handle fires connectionClosed once to the listener.
        logical.close();
        assertTrue(logical.isClosed());
        assertEquals(List.of("closed"), heard);
        ((LinearPooledConnection) pc).fireConnectionEvent(2, new Exception("lost"));
        assertEquals("error lost", heard.get(1));
        // Closing the pooled connection also closes its logical handle, and any later
        // getConnection fails.
        pc.close();
        assertTrue(logical.isClosed());
        assertThrows(SQLException.class, pc::getConnection);
        // A Reference for any other class name is refused with SQLException rather than answered
        // with null.
        Reference bad = new Reference("x");
        assertThrows(SQLException.class, () -> new LinearDataSourceObjectFactory().getObjectInstance(bad, null, null, null));
    }

    /**
     * Has only a refreshToken(Map) method; the hook setters accept it for the OAuth refresh hook
     * and refuse it for the token store, judging objects by their methods.
     */
    public static class Refresher {
        public Map<String, String> refreshToken(Map<String, String> params) {
            return params;
        }
    }

    @Test
    void driverHooksTakeObjectsOfTheirShapeAndRefuseNull() throws Exception {
        // null is refused with IllegalArgumentException, while a non-null object of the wrong
        // shape gives SQLException.
        assertThrows(IllegalArgumentException.class, () -> LinearDriver.setOAuthTokenRefresh(null));
        assertThrows(IllegalArgumentException.class, () -> LinearDriver.setTokenStoreFactory(null));
        assertThrows(IllegalArgumentException.class, () -> LinearDriver.setCustomizedLoggerFactory(null));
        LinearDriver.setOAuthTokenRefresh(new Refresher());
        assertThrows(SQLException.class, () -> LinearDriver.setTokenStoreFactory(new Refresher()));
        assertThrows(SQLException.class, () -> LinearDriver.setCustomizedLoggerFactory("no shape"));
        List<Runnable> made = new ArrayList<>();
        // The factory set here is the one ThreadManager.instance uses for new threads; setting
        // null at the end resets the hook for later tests.
        LinearDriver.setThreadFactory(r -> {
            made.add(r);
            return new Thread(r);
        });
        Runnable task = () -> { };
        ThreadManager.instance.newThread(task);
        assertEquals(List.of(task), made);
        LinearDriver.setThreadFactory(null);
    }

    @Test
    void everyErrorCarriesItsRecords() throws Exception {
        // A validation failure carries a record whose source is Driver and code -1; source Linear
        // and code 42 are absent.
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:linear:Bogus=1;"));
        assertTrue(LinearDriver.containsErrorSource(e, "Driver"));
        assertFalse(LinearDriver.containsErrorSource(e, "Linear"));
        assertEquals(-1, LinearDriver.getErrorCodeFromSource(e, "Driver"));
        assertFalse(LinearDriver.containsErrorCode(e, 42));
        // exception.class names the internal exception type recorded for the error.
        assertEquals("ElreTra.DriverException", LinearDriver.findErrorProperty(e, "exception.class"));
        // Records format as "[source] code: message".
        assertTrue(LinearDriver.formatErrorRecords(e).startsWith("[Driver] -1: The connection property 'bogus'"));
        List<String> visited = new ArrayList<>();
        // The visitor hears the top message first, then one callback per record with its product
        // and severity.
        LinearDriver.visitError(e, new IDriverExceptionVisitor() {
            public void exceptionInfo(String message) {
                visited.add(message);
            }

            public void nextRecordFromTop(String product, int code, String message, String severity, Map<String, String> r) {
                visited.add(product + "/" + severity);
            }
        });
        assertEquals(List.of(e.getMessage(), "Driver/ERROR"), visited);
        // A plain SQLException with no records also gives -1, so -1 alone does not show whether a
        // Driver record exists.
        assertEquals(-1, LinearDriver.getErrorCodeFromSource(new SQLException("plain"), "Driver"));
    }

    @Test
    void runtimeKeyReachesTheSettingsAndNoKeyValidates(@TempDir Path home) throws Exception {
        // user.home points at an empty temp dir so getRTK finds nothing there; finally restores
        // the real home for later tests.
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            assertEquals("", LinearDriver.getRTK());
        } finally {
            System.setProperty("user.home", userHome);
        }
        // Neither an arbitrary key nor an empty one validates.
        assertFalse(LinearDriver.checkRTK("ANY-KEY"));
        assertFalse(LinearDriver.checkRTK(""));
        // A key set here is copied into each new connection's rtk setting and returned by getRTK;
        // setRTK(null) in finally clears it for other tests.
        LinearDriver.setRTK("MY-KEY");
        try (Connection c = DriverManager.getConnection("jdbc:linear:APIKey=k;")) {
            assertEquals("MY-KEY", setting(c, "rtk"));
            assertEquals("MY-KEY", LinearDriver.getRTK());
        } finally {
            LinearDriver.setRTK(null);
        }
    }
}
