package ElreTra;

/** How a value set in a request's variables is written: as a JSON string, number, boolean or JSON text. */
public final class ParamLocation {
    public static final int STRING = 0;
    public static final int STRING_VALUE = 1;
    public static final int INTEGER = 2;
    public static final int BOOLEAN_VALUE = 3;
    /** The value is JSON text (such as a list) and goes in as it is. */
    public static final int JSON = 4;

    private ParamLocation() {
    }
}
