package ElreTra;

import java.util.HashMap;
import java.util.Map;

/**
 * The product's fixed information: names, version, build and links.
 */
public final class ProductInfo {
    public static final String productCode = "LNJ";
    public static final String buildNumber = "9839";
    public static final String exeName = "cdata.jdbc.linear";

    private static final Map<String, String> info = new HashMap<>();

    static {
        info.put("Product", "Acme JDBC Driver for Linear 2026");
        info.put("Version", "26.0." + buildNumber + ".0");
        info.put("Datasource", "Linear");
        info.put("SKU", "LNJA-A");
        info.put("HelpURL", "https://www.acme.example/help/linear/jdbc");
    }

    private ProductInfo() {
    }

    /** Returns the named item, or null when the product has none. */
    public static String get(String name) {
        return info.get(name);
    }
}
