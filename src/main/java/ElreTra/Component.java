package ElreTra;

/**
 * The part of the driver an error comes from; its name is the error's source.
 */
public enum Component {
    DRIVER("Driver"), SERVICE("Linear");

    public final String source;

    Component(String source) {
        this.source = source;
    }
}
