package ElreTra;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * A connection's log, written through LogHandle to the Logfile target. A line is written when its
 * level is at most Verbosity (1: the connection and errors, 2: the statements, 3: the GraphQL
 * requests and responses, 4 and 5: more detail) and, when LogModules names categories, its
 * category is one of them. MaxLogFileSize (bytes, or with KB, MB or GB) and MaxLogFileCount set
 * the rotation of a log file.
 */
public class ConnectionLogger {
    private final LogHandle handle;
    private final Set<String> modules = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    public ConnectionLogger(ConnectionContext context, String connectionId) {
        this.handle = LogHandle.create(context.getProperty("logfile"), SettingsUtils.toInt(context.getProperty("verbosity"), 1),
                connectionId);
        this.handle.setLimits(toBytes(context.getProperty("maxlogfilesize")), SettingsUtils.toInt(context.getProperty("maxlogfilecount"), -1));
        String names = context.getProperty("logmodules");
        if (!SettingsUtils.isEmpty(names)) {
            modules.addAll(Arrays.asList(names.trim().split("\\s*[;,]\\s*")));
        }
    }

    /** "100MB", "10 KB", "2GB" or a number of bytes; empty or unreadable: no limit (0). */
    static long toBytes(String size) {
        if (SettingsUtils.isEmpty(size)) {
            return 0;
        }
        String s = size.trim().toUpperCase();
        long unit = s.endsWith("GB") ? 1L << 30 : s.endsWith("MB") ? 1L << 20 : s.endsWith("KB") ? 1L << 10 : 1;
        String digits = unit == 1 ? s.replaceAll("B$", "") : s.substring(0, s.length() - 2);
        return SettingsUtils.toInt(digits.trim(), 0) * unit;
    }

    /** Writes the message, its {0}, {1}, ... replaced by the arguments. */
    public void log(int level, LogCategory category, String message, Object[] args) {
        if (level <= handle.getLevel() && (modules.isEmpty() || modules.contains(category.name()))) {
            handle.write(new LogRecord(level, category, SettingsUtils.format(message, args)));
        }
    }

    public void logException(int level, LogCategory category, Exception ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        log(level, category, "{0}", new Object[] { trace.toString().trim() });
    }

    /** The log's text where the target keeps it (SINKEVENT://). */
    public String getOutput() {
        return handle.getOutput();
    }

    /** Detaches from the log target, which closes when no connection uses it any more. */
    public void close() {
        handle.close();
    }
}
