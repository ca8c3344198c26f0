package ElreTra;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.OffsetDateTime;

/**
 * A connection's log: lines at or below its verbosity are added to the Logfile, each with the
 * time, level and category.
 */
public class ConnectionLogger {
    private final String path;
    private final int verbosity;

    public ConnectionLogger(String path, int verbosity) {
        this.path = path;
        this.verbosity = verbosity;
    }

    /** Writes the message, its {0}, {1}, ... replaced by the arguments. */
    public void log(int level, LogCategory category, String message, Object[] args) {
        if (level > verbosity) {
            return;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(path, true))) {
            out.println(OffsetDateTime.now() + " [" + level + "|" + category + "] " + SettingsUtils.format(message, args));
        } catch (IOException e) {
            // a log that can't be written must not fail the connection
        }
    }

    public void logException(int level, LogCategory category, Exception ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        log(level, category, "{0}", new Object[] { trace });
    }
}
