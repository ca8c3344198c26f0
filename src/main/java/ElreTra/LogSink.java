package ElreTra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Where log lines go, shared by every handle of the same target (LogHandle keeps the registry):
 * a file (type 1, rotated by size), standard output (2, "STDOUT://"), kept in memory for
 * getOutput (3, "SINKEVENT://name"), java.util.logging (4, "JAVALOG://logger name"), or the logger
 * factory given to LinearDriver.setCustomizedLoggerFactory (5, "CUSTOM://log name").
 */
public class LogSink {
    private final String uri;
    private final String location;
    private final int type;
    private final StringBuilder output = new StringBuilder();
    private String instanceName;
    private int eventNumber;
    private int references;
    private boolean closing;
    private boolean closed;
    private PrintWriter writer;
    private long maxFileSize;
    private int maxFileCount = -1;

    public LogSink(String uri, String location, int type) {
        this.uri = uri;
        this.location = location;
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setInstanceName(String name) {
        this.instanceName = name;
    }

    /** The number the sink's first line gets; each line after it is numbered one higher (-1: no numbers). */
    public void setStartEventNumber(int number) {
        this.eventNumber = number;
    }

    /** A file sink starts a new file past maxFileSize bytes (0: never) and keeps maxFileCount old ones (-1: all). */
    public synchronized void setLimits(long maxFileSize, int maxFileCount) {
        this.maxFileSize = maxFileSize;
        this.maxFileCount = maxFileCount;
    }

    public synchronized void acquire() {
        references++;
    }

    /** Drops one handle's use; returns the uses left. */
    public synchronized int releaseReference() {
        return --references;
    }

    public synchronized int getReferenceCount() {
        return references;
    }

    public synchronized boolean isClosing() {
        return closing;
    }

    /** A file or standard output sink holds an open stream that closing must release. */
    public boolean isActive() {
        return type == 1 || type == 2;
    }

    public synchronized boolean isEnabled() {
        return !closed;
    }

    public synchronized String getOutput() {
        return output.toString();
    }

    public void write(String msg) {
        line(msg);
    }

    public void write(LogRecord msg) {
        line(msg.toString());
    }

    public void write(LogMessage msg) {
        line(msg.toString());
    }

    /** Writes the message with {0}, {1}, ... filled from params; with filter, line breaks in params become spaces. */
    public void write(int level, String msg, String[] params, boolean filter) {
        Object[] args = params;
        if (filter && params != null) {
            args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = params[i] == null ? null : params[i].replaceAll("[\r\n]+", " ");
            }
        }
        line(SettingsUtils.format(msg, args));
    }

    public void warn(String msg) {
        line("WARNING: " + msg);
    }

    public void error(String msg) {
        line("ERROR: " + msg);
    }

    private synchronized void line(String text) {
        if (closed) {
            return;
        }
        String line = (eventNumber < 0 ? "" : eventNumber++ + " ") + text;
        try {
            switch (type) {
                case 1:
                    rotateFor(line.length() + 1);
                    if (writer == null) {
                        writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(location, true), StandardCharsets.UTF_8));
                        writer.println("Log opened for " + instanceName);
                    }
                    writer.println(line);
                    writer.flush();
                    break;
                case 2:
                    System.out.println(line);
                    break;
                case 3:
                    output.append(line).append(SettingsUtils.NEWLINE);
                    break;
                case 4:
                    java.util.logging.Logger.getLogger(location.substring("JAVALOG://".length())).info(line);
                    break;
                default:
                    LoggerFactoryAdapter factory = ProviderRegistry.getLoggerFactory();
                    if (factory != null) {
                        factory.log(location.substring("CUSTOM://".length()), line);
                    }
            }
        } catch (Exception e) {
            // a log that can't be written must not fail the work being logged
        }
    }

    /**
     * Before a line of the given length: past the size limit, the file moves to its name with the
     * date and time appended (and a number where that name is taken), so the names sort by age;
     * past maxFileCount old files, the oldest go.
     */
    private void rotateFor(int length) throws IOException {
        File file = new File(location);
        if (maxFileSize <= 0 || file.length() + length <= maxFileSize || file.length() == 0) {
            return;
        }
        if (writer != null) {
            writer.close();
            writer = null;
        }
        String stamp = location + "." + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        File to = new File(stamp);
        for (int n = 1; to.exists(); n++) {
            to = new File(stamp + String.format("-%03d", n));
        }
        if (!file.renameTo(to)) {
            throw new IOException("Unable to rotate " + file);
        }
        File[] old = file.getParentFile().listFiles((dir, name) -> name.startsWith(file.getName() + "."));
        Arrays.sort(old);
        for (int i = 0; maxFileCount >= 0 && i < old.length - maxFileCount; i++) {
            old[i].delete();
        }
    }

    public synchronized void flush() {
        if (writer != null) {
            writer.flush();
        }
    }

    public void close() {
        synchronized (this) {
            closing = true;
            if (writer != null) {
                writer.close();
                writer = null;
            }
            closed = true;
        }
    }
}
