package ElreTra;

import java.util.Hashtable;
import java.util.Map;

/**
 * Looks up values by name: in a connection's kept values (get, set), and in connection strings:
 * it reads connection strings: name=value pairs separated by ';'. A value may be quoted with " or ',
 * and then holds ';' and '=' as they are; a doubled quote inside stands for one quote.
 */
public final class ColumnLookup {
    private ColumnLookup() {
    }

    public static Hashtable<String, String> parse(String connectionString) throws DriverException {
        Hashtable<String, String> props = new Hashtable<>();
        String s = connectionString == null ? "" : connectionString;
        int i = 0;
        while (i < s.length()) {
            int eq = s.indexOf('=', i);
            int semi = s.indexOf(';', i);
            if (eq < 0 || (semi >= 0 && semi < eq)) {
                if (!s.substring(i, semi < 0 ? s.length() : semi).trim().isEmpty()) {
                    throw DriverErrors.create(ErrorCategory.CORE, "Invalid connection string near '{0}': a name needs a value.",
                            new Object[] { s.substring(i, semi < 0 ? s.length() : semi).trim() });
                }
                i = semi < 0 ? s.length() : semi + 1;
                continue;
            }
            String name = s.substring(i, eq).trim();
            StringBuilder value = new StringBuilder();
            int j = eq + 1;
            while (j < s.length() && s.charAt(j) == ' ') {
                j++;
            }
            if (j < s.length() && (s.charAt(j) == '"' || s.charAt(j) == '\'')) {
                char quote = s.charAt(j++);
                while (true) {
                    if (j >= s.length()) {
                        throw DriverErrors.create(ErrorCategory.CORE, "Invalid connection string: the value of '{0}' has no closing quote.",
                                new Object[] { name });
                    }
                    char c = s.charAt(j++);
                    if (c == quote && j < s.length() && s.charAt(j) == quote) {
                        value.append(quote);
                        j++;
                    } else if (c == quote) {
                        break;
                    } else {
                        value.append(c);
                    }
                }
                int end = s.indexOf(';', j);
                j = end < 0 ? s.length() : end;
            } else {
                int end = s.indexOf(';', j);
                value.append(s, j, end < 0 ? s.length() : end);
                j = end < 0 ? s.length() : end;
            }
            props.put(name, value.toString());
            i = j + 1;
        }
        return props;
    }

    /** The value kept under the name, or null. */
    public static Object get(Map<String, Object> values, String name) {
        return values.get(name);
    }

    /** Keeps the value under the name; null removes it. */
    public static void set(Map<String, Object> values, String name, Object value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }
}
