package ElreTra;

/**
 * The data source a schema is built for: its name (the catalog of its tables) and its namespace
 * (their schema).
 */
public class Source {
    private final String name;
    private final String namespace;

    public Source(String name, String namespace) {
        this.name = name;
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }
}
