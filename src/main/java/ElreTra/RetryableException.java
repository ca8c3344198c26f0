package ElreTra;

/**
 * A QueryException that stands for an error after which the operation may be tried again (ErrorFactory.isRetryable), known by its class.
 */
public class RetryableException extends QueryException {
    public RetryableException(String code, String message) {
        super(code, message);
    }
}
