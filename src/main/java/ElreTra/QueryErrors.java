package ElreTra;

/**
 * Creates the QueryExceptions of the SQL engine from message patterns (see SettingsUtils.format).
 */
public final class QueryErrors {
    private QueryErrors() {
    }

    public static QueryException create(String message, Object... args) {
        return new QueryException("QUERY", SettingsUtils.format(message, args));
    }
}
