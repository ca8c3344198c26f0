package ElreTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cdata.jdbc.linear.LinearConnection;
import cdata.jdbc.linear.LinearDriver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ietf.jgss.GSSException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggingTest {

    /**
     * The factory implements no interface, and the logger it hands out is typed Object, so the
     * driver can reach getLogger and log only by reflection. Each line is stored prefixed with the
     * logger's name.
     */
    public static class Factory {
        final List<String> lines = new ArrayList<>();

        public Object getLogger(String name) {
            return new Object() {
                public void log(String line) {
                    lines.add(name + ": " + line);
                }
            };
        }
    }

    /** Gives the driver a thread factory that keeps the threads it makes in the list returned. */
    private static List<Thread> keepThreads() {
        List<Thread> started = new ArrayList<>();
        // The factory applies to every later connection until the driver is given null again,
        // which is why each caller resets it in finally.
        LinearDriver.setThreadFactory(r -> {
            Thread t = new Thread(r);
            started.add(t);
            return t;
        });
        return started;
    }

    @Test
    void connectionsSharingALogFileShareOneSinkReleasedByTheLast(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("driver.log");
        String url = "jdbc:linear:APIKey=k;Logfile=" + log + ";";
        List<Thread> started = keepThreads();
        try {
            Connection a = DriverManager.getConnection(url);
            Connection b = DriverManager.getConnection(url);
            a.close();
            // Closing a while b is still open starts no thread, which shows the shared sink is
            // still held.
            assertTrue(started.isEmpty(), "the sink stays while b uses it");
            b.close();
            // Exactly one thread runs the release once the last user closes; joining it makes sure
            // the file is complete before it is read.
            assertEquals(1, started.size(), "the release runs on a thread of the factory");
            started.get(0).join();
        } finally {
            LinearDriver.setThreadFactory(null);
        }
        List<String> lines = Files.readAllLines(log);
        // Five lines in all: the first is the opening line, and two are the level-1 CONNECTION
        // close lines of a and b.
        assertEquals(5, lines.size(), lines.toString());
        assertTrue(lines.get(0).startsWith("Log opened for "));
        assertEquals(2, lines.stream().filter(l -> l.contains("[1|CONNECTION]") && l.endsWith("closed.")).count());
    }

    @Test
    void verbosityAndModulesChooseTheLines() throws Exception {
        ConnectionContext ctx = new ConnectionContext(new java.util.Hashtable<>(), "k");
        // The SINKEVENT target holds lines in memory, so the test needs no file.
        ctx.setProperty("logfile", "SINKEVENT://verbosity");
        ctx.setProperty("verbosity", "2");
        // With verbosity 2 and these modules, the level-3 EXECUTE line is dropped for its level
        // and the CONNECTION line for its module. The module list is split on semicolons, with
        // spaces and mixed case allowed. logException writes the exception's class name and
        // message.
        ctx.setProperty("logmodules", "Execute; Request");
        ConnectionLogger logger = ctx.getLogger();
        logger.log(2, LogCategory.EXECUTE, "ran {0}", new Object[] { "SELECT 1" });
        logger.log(3, LogCategory.EXECUTE, "too detailed", null);
        logger.log(1, LogCategory.CONNECTION, "not a chosen module", null);
        logger.logException(1, LogCategory.REQUEST, new IllegalStateException("boom"));
        String out = logger.getOutput();
        assertTrue(out.contains("[2|EXECUTE] ran SELECT 1"), out);
        assertTrue(out.contains("[1|REQUEST] java.lang.IllegalStateException: boom"), out);
        assertFalse(out.contains("too detailed") || out.contains("not a chosen"), out);
        ctx.closeLogger();
    }

    @Test
    void fileLogsRotateBySizeAndKeepTheirCount(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("r.log");
        // Sizes use binary units, with or without a space: 2 KB is 2048 bytes, and 5MB is 5 << 20
        // = 5242880.
        assertEquals(2048, ConnectionLogger.toBytes("2 KB"));
        assertEquals(5L << 20, ConnectionLogger.toBytes("5MB"));
        List<Thread> started = keepThreads();
        try {
            for (int i = 0; i < 6; i++) {
                // Each of the six connections opens and closes the same 400-byte-limited log, so
                // the file fills past the limit and rotates.
                DriverManager.getConnection("jdbc:linear:APIKey=k;Logfile=" + log + ";MaxLogFileSize=400;MaxLogFileCount=2;").close();
            }
        } finally {
            LinearDriver.setThreadFactory(null);
        }
        for (Thread t : started) {
            // Waits up to five seconds for each release thread, so all writes have finished before
            // the directory is listed.
            t.join(5000);
        }
        assertTrue(Files.size(log) <= 400);
        String[] names = dir.toFile().list();
        Arrays.sort(names);
        // Sorting puts the live r.log first, followed by exactly two rotated files carrying a
        // date-time stamp, which matches the count of 2.
        assertEquals(3, names.length, Arrays.toString(names));
        String stamped = "r\\.log\\.\\d{8}-\\d{6}(-\\d{3})?";
        assertTrue(names[1].matches(stamped) && names[2].matches(stamped), Arrays.toString(names));
    }

    @Test
    void customTargetsWriteToTheLoggerFactory() throws Exception {
        Factory factory = new Factory();
        LinearDriver.setCustomizedLoggerFactory(factory);
        DriverManager.getConnection("jdbc:linear:APIKey=k;Logfile=CUSTOM://AuditTrail;").close();
        assertEquals(2, factory.lines.size());
        assertTrue(factory.lines.get(0).startsWith("AuditTrail: ") && factory.lines.get(0).endsWith("opened."), factory.lines.get(0));
        java.util.logging.Logger named = java.util.logging.Logger.getLogger("com.example.Linear");
        List<String> seen = new ArrayList<>();
        // The filter records each new message and then rejects it, so the lines are counted
        // without being published.
        named.setFilter(r -> !seen.add(r.getMessage()));
        DriverManager.getConnection("jdbc:linear:APIKey=k;Logfile=JAVALOG://com.example.Linear;").close();
        assertEquals(2, seen.size(), "the logger named as written gets the lines");
    }

    @Test
    void kerberosWithoutCredentialsLogsAndRethrowsTheGssError() throws Exception {
        LinearConnection c = (LinearConnection) DriverManager.getConnection("jdbc:linear:APIKey=k;Logfile=SINKEVENT://krb;Verbosity=3;");
        // Setting an SPN with no Kerberos credentials available makes run fail with the
        // GSSException itself, not a wrapped error.
        c.setConnectionProperty("KerberosSPN", "linear.example");
        assertThrows(GSSException.class, c::run);
        // At verbosity 3 the error is logged under AUTHENTICATION, and no token is stored after
        // the failure.
        String out = ConnectionUtils.getHandle(c).getContext().getLogger().getOutput();
        assertTrue(out.contains("[3|AUTHENTICATION] GSSException"), out);
        assertNull(ConnectionUtils.getHandle(c).getContext().getProperty("kerberostoken"));
        c.close();
    }
}
