package ElreTra;

/**
 * The module a log line belongs to (LogModules picks the ones written).
 */
public enum LogCategory {
    AUTHENTICATION, CONNECTION, EXECUTE, QUERY, REQUEST
}
