package ElreTra;

/**
 * A built-in function evaluated within the query it is called from.
 */
public abstract class FunctionBase extends SqlFunction {
    protected FunctionBase(String name, int returnType, int minArgs, int maxArgs) {
        super(name, returnType, minArgs, maxArgs);
    }

    public abstract Object evaluate(QueryContext context, Object[] args) throws Exception;

    @Override
    public Object evaluate(ConnectionContext connection, Object[] args) throws Exception {
        return evaluate(new QueryContext(connection), args);
    }
}
