/*
 * Turns the tool's arguments into a CommandLine and runs a command with it. parse walks the
 * arguments once, sorting each into a flag option or a named value. run brackets a handler's work
 * between the title and "Done.", and printUsage lists the accepted forms.
 */
package ElreTra;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the tool's arguments. A flag option is written -name or --name; any other argument is a
 * value, written -Name value or -Name=value (for example -Name "Jane Doe" -Email jane@example.com
 * -ProductKey KEY -FileLocation /folder).
 */
public final class CommandLineParser {
    public static final String VERSION = "version";
    public static final String BUILD_INFO = "buildinfo";
    public static final String NODE_ID = "nodeid";
    public static final String SUMMARY = "summary";
    public static final String INTERACTIVE = "interactive";

    /**
     * Only these names are flags; any other dashed name is read as a value.
     */
    private static final List<String> FLAGS = Arrays.asList(VERSION, BUILD_INFO, NODE_ID, SUMMARY, INTERACTIVE);

    private CommandLineParser() {
    }

    /**
     * A null array yields an empty CommandLine. For example, {"--version", "-FileLocation=/tmp",
     * "-Name", "x"} gives the option version and the values FileLocation and Name.
     */
    public static CommandLine parse(String[] args) throws DriverException {
        CommandLine config = new CommandLine();
        for (int i = 0; args != null && i < args.length; i++) {
            String arg = args[i];
            // Rejects arguments without a leading dash and ones made only of dashes, such as "-"
            // or "--".
            if (!arg.startsWith("-") || arg.replace("-", "").isEmpty()) {
                throw DriverErrors.create(ErrorCategory.CORE, "Unrecognized argument: '{0}'.", new Object[] { arg });
            }
            String name = arg.substring(arg.startsWith("--") ? 2 : 1);
            int eq = name.indexOf('=');
            // An '=' after the name's first character splits it in one argument. This check comes
            // before the flag test, so "--version=1" sets a value instead of the option.
            if (eq > 0) {
                config.setValue(name.substring(0, eq), name.substring(eq + 1));
            } else if (FLAGS.stream().anyMatch(name::equalsIgnoreCase)) {
                config.addOption(name);
            } else if (i + 1 < args.length) {
                // Consumes the next argument as the value whatever it looks like, so "-Name
                // -Email" sets Name to "-Email".
                config.setValue(name, args[++i]);
            } else {
                throw DriverErrors.create(ErrorCategory.CORE, "The option '{0}' needs a value.", new Object[] { name });
            }
        }
        return config;
    }

    /**
     * Runs the handler with the command line's values after printing the title.
     */
    public static void run(CommandHandler handler, CommandLine config, String title) throws DriverException {
        System.out.println(title);
        // If the handler throws, "Done." is not printed.
        handler.execute(config);
        System.out.println("Done.");
    }

    public static void printUsage(PrintStream out) {
        out.println("Usage: java -jar <driver jar> [option]");
        out.println("  (no option)       open the launcher window that builds and tests a jdbc:linear: URL");
        out.println("  --" + INTERACTIVE + "     read connection URLs and SQL statements from standard input");
        out.println("  --" + VERSION + "         print the version banner");
        out.println("  --" + BUILD_INFO + "       print the build number, SKU and help URL");
        out.println("  --" + NODE_ID + "          print the host name and its node id");
        out.println("  --" + SUMMARY + "         print the product, version, build and data source");
        out.println("  -Name <name> -Email <email> [-ProductKey <key>] -FileLocation <folder>");
        out.println("                    request a license (a trial without ProductKey) into the folder");
    }
}
