package ElreTra;

/**
 * A QueryException that stands for an error that aborts the operation (ErrorFactory.isAbortable), known by its class.
 */
public class AbortableException extends QueryException {
    public AbortableException(String code, String message) {
        super(code, message);
    }
}
