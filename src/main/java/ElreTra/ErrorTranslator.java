package ElreTra;

/**
 * Turns any exception into the driver's ContextException, keeping the original as its cause.
 */
public final class ErrorTranslator {
    private ErrorTranslator() {
    }

    public static ContextException translate(Throwable t) {
        return ErrorFactory.toContextException(t);
    }
}
