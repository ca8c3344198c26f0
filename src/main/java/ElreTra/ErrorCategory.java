package ElreTra;

/**
 * The part of the driver an error comes from. The nested classes are the categories that
 * ErrorFactory gives to its exceptions.
 */
public class ErrorCategory {
    public static final ErrorCategory CORE = new ErrorCategory("Core");
    public static final ErrorCategory METADATA = new ErrorCategory("Metadata");

    private final String name;

    public ErrorCategory(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** -1 in errorNumber or errorStatus means unset. */
    public static class Connection extends ErrorCategory {
        public int errorNumber = -1;
        public int errorStatus = -1;
        public ErrorDetails details;

        public Connection() {
            super("Connection");
        }
    }

    public static class Data extends ErrorCategory {
        public Data() {
            super("Data");
        }
    }

    public static class Generic extends ErrorCategory {
        public Generic() {
            super("Generic");
        }
    }

    public static class Failure extends ErrorCategory {
        public Failure() {
            super("Failure");
        }
    }

    public static class Aborted extends ErrorCategory {
        public Aborted() {
            super("Aborted");
        }
    }

    public static class Abortable extends ErrorCategory {
        public Abortable() {
            super("Abortable");
        }
    }
}
