package ElreTra;

/** How a value set in a request's variables is written: as a JSON string, number or boolean. */
public final class ParamLocation {
    public static final int STRING = 0;
    public static final int STRING_VALUE = 1;
    public static final int INTEGER = 2;
    public static final int BOOLEAN_VALUE = 3;

    private ParamLocation() {
    }
}
