/*
 * Builds DriverExceptions in a category: the shorter overloads pass a null cause, and the
 * two-argument one also null arguments, to the four-argument form, which formats the message with
 * SettingsUtils.format.
 */
package ElreTra;

/**
 * Creates DriverExceptions from message patterns (see SettingsUtils.format).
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
        return new DriverException(category, SettingsUtils.format(message, args), cause);
    }
}
