package ElreTra;

import java.nio.file.Paths;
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
        info.put("MarketingCategory", "Project Management");
        info.put("DataSyncCategory", "Project Management");
        info.put("RealDB", "Linear");
        info.put("Environment", "Java " + System.getProperty("java.version"));
        info.put("Location", location());
        for (String none : new String[] { "EnterpriseHubVersion", "AppCfg", "DataSyncVersion", "License" }) {
            info.put(none, "");
        }
    }

    private ProductInfo() {
    }

    /**
     * Returns the named item, or null when the product has none. "Lang" is the language set in
     * Localization, "NodeId" this machine's node id.
     */
    public static String get(String name) {
        if ("Lang".equals(name)) {
            return Localization.getLanguage();
        }
        return "NodeId".equals(name) ? MachineInfo.getNodeId() : info.get(name);
    }

    /** The folder or jar the driver is loaded from. */
    private static String location() {
        try {
            return Paths.get(ProductInfo.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
