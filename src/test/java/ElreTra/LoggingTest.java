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
import java.util.List;

import org.ietf.jgss.GSSException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggingTest {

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

    @Test
    void connectionsSharingALogFileShareOneSinkReleasedByTheLast(@TempDir Path dir) throws Exception {
        Path log = dir.resolve("driver.log");
        String url = "jdbc:linear:APIKey=k;Logfile=" + log + ";";
        List<Thread> started = new ArrayList<>();
        LinearDriver.setThreadFactory(r -> {
            Thread t = new Thread(r);
            started.add(t);
            return t;
        });
        try {
            Connection a = DriverManager.getConnection(url);
            Connection b = DriverManager.getConnection(url);
            a.close();
            assertTrue(started.isEmpty(), "the sink stays while b uses it");
            b.close();
            assertEquals(1, started.size(), "the release runs on a thread of the factory");
            started.get(0).join();
        } finally {
            LinearDriver.setThreadFactory(null);
        }
        List<String> lines = Files.readAllLines(log);
        assertEquals(5, lines.size(), lines.toString());
        assertTrue(lines.get(0).startsWith("Log opened for "));
        assertEquals(2, lines.stream().filter(l -> l.contains("[1|CONNECTION]") && l.endsWith("closed.")).count());
    }

    @Test
    void verbosityAndModulesChooseTheLines() throws Exception {
        ConnectionContext ctx = new ConnectionContext(new java.util.Hashtable<>(), "k");
        ctx.setProperty("logfile", "SINKEVENT://verbosity");
        ctx.setProperty("verbosity", "2");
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
        assertEquals(2048, ConnectionLogger.toBytes("2 KB"));
        assertEquals(5L << 20, ConnectionLogger.toBytes("5MB"));
        for (int i = 0; i < 6; i++) {
            DriverManager.getConnection("jdbc:linear:APIKey=k;Logfile=" + log + ";MaxLogFileSize=400;MaxLogFileCount=2;").close();
        }
        Thread.sleep(300);
        assertTrue(Files.size(log) <= 400);
        assertTrue(Files.exists(dir.resolve("r.log.1")) && Files.exists(dir.resolve("r.log.2")));
        assertFalse(Files.exists(dir.resolve("r.log.3")));
    }

    @Test
    void customTargetsWriteToTheLoggerFactory() throws Exception {
        Factory factory = new Factory();
        LinearDriver.setCustomizedLoggerFactory(factory);
        DriverManager.getConnection("jdbc:linear:APIKey=k;Logfile=CUSTOM://Audit;").close();
        assertEquals(2, factory.lines.size());
        assertTrue(factory.lines.get(0).startsWith("audit: ") && factory.lines.get(0).endsWith("opened."), factory.lines.get(0));
        assertEquals(4, LogHandle.sinkTypeOf("javalog://x"));
    }

    @Test
    void kerberosWithoutCredentialsLogsAndRethrowsTheGssError() throws Exception {
        LinearConnection c = (LinearConnection) DriverManager.getConnection("jdbc:linear:APIKey=k;Logfile=SINKEVENT://krb;Verbosity=3;");
        c.setConnectionProperty("KerberosSPN", "linear.example");
        assertThrows(GSSException.class, c::run);
        String out = ConnectionUtils.getHandle(c).getContext().getLogger().getOutput();
        assertTrue(out.contains("[3|AUTHENTICATION] GSSException"), out);
        assertNull(ConnectionUtils.getHandle(c).getContext().getProperty("kerberostoken"));
        c.close();
    }
}
