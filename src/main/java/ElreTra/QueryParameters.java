package ElreTra;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;

/**
 * The JSON document of a GraphQL request, rooted at /json as responses are: a value is set at a
 * path such as /json/variables/filter/title/in[0], the objects and arrays on its way made as needed.
 */
public class QueryParameters {
    private final JsonObject root = new JsonObject();

    /** Sets the value at the path, written as the ParamLocation says; null gives JSON null. */
    public void setVariable(String path, String value, int location) throws QueryException {
        String[] steps = path.replaceFirst("^/?json/", "").split("/");
        JsonElement parent = root;
        for (int i = 0; i < steps.length; i++) {
            String name = steps[i].replaceFirst("\\[\\d+\\]$", "");
            int index = name.length() < steps[i].length() ? Integer.parseInt(steps[i].substring(name.length() + 1, steps[i].length() - 1)) : -1;
            JsonObject object = parent.getAsJsonObject();
            JsonElement child = i == steps.length - 1 && index < 0 ? toJson(value, location) : object.get(name);
            if (child == null || child.isJsonNull() && (index >= 0 || i < steps.length - 1)) {
                child = index >= 0 ? new JsonArray() : new JsonObject();
            }
            object.add(name, child);
            if (index >= 0) {
                JsonArray array = child.getAsJsonArray();
                while (array.size() <= index) {
                    array.add(new JsonObject());
                }
                if (i == steps.length - 1) {
                    array.set(index, toJson(value, location));
                }
                child = array.get(index);
            }
            parent = child;
        }
    }

    /** Whether a value is set at the path. */
    public boolean contains(String path) {
        return !PathList.select(root, path.replaceFirst("^/?json/", "")).isEmpty();
    }

    private static JsonElement toJson(String value, int location) throws QueryException {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        try {
            if (location == ParamLocation.JSON) {
                return com.google.gson.JsonParser.parseString(value);
            }
            return location == ParamLocation.INTEGER ? new JsonPrimitive(new BigDecimal(value.trim()))
                    : location == ParamLocation.BOOLEAN_VALUE ? new JsonPrimitive(SettingsUtils.toBoolean(value, false)) : new JsonPrimitive(value);
        } catch (NumberFormatException e) {
            throw QueryErrors.create("'{0}' is not a number.", value);
        }
    }

    /** The request body: the query text with the variables set. */
    public String toRequest(String query) {
        JsonObject request = root.deepCopy();
        request.addProperty("query", query);
        return request.toString();
    }
}
