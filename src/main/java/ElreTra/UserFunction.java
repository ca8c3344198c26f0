package ElreTra;

/**
 * A function the caller adds with LinearConnection.registerFunction and then calls from SQL by its
 * name. Its arguments are checked against the counts it was made with before evaluate is called.
 */
public abstract class UserFunction extends SqlFunction {
    protected UserFunction(String name, int returnType, int minArgs, int maxArgs) {
        super(name, returnType, minArgs, maxArgs);
    }

    public abstract Object evaluate(Object[] args) throws Exception;

    @Override
    public final Object evaluate(ConnectionContext connection, Object[] args) throws Exception {
        validateArgs(args);
        return evaluate(args);
    }
}
