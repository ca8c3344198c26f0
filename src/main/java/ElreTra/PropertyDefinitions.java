package ElreTra;

import java.util.List;

/**
 * A cursor over the connection property definitions of a product. Each row has 18 columns:
 * 0 Name, 1 Category, 2 Type, 3 Default, 4 Choices (comma separated), 5 Description, 6 Required,
 * 7 Public, 8 Included, 9 Sensitive, 10 DisplayName, 11 MinValue, 12 MaxValue, 13 Unit,
 * 14 Related, 15 Since, 16 Tags, 17 Order. The cursor starts before the first row.
 */
public class PropertyDefinitions {
    private final List<String[]> rows;
    private int position = -1;

    PropertyDefinitions(List<String[]> rows) {
        this.rows = rows;
    }

    public boolean next() {
        return ++position < rows.size();
    }

    public String get(int column) {
        return rows.get(position)[column];
    }

    /** Whether the property is listed to callers. */
    public boolean isPublic() {
        return Boolean.parseBoolean(get(7));
    }

    /** Whether connect copies the property, with its default, into the connection settings. */
    public boolean isIncluded() {
        return Boolean.parseBoolean(get(8));
    }
}
