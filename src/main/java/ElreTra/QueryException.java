package ElreTra;

/**
 * An error of the query engine, with the error code it was raised under.
 */
public class QueryException extends DriverException {
    private final String code;

    public QueryException(String code, String message) {
        this(code, message, null);
    }

    public QueryException(String code, String message, Throwable cause) {
        super(null, message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
