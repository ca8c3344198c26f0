package ElreTra;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths into a GraphQL response. A path starts at the response document, "/json", and names one
 * member a step ("/json/data/issues/edges/node"); a step into an array goes into each element.
 */
public class PathList {
    private static final PathList DEFAULT = new PathList("/json/data");

    private final String root;

    public PathList(String root) {
        this.root = root;
    }

    /** The paths of a response's data: a path given from the query's fields is put under /json/data. */
    public static PathList getDefault() {
        return DEFAULT;
    }

    public String format(String path) {
        return root + (path.startsWith("/") ? path : "/" + path);
    }

    /** Paths kept as one value, separated by commas. */
    public static String serialize(List<String> paths) {
        return SettingsUtils.join(",", paths);
    }

    /** The values at the path in the response document; none when a step is missing. */
    public static List<JsonElement> select(JsonElement document, String path) {
        List<JsonElement> found = new ArrayList<>();
        String[] steps = path.replaceFirst("^/?json/?", "").split("/+");
        collect(document, steps, 0, found);
        return found;
    }

    private static void collect(JsonElement e, String[] steps, int i, List<JsonElement> found) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                collect(item, steps, i, found);
            }
        } else if (i == steps.length || steps[i].isEmpty()) {
            found.add(e);
        } else if (e.isJsonObject()) {
            collect(((JsonObject) e).get(steps[i]), steps, i + 1, found);
        }
    }
}
