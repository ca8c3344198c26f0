package ElreTra;

/**
 * An error raised by the driver's core, with the category it belongs to.
 */
public class DriverException extends Exception {
    protected ErrorCategory category;

    public DriverException(ErrorCategory category, String message, Throwable cause) {
        super(message, cause);
        this.category = category;
    }

    public ErrorCategory getCategory() {
        return category;
    }
}
