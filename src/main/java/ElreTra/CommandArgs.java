package ElreTra;

/**
 * The named values a command receives from the command line.
 */
public interface CommandArgs {
    /** Returns the value given for the name, ignoring case, or null. */
    String getValue(String name);
}
