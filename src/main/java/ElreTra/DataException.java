package ElreTra;

/**
 * A QueryException that stands for a data error (ErrorFactory.isDataError), known by its class.
 */
public class DataException extends QueryException {
    public DataException(String code, String message) {
        super(code, message);
    }
}
