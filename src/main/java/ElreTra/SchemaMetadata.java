package ElreTra;

/**
 * What a schema is built with: the source its tables belong to.
 */
public class SchemaMetadata {
    private final Source source;

    public SchemaMetadata(Source source) {
        this.source = source;
    }

    public Source getSource() {
        return source;
    }
}
