package ElreTra;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The parsed command line: the flag options that were given and the named values, both matched
 * without regard to case.
 */
public class CommandLine implements CommandArgs {
    private final Set<String> options = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    void addOption(String option) {
        options.add(option);
    }

    void setValue(String name, String value) {
        values.put(name, value);
    }

    public boolean hasOption(String option) {
        return options.contains(option);
    }

    public String getValue(String name) {
        return values.get(name);
    }
}
