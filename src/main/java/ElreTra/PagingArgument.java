package ElreTra;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How one collection field of a query pages: its page-size and cursor arguments, its depth in the
 * query, and the fields of its pageInfo.
 */
public class PagingArgument {
    /** Argument names that take the page size. */
    public static final String[] PAGESIZE_ALIASES = { "first", "limit", "pageSize", "take" };
    /** Argument names that take the cursor of the page to read next. */
    public static final String[] CURSOR_ALIASES = { "after", "cursor", "pageToken", "nextToken" };

    private final String name;
    private PagingType type = PagingType.UNKNOWN;
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final List<String> pageInfoFields = new ArrayList<>();

    public PagingArgument(String name) {
        this.name = name;
    }

    public PagingType getType() {
        return type;
    }

    public void setType(PagingType type) {
        this.type = type;
    }

    public void setProperty(String key, String value) {
        properties.put(key, value);
    }

    public void addPageInfoField(String field) {
        pageInfoFields.add(field);
    }

    /**
     * The arguments as one JSON array value, one object each: name, type, the properties and
     * pageInfo (the list of its fields).
     */
    public static String serialize(List<PagingArgument> arguments) {
        JsonArray out = new JsonArray();
        for (PagingArgument a : arguments) {
            JsonObject o = new JsonObject();
            o.addProperty("name", a.name);
            o.addProperty("type", a.type.name());
            a.properties.forEach(o::addProperty);
            JsonArray info = new JsonArray();
            a.pageInfoFields.forEach(info::add);
            o.add("pageInfo", info);
            out.add(o);
        }
        return out.toString();
    }
}
