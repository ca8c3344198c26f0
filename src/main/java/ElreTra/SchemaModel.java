package ElreTra;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the answer to the introspection query: its handlers see the whole response (errors), and
 * the schema under /json/data/__schema becomes the Result, the service's types by name.
 */
public class SchemaModel {
    public enum Kind { SCALAR, OBJECT, INTERFACE, UNION, ENUM, INPUT_OBJECT, LIST, NON_NULL }

    private final List<CaptureHandler> handlers = new ArrayList<>();
    private Result result;

    public void addHandler(CaptureHandler handler) {
        handlers.add(handler);
    }

    /** Reads a response document. */
    public void read(JsonElement document) {
        for (CaptureHandler h : handlers) {
            h.capture(document);
        }
        List<JsonElement> schema = PathList.select(document, "/json/data/__schema");
        if (!schema.isEmpty() && schema.get(0).isJsonObject()) {
            result = new Result(schema.get(0).getAsJsonObject());
        }
    }

    /** The schema read, or null when the response had none. */
    public Result getResult() {
        return result;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement e = o.get(name);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(i -> items.add(i.getAsJsonObject()));
        }
        return items;
    }

    /** The service's schema: its types and which of them are the query and mutation roots. */
    public static class Result {
        private final Map<String, Type> types = new LinkedHashMap<>();
        private final String queryTypeName;
        private final String mutationTypeName;

        public Result(JsonObject schema) {
            queryTypeName = text(schema.has("queryType") && schema.get("queryType").isJsonObject() ? schema.getAsJsonObject("queryType") : null, "name");
            mutationTypeName = text(schema.has("mutationType") && schema.get("mutationType").isJsonObject() ? schema.getAsJsonObject("mutationType") : null, "name");
            for (JsonObject t : list(schema, "types")) {
                Type type = new Type(t);
                types.put(type.getName(), type);
            }
        }

        public Type getQueryType() {
            return getType(queryTypeName);
        }

        public Type getMutationType() {
            return getType(mutationTypeName);
        }

        /** The type of the name, of any kind, or null. */
        public Type getType(String name) {
            return name == null ? null : types.get(name);
        }

        public Type getInputType(String name) {
            return ofKind(name, Kind.INPUT_OBJECT);
        }

        public Type getEnumType(String name) {
            return ofKind(name, Kind.ENUM);
        }

        /**
         * The record type of a connection type (the type of its nodes, or of its edges' node); null
         * for any other type, a plain object included.
         */
        public Type getObjectType(String name) {
            Type connection = ofKind(name, Kind.OBJECT);
            Field nodes = connection == null ? null : connection.getField("nodes");
            if (nodes != null && nodes.getType().isList() && nodes.getType().isObject()) {
                return getType(nodes.getType().getName());
            }
            Field edges = connection == null ? null : connection.getField("edges");
            Type edge = edges != null && edges.getType().isList() ? ofKind(edges.getType().getName(), Kind.OBJECT) : null;
            Field node = edge == null ? null : edge.getField("node");
            return node != null && node.getType().isObject() ? getType(node.getType().getName()) : null;
        }

        private Type ofKind(String name, Kind kind) {
            Type t = getType(name);
            return t != null && t.getKind() == kind ? t : null;
        }
    }

    public static class Type {
        private final String name;
        private final Kind kind;
        private final ArrayList<Field> fields = new ArrayList<>();
        private final ArrayList<Argument> inputFields = new ArrayList<>();
        private final ArrayList<EnumValue> enumValues = new ArrayList<>();

        Type(JsonObject t) {
            name = text(t, "name");
            kind = Kind.valueOf(text(t, "kind"));
            list(t, "fields").forEach(f -> fields.add(new Field(f)));
            list(t, "inputFields").forEach(f -> inputFields.add(new Argument(f)));
            list(t, "enumValues").forEach(v -> enumValues.add(new EnumValue(text(v, "name"))));
        }

        public String getName() {
            return name;
        }

        public Kind getKind() {
            return kind;
        }

        public ArrayList<Field> getFields() {
            return fields;
        }

        public Field getField(String fieldName) {
            for (Field f : fields) {
                if (f.getName().equals(fieldName)) {
                    return f;
                }
            }
            return null;
        }

        public ArrayList<Argument> getInputFields() {
            return inputFields;
        }

        public ArrayList<EnumValue> getEnumValues() {
            return enumValues;
        }
    }

    /** A field of an object type, with its arguments. */
    public static class Field {
        private final String name;
        private final String description;
        private final TypeRef type;
        private final ArrayList<Argument> arguments = new ArrayList<>();

        Field(JsonObject f) {
            name = text(f, "name");
            description = text(f, "description");
            type = new TypeRef(f.getAsJsonObject("type"));
            list(f, "args").forEach(a -> arguments.add(new Argument(a)));
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public TypeRef getType() {
            return type;
        }

        public ArrayList<Argument> getArguments() {
            return arguments;
        }
    }

    /** An argument of a field or a field of an input type. */
    public static class Argument {
        private final String name;
        private final String description;
        private final TypeRef type;

        Argument(JsonObject a) {
            name = text(a, "name");
            description = text(a, "description");
            type = new TypeRef(a.getAsJsonObject("type"));
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public TypeRef getType() {
            return type;
        }
    }

    public static class EnumValue {
        private final String name;

        EnumValue(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** A type as a field or argument refers to it: a named type wrapped in lists and non-nulls. */
    public static class TypeRef {
        private final Kind kind;
        private final String name;
        private final TypeRef ofType;

        TypeRef(JsonObject t) {
            kind = Kind.valueOf(text(t, "kind"));
            name = text(t, "name");
            JsonElement of = t.get("ofType");
            ofType = of != null && of.isJsonObject() ? new TypeRef(of.getAsJsonObject()) : null;
        }

        private TypeRef base() {
            return ofType == null ? this : ofType.base();
        }

        /** The name of the named type inside the wrappers. */
        public String getName() {
            return base().name;
        }

        /** The named type's name when it is of the kind, else null. */
        public String resolveName(Kind k) {
            return base().kind == k ? base().name : null;
        }

        public boolean isList() {
            return kind == Kind.LIST || ofType != null && ofType.isList();
        }

        public boolean isNonNull() {
            return kind == Kind.NON_NULL;
        }

        public boolean isScalar() {
            return base().kind == Kind.SCALAR;
        }

        public boolean isObject() {
            return base().kind == Kind.OBJECT;
        }

        /** The type as GraphQL writes it, such as [String!]!. */
        @Override
        public String toString() {
            return kind == Kind.NON_NULL ? ofType + "!" : kind == Kind.LIST ? "[" + ofType + "]" : name;
        }
    }
}
