package ElreTra;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /** Response fields that may hold the page read, whether more follow, the page count, the record count, the next cursor. */
    public static final String[] CURRENT_PAGE_NAMES = { "currentPage", "page", "pageNumber" };
    public static final String[] HAS_NEXT_PAGE_NAMES = { "hasNextPage", "hasMore", "moreResults" };
    public static final String[] TOTAL_PAGES_NAMES = { "totalPages", "pageCount" };
    public static final String[] TOTAL_COUNT_NAMES = { "totalCount", "total", "count" };
    public static final String[] NEXT_PAGE_TOKEN_NAMES = { "nextPageToken", "nextCursor", "endCursor", "cursor" };

    private final String name;
    private PagingType type = PagingType.UNKNOWN;
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final ArrayList<String> pageInfoFields = new ArrayList<>();
    private final ArrayList<NamedValue> responseFields = new ArrayList<>();

    public PagingArgument(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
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

    public String getProperty(String key) {
        return properties.get(key);
    }

    public void addPageInfoField(String field) {
        pageInfoFields.add(field);
    }

    public ArrayList<String> getPageInfoFields() {
        return pageInfoFields;
    }

    public boolean hasPageInfo() {
        return !pageInfoFields.isEmpty();
    }

    /** The fields of the paging object's response beside its records (none given yet: the schema builder writes pageInfo). */
    public ArrayList<NamedValue> getResponseFields() {
        return responseFields;
    }

    /** The arguments of serialize's form (a table's other:paginationObjects). */
    public static List<PagingArgument> parse(String json) {
        List<PagingArgument> arguments = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(SettingsUtils.defaultIfEmpty(json, "[]")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            PagingArgument a = new PagingArgument(o.get("name").getAsString());
            for (Map.Entry<String, JsonElement> p : o.entrySet()) {
                if (p.getKey().equals("type")) {
                    a.type = PagingType.valueOf(p.getValue().getAsString());
                } else if (p.getKey().equals("pageInfo")) {
                    p.getValue().getAsJsonArray().forEach(f -> a.pageInfoFields.add(f.getAsString()));
                } else if (!p.getKey().equals("name")) {
                    a.properties.put(p.getKey(), p.getValue().getAsString());
                }
            }
            arguments.add(a);
        }
        return arguments;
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
