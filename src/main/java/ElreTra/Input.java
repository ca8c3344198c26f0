package ElreTra;

/**
 * One typed input of a request to the schema builders: the GraphQL type name it has.
 */
public class Input {
    private final String typeName;

    public Input(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
