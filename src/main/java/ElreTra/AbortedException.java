package ElreTra;

/**
 * A QueryException that stands for an aborted operation (ErrorFactory.isAborted), known by its class.
 */
public class AbortedException extends QueryException {
    public AbortedException(String code, String message) {
        super(code, message);
    }
}
