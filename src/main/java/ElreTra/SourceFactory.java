package ElreTra;

/**
 * Makes the Source of a data source's name: one schema, named as the source.
 */
public final class SourceFactory {
    private SourceFactory() {
    }

    public static Source create(String name) {
        return new Source(name, name);
    }
}
