package ElreTra;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Makes the SchemaLoader for a connection's settings: where Tables or Views list names, only those
 * tables or views are kept.
 */
public final class SchemaLoaderFactory {
    private SchemaLoaderFactory() {
    }

    public static SchemaLoader create(ConnectionContext settings) {
        return new SchemaLoader(names(settings == null ? null : settings.getProperty("tables")),
                names(settings == null ? null : settings.getProperty("views")));
    }

    private static Set<String> names(String list) {
        if (SettingsUtils.isEmpty(list)) {
            return null;
        }
        Set<String> names = new HashSet<>();
        Arrays.stream(list.split(",")).map(String::trim).filter(n -> !n.isEmpty()).forEach(n -> names.add(SettingsUtils.toIndexKey(n)));
        return names;
    }
}
