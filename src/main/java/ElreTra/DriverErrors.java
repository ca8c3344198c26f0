package ElreTra;

/**
 * Creates DriverExceptions from message patterns. A pattern's {0}, {1}, ... are replaced by the
 * arguments as text; quotes in the pattern are kept as they are.
 */
public final class DriverErrors {
    private DriverErrors() {
    }

    public static DriverException create(ErrorCategory category, String message) {
        return create(category, null, message, null);
    }

    public static DriverException create(ErrorCategory category, String message, Object[] args) {
        return create(category, null, message, args);
    }

    public static DriverException create(ErrorCategory category, Throwable cause, String message, Object[] args) {
        String text = message;
        for (int i = 0; args != null && i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return new DriverException(category, text, cause);
    }
}
