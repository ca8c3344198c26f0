package ElreTra;

/** A named field, such as one of a paging object's response. */
public class NamedValue {
    private final String name;

    public NamedValue(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
