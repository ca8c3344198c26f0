package ElreTra;

import java.io.File;
import java.nio.charset.StandardCharsets;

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
}
