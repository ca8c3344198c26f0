/*
 * Base of the SQL scalar functions. A subclass passes its name, result type and argument bounds to
 * the constructor and implements evaluate, which can call validateArgs to check the argument count
 * first.
 */
package ElreTra;

/**
 * A scalar function callable from SQL: its name, the java.sql.Types code of its result and the
 * least and most arguments it takes (-1: no most).
 */
public abstract class SqlFunction {
    private final String name;
    private final int returnType;
    private final int minArgs;
    private final int maxArgs;

    protected SqlFunction(String name, int returnType, int minArgs, int maxArgs) {
        this.name = name;
        this.returnType = returnType;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }

    public String getName() {
        return name;
    }

    public int getReturnType() {
        return returnType;
    }

    public abstract Object evaluate(ConnectionContext connection, Object[] args) throws Exception;

    protected void validateArgs(Object[] args) throws DriverException {
        int n = args == null ? 0 : args.length;
        if (n < minArgs || (maxArgs >= 0 && n > maxArgs)) {
            // A null array counts as zero arguments. The message reads "at least 1" when there is
            // no most, "2" when both bounds are 2, and "1 to 3" otherwise.
            String expected = maxArgs < 0 ? "at least " + minArgs : minArgs == maxArgs ? String.valueOf(minArgs) : minArgs + " to " + maxArgs;
            throw DriverErrors.create(ErrorCategory.CORE, "The function {0} takes {1} argument(s), not {2}.",
                    new Object[] { name, expected, n });
        }
    }

    protected static boolean isNull(Object value) {
        return value == null;
    }
}
