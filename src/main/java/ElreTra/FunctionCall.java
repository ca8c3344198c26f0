/*
 * Evaluates a named function call on a row. When bind has not run, the name is looked up in
 * FunctionRegistry on the first evaluation; the argument list is then evaluated to a list of
 * values, which the bound function receives as an array along with the row's session.
 */
package ElreTra;

import java.util.List;

/**
 * A call of a function of the FunctionRegistry. The engine binds the function before the query
 * runs (an unknown name is an error then).
 */
public class FunctionCall extends Expression {
    private final String name;
    private ItemList<Expression> arguments;
    private SqlFunction function;

    public FunctionCall(String name, ItemList<Expression> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public SqlFunction getFunction() {
        return function;
    }

    /**
     * The lookup ignores case. An unknown name throws and leaves function null, so a later
     * evaluate tries the lookup again.
     */
    void bind() throws QueryException {
        function = FunctionRegistry.find(name);
        if (function == null) {
            throw QueryErrors.create("Unknown function '{0}'.", name);
        }
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        if (function == null) {
            bind();
        }
        List<?> values = (List<?>) arguments.evaluate(row);
        return function.evaluate(row.getContext().getSession(), values.toArray());
    }

    @Override
    protected TreeNode[] children() {
        return new TreeNode[] { arguments };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setChild(int index, TreeNode node) {
        arguments = (ItemList<Expression>) node;
    }

    @Override
    public String toString() {
        return name + "(" + arguments + ")";
    }
}
