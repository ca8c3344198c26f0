package ElreTra;

/**
 * Calls the object given to LinearDriver.setCustomizedLoggerFactory: its getLogger(String) gives,
 * for a log name, an object whose log(String) takes each line the driver logs there.
 */
public class LoggerFactoryAdapter extends ReflectiveAdapter {
    public LoggerFactoryAdapter(Object factory) {
        super(factory, "getLogger");
    }

    public void log(String logName, String line) throws Exception {
        Object logger = call("getLogger", new Class<?>[] { String.class }, logName);
        new ReflectiveAdapter(logger, "log").call("log", new Class<?>[] { String.class }, line);
    }
}
