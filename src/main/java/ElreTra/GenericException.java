package ElreTra;

/**
 * A QueryException that stands for a generic error (ErrorFactory.isGenericError), known by its class.
 */
public class GenericException extends QueryException {
    public GenericException(String code, String message) {
        super(code, message);
    }
}
