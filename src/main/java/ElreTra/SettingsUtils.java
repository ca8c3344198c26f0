package ElreTra;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Small helpers for text, values and files that the core shares.
 */
public final class SettingsUtils {
    public static final String NEWLINE = System.lineSeparator();

    private SettingsUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** "true", "yes", "on" and "1" (any case) are true; an empty value gives the default. */
    public static boolean toBoolean(String value, boolean defaultValue) {
        if (isEmpty(value)) {
            return defaultValue;
        }
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on") || v.equals("1");
    }

    /** The exception's message, or its class name when it has none. */
    public static String getMessage(Throwable t) {
        String message = t.getMessage();
        return isEmpty(message) ? t.getClass().getName() : message;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }

    public static String combinePath(String folder, String name) {
        return new File(folder, name).getPath();
    }

    /** Decodes UTF-8 bytes; null gives "". */
    public static String toText(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /** The pattern with {0}, {1}, ... replaced by the arguments as text; quotes are kept as they are. */
    public static String format(String pattern, Object[] args) {
        String text = pattern;
        for (int i = 0; args != null && i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return text;
    }

    /** The value, or the default when the value is null or empty. */
    public static String defaultIfEmpty(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    /** The value as an int, or the default when it is empty or not a number. */
    public static int toInt(String value, int defaultValue) {
        try {
            return isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String getSystemProperty(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    /** The first throwable of the cause chain (the throwable itself included) of the type, or null. */
    public static Throwable findCause(Throwable t, Class<?> type) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (type.isInstance(c)) {
                return c;
            }
        }
        return null;
    }

    public static String encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** The text's UTF-8 bytes in Base64. */
    public static String encodeBase64String(String text) {
        return encodeBase64(text.getBytes(StandardCharsets.UTF_8));
    }
}
