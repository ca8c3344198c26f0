package ElreTra;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The products the driver serves: "jdbc", and the aliases that may prefix a URL
 * (alias:jdbc:linear:...). Their connection property definitions ship in ConnectionProperties.tsv.
 */
public final class ProductRegistry {
    public static final String[] aliases = { "jdbc", "sync", "cloudhub", "enterprisehub" };

    private static final List<String[]> definitions = load();

    private ProductRegistry() {
    }

    /** A new cursor over the product's definitions, or null for a product the driver doesn't serve. */
    public static PropertyDefinitions getDefinitions(String product) {
        return Arrays.stream(aliases).anyMatch(a -> a.equalsIgnoreCase(product)) ? new PropertyDefinitions(definitions) : null;
    }

    private static List<String[]> load() {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                ProductRegistry.class.getResourceAsStream("ConnectionProperties.tsv"), StandardCharsets.UTF_8))) {
            r.readLine();
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t", 18));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }
}
