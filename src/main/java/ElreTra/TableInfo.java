/*
 * Holds one table's or view's identifying fields, which are fixed at construction, together with a
 * map of named string options that callers set and read by key afterwards.
 */
package ElreTra;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table or view: its catalog, schema, name, type (TABLE or VIEW), description, and its options
 * (other:possiblePaths, other:paginationObjects, the mutations, ...).
 */
public class TableInfo {
    private final String catalog;
    private final String schema;
    private final String name;
    private final String type;
    private final String description;
    /**
     * Insertion-ordered: setting a key that already exists replaces its value but keeps the key in
     * its first position, so iteration follows the order in which options were first added.
     */
    private final Map<String, String> properties = new LinkedHashMap<>();

    public TableInfo(String catalog, String schema, String name, String type, String description) {
        this.catalog = catalog;
        this.schema = schema;
        this.name = name;
        this.type = type;
        this.description = description;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getSchema() {
        return schema;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * Returns the live map, not a copy, so changes made through it show up in getProperty.
     */
    public Map<String, String> getProperties() {
        return properties;
    }
}
