package ElreTra;

import java.time.OffsetDateTime;

/**
 * One line of a log: when, at which level, in which category, and what.
 */
public class LogRecord {
    private final OffsetDateTime time = OffsetDateTime.now();
    private final int level;
    private final LogCategory category;
    private final String message;

    public LogRecord(int level, LogCategory category, String message) {
        this.level = level;
        this.category = category;
        this.message = message;
    }

    @Override
    public String toString() {
        return time + " [" + level + "|" + category + "] " + message;
    }
}
