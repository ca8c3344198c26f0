package ElreTra;

/**
 * A configuration request: "Name=Value" sets Name, a bare "Name" asks for its value.
 */
class ConfigSetting {
    private final String name;
    private final String value;

    ConfigSetting(String setting) {
        int eq = setting.indexOf('=');
        name = (eq < 0 ? setting : setting.substring(0, eq)).trim();
        value = eq < 0 ? null : setting.substring(eq + 1);
    }

    boolean hasName(String other) {
        return name.equalsIgnoreCase(other);
    }

    boolean isQuery() {
        return value == null;
    }

    String getValue() {
        return value;
    }

    boolean getBooleanValue() {
        return Boolean.parseBoolean(value.trim());
    }
}
