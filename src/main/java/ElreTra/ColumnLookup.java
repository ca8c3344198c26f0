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

    /** How the right side of a condition is given: a value, a list of values, or NULL. */
    public enum ValueType { VALUE, LIST, NULL }

    /** The column of the name (any case); null when there is none. */
    public static ColumnInfo findColumnByName(String name, QueryConfig columns) {
        return findColumn(null, name, columns);
    }

    /**
     * The column of the name in the table: one of the table, or one that refers to table.name
     * (its Notes, as a relation table's issueId refers to Issue.id); any table when null.
     */
    public static ColumnInfo findColumn(String table, String name, QueryConfig columns) {
        for (int i = 0; i < columns.getCount(); i++) {
            ColumnInfo c = columns.getColumn(i);
            if (table == null || SettingsUtils.equalsIgnoreCase(table, c.getTableName()) ? SettingsUtils.equalsIgnoreCase(name, c.getName())
                    : SettingsUtils.equalsIgnoreCase(table + "." + name, c.getProperty("Notes"))) {
                return c;
            }
        }
        return null;
    }

    /** The connection's table of the name; null (or, when required, an error) when there is none. */
    public static TableInfo resolveTable(QueryContext context, String catalog, String schema, String table, boolean required, boolean includeViews)
            throws QueryException {
        TableInfo t;
        try {
            t = SchemaLoader.forConnection(context.getSession()).getTable(catalog, schema, table);
        } catch (QueryException e) {
            throw e;
        } catch (Exception e) {
            throw new QueryException("SCHEMA", SettingsUtils.getMessage(e), e);
        }
        if (t != null && !includeViews && "VIEW".equals(t.getType())) {
            t = null;
        }
        if (t == null && required) {
            throw QueryErrors.create("Unknown table '{0}'.", table);
        }
        return t;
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
