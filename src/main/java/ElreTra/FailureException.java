package ElreTra;

/**
 * A QueryException that stands for a failure (ErrorFactory.isFailure), known by its class.
 */
public class FailureException extends QueryException {
    public FailureException(String code, String message) {
        super(code, message);
    }
}
