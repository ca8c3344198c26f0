package ElreTra;

import java.util.List;

/**
 * A condition the engine tests on rows (such as the join's), with the expression it stands for.
 * The binding is the columns of the rows it is tested on.
 */
public abstract class Condition {
    private final Expression expression;
    private final boolean negated;
    private List<ColumnReference> binding;

    protected Condition(Expression expression, boolean negated) {
        this.expression = expression;
        this.negated = negated;
    }

    public Expression getExpression() {
        return expression;
    }

    /** The left side of a comparison, or null. */
    public Expression getLeft() {
        return expression instanceof ComparisonExpression ? ((ComparisonExpression) expression).getLeft() : null;
    }

    /** The right side of a comparison, or null. */
    public Expression getRight() {
        return expression instanceof ComparisonExpression ? ((ComparisonExpression) expression).getRight() : null;
    }

    public void setBinding(List<ColumnReference> binding) {
        this.binding = binding;
    }

    public EvalResult evaluate(Row row) throws Exception {
        EvalResult result = EvalResult.of(expression.evaluate(row));
        return negated ? result.not() : result;
    }
}
