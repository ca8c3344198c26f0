package ElreTra;

/**
 * A command that CommandLineParser.run carries out with the values of the command line.
 */
public interface CommandHandler {
    /** Returns the text that describes the command's values, or null when it has none. */
    String getUsage();

    void execute(CommandArgs args) throws DriverException;
}
