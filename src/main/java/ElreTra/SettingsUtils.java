package ElreTra;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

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

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    /** Null-safe, case-sensitive equality. */
    public static boolean textEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String s, String part, boolean ignoreCase) {
        if (s == null || part == null) {
            return false;
        }
        return ignoreCase ? s.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)) : s.contains(part);
    }

    /** Whether the list holds the item. */
    public static boolean contains(String[] items, String item, boolean ignoreCase) {
        for (String i : items) {
            if (ignoreCase ? equalsIgnoreCase(i, item) : textEquals(i, item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s != null && prefix != null && s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return s != null && suffix != null && s.length() >= suffix.length()
                && s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** Whether the comma-separated list holds the item (any case). */
    public static boolean existsIn(String list, String item) {
        return list != null && item != null && contains(list.split(","), item.trim(), true);
    }

    /**
     * Whether the value matches the pattern as SQL's LIKE does, in any case: % stands for any text,
     * _ for one character, and \ makes the next character plain.
     */
    public static boolean matches(String pattern, String value) {
        if (pattern == null || value == null) {
            return false;
        }
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) {
                re.append(java.util.regex.Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (c == '%') {
                re.append(".*");
            } else if (c == '_') {
                re.append('.');
            } else {
                re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        return java.util.regex.Pattern.compile(re.toString(), java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL)
                .matcher(value).matches();
    }

    /** The key a name is indexed under, so that lookups ignore case. */
    public static String toIndexKey(String s) {
        return s.toUpperCase(Locale.ROOT);
    }

    /** The form names are ordered by: lower case, so that '_' sorts before letters. */
    public static String toComparable(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    public static String join(String separator, List<String> items) {
        return String.join(separator, items);
    }

    /** The parts of the text between the separators; without the empty ones when asked. */
    public static String[] split(String s, boolean removeEmpty, char separator) {
        List<String> parts = new ArrayList<>(Arrays.asList(s.split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1)));
        if (removeEmpty) {
            parts.removeIf(String::isEmpty);
        }
        return parts.toArray(new String[0]);
    }

    /** Joins with ';' (a list of names and values whose values hold no ';'). */
    public static String join(List<String> items) {
        return join(";", items);
    }

    /** The map's keys in sorted order, so that what is built from them is always the same. */
    public static Enumeration<String> keys(Map<String, String> map) {
        return Collections.enumeration(new TreeSet<>(map.keySet()));
    }

    /** The name without spaces and underscores, in lower case ("Conn_1 A" gives "conn1a"); null gives "". */
    public static String normalizeName(String name) {
        return name == null ? "" : name.replace(" ", "").replace("_", "").toLowerCase();
    }

    /** The text's UTF-8 bytes in Base64. */
    public static String encodeBase64String(String text) {
        return encodeBase64(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String booleanToString(boolean value) {
        return String.valueOf(value);
    }

    /** The text without the white space around it; null stays null. */
    public static String strip(String s) {
        return s == null ? null : s.trim();
    }

    /** The parts between the separators, empty ones included. */
    public static String[] split(String s, String separator) {
        return s.split(java.util.regex.Pattern.quote(separator), -1);
    }

    /** Adds the text as a quoted string: in double quotes with JSON's escapes, or in single quotes. */
    public static void appendQuoted(String text, boolean doubleQuotes, StringBuilder out) {
        out.append(doubleQuotes ? new com.google.gson.JsonPrimitive(text).toString() : "'" + text.replace("'", "\\'") + "'");
    }
}
