/*
 * Joins the product name, version, build number and data source from ProductInfo into four lines
 * separated by SettingsUtils.NEWLINE, with none after the last line.
 */
package ElreTra;

/**
 * Describes the driver for the tool's summary option.
 */
public final class DriverInfo {
    private DriverInfo() {
    }

    public static String getSummary() {
        return "Product: " + ProductInfo.get("Product") + SettingsUtils.NEWLINE
                + "Version: " + ProductInfo.get("Version") + SettingsUtils.NEWLINE
                + "Build: " + ProductInfo.buildNumber + SettingsUtils.NEWLINE
                + "Data Source: " + ProductInfo.get("Datasource");
    }
}
