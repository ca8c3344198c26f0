package ElreTra;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A column as the schema builders describe it, before SchemaWriter writes it: its collection, name,
 * scalar type (string, int, double, boolean, date, datetime, ...), key and required flags, and its
 * attributes (other:relativePath, other:filter, IsInsertable, ...).
 */
public class ColumnDefinition {
    String sourceName;
    String namespace;
    String collection;
    String name;
    String scalarType;
    boolean primaryKey;
    boolean required;
    boolean writable;
    boolean filterable;
    String description;
    String notes;
    final Map<String, String> attributes = new LinkedHashMap<>();

    public static class Builder {
        private final ColumnDefinition d = new ColumnDefinition();

        public Builder sourceName(String v) {
            d.sourceName = v;
            return this;
        }

        public Builder namespace(String v) {
            d.namespace = v;
            return this;
        }

        public Builder collection(String v) {
            d.collection = v;
            return this;
        }

        public Builder name(String v) {
            d.name = v;
            return this;
        }

        public Builder scalarType(String v) {
            d.scalarType = v;
            return this;
        }

        public Builder primaryKey(boolean v) {
            d.primaryKey = v;
            return this;
        }

        /** The column always has a value (its GraphQL type is non-null). */
        public Builder required(boolean v) {
            d.required = v;
            return this;
        }

        /** The column is written as it is, with no mutation input behind it. */
        public Builder writable(boolean v) {
            d.writable = v;
            return this;
        }

        public Builder filterable(boolean v) {
            d.filterable = v;
            return this;
        }

        public Builder description(String v) {
            d.description = v;
            return this;
        }

        /** What the column refers to, such as Team.id. */
        public Builder notes(String v) {
            d.notes = v;
            return this;
        }

        public Builder attribute(String key, String value) {
            d.attributes.put(key, value);
            return this;
        }

        public ColumnDefinition build() {
            return d;
        }
    }
}
