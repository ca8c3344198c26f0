package ElreTra;

import java.util.Map;
import java.util.TreeMap;

/**
 * A row of output values by column name (any case).
 */
public class ResultRow {
    private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public void put(String name, String value) {
        values.put(name, value);
    }

    public String get(String name) {
        return values.get(name);
    }

    public Map<String, String> getValues() {
        return values;
    }
}
