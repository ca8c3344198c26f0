/*
 * Builds a tree of selection nodes, each with child fields in first-seen order, arguments and
 * fragment names. Each path is split on "/" and missing nodes are created along it, so repeated
 * paths reuse nodes. toString writes the tree recursively with CRLF line ends, giving a node's
 * fields before its fragments.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a GraphQL selection set from paths: field("a/b") selects b inside a, fragment("a/F")
 * spreads fragment F inside a, argument("a", name, value) gives field a an argument. toString gives
 * the selections, one a line, without the outer braces.
 */
public class SelectionBuilder {
    private final Map<String, SelectionBuilder> fields = new LinkedHashMap<>();
    private final Map<String, String> arguments = new LinkedHashMap<>();
    private final List<String> fragments = new ArrayList<>();

    public void field(String path) {
        find(path);
    }

    public void fragment(String path) {
        int slash = path.lastIndexOf('/');
        // A path with no slash puts the fragment on this node itself.
        SelectionBuilder parent = slash < 0 ? this : find(path.substring(0, slash));
        String name = path.substring(slash + 1);
        // A fragment named twice at the same node is written once.
        if (!parent.fragments.contains(name)) {
            parent.fragments.add(name);
        }
    }

    public void argument(String path, String name, String value) {
        // A second value for the same argument name replaces the first.
        find(path).arguments.put(name, value);
    }

    private SelectionBuilder find(String path) {
        SelectionBuilder node = this;
        // For "a/b" this makes or reuses the node for a, then its child b.
        for (String step : path.split("/")) {
            node = node.fields.computeIfAbsent(step, k -> new SelectionBuilder());
        }
        return node;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, SelectionBuilder> e : fields.entrySet()) {
            SelectionBuilder f = e.getValue();
            out.append(e.getKey());
            if (!f.arguments.isEmpty()) {
                List<String> args = new ArrayList<>();
                f.arguments.forEach((k, v) -> args.add(k + ": " + v));
                out.append('(').append(String.join(", ", args)).append(')');
            }
            // Braces are written only for a node with subselections: field("a/b") with
            // argument("a", "first", "10") gives "a(first: 10) {", then "b", then "}", each ending
            // in CRLF and without indentation.
            if (!f.fields.isEmpty() || !f.fragments.isEmpty()) {
                out.append(" {\r\n").append(f).append('}');
            }
            out.append("\r\n");
        }
        for (String fragment : fragments) {
            out.append("...").append(fragment).append("\r\n");
        }
        return out.toString();
    }
}
