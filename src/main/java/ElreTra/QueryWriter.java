package ElreTra;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text of a GraphQL query as a tree of fields named by their paths ("issues/edges/node/id").
 * Arguments go on a field's path; those on "/" declare the query's variables ("$filter", type).
 */
public class QueryWriter {
    private final Map<String, QueryWriter> fields = new LinkedHashMap<>();
    private final Map<String, String> arguments = new LinkedHashMap<>();

    /** Adds the field and those on its way. */
    public void addField(String path) {
        node(path);
    }

    /**
     * Sets the argument of the field at the path. A second filter variable on a field joins the
     * first with "and", since a field takes one filter.
     */
    public void addArgument(String path, String name, String value) {
        Map<String, String> args = node(path).arguments;
        String old = args.get(name) == null ? null : args.get(name).replaceAll("^\\{and: \\[|\\]\\}$", "");
        if (name.equals("filter") && old != null && !Arrays.asList(old.split(", ")).contains(value)) {
            args.put(name, "{and: [" + old + ", " + value + "]}");
        } else if (old == null || !name.equals("filter")) {
            args.put(name, value);
        }
    }

    private QueryWriter node(String path) {
        QueryWriter node = this;
        for (String step : path.split("/")) {
            if (!step.isEmpty()) {
                node = node.fields.computeIfAbsent(step, k -> new QueryWriter());
            }
        }
        return node;
    }

    /** The query text. Variables joined in an "and" list are declared non-null, as list items must be. */
    public String toText() {
        java.util.Set<String> joined = new java.util.HashSet<>();
        collectJoined(joined);
        joined.forEach(v -> arguments.computeIfPresent(v, (k, type) -> type.endsWith("!") ? type : type + "!"));
        StringBuilder out = new StringBuilder("query");
        arguments(out);
        return fields(out.append(' ')).toString();
    }

    private void collectJoined(java.util.Set<String> joined) {
        String filter = arguments.get("filter");
        if (filter != null && filter.startsWith("{and: [")) {
            joined.addAll(Arrays.asList(filter.replaceAll("^\\{and: \\[|\\]\\}$", "").split(", ")));
        }
        fields.values().forEach(f -> f.collectJoined(joined));
    }

    private StringBuilder fields(StringBuilder out) {
        out.append('{');
        fields.forEach((name, field) -> {
            out.append(' ').append(name);
            field.arguments(out);
            if (!field.fields.isEmpty()) {
                field.fields(out.append(' '));
            }
        });
        return out.append(" }");
    }

    private void arguments(StringBuilder out) {
        if (!arguments.isEmpty()) {
            StringBuilder list = new StringBuilder();
            arguments.forEach((k, v) -> list.append(list.length() == 0 ? "" : ", ").append(k).append(": ").append(v));
            out.append('(').append(list).append(')');
        }
    }
}
