package ElreTra;

/**
 * left AND right, left OR right, or NOT left (right is null). Its value on a row comes from the
 * term algebra of Evaluation: AND is the product of the sides, OR their union, and NOT is pushed
 * down to the comparisons.
 */
public class LogicalExpression extends Expression {
    private Expression left;
    private final LogicalOperator operator;
    private Expression right;

    public LogicalExpression(Expression left, LogicalOperator operator, Expression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft() {
        return left;
    }

    public LogicalOperator getOperator() {
        return operator;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    Evaluation toEvaluation(Row row, boolean negate) throws Exception {
        if (operator == LogicalOperator.Not) {
            return left.toEvaluation(row, !negate);
        }
        Evaluation l = left.toEvaluation(row, negate);
        Evaluation r = right.toEvaluation(row, negate);
        // De Morgan: under NOT, AND becomes OR and OR becomes AND
        return (operator == LogicalOperator.And) != negate ? l.product(r) : l.union(r);
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        Evaluation evaluation = toEvaluation(row, false);
        evaluation.evaluate();
        return evaluation.isNull() ? null : evaluation.isTrue();
    }

    @Override
    protected TreeNode[] children() {
        return new TreeNode[] { left, right };
    }

    @Override
    protected void setChild(int index, TreeNode node) {
        if (index == 0) {
            left = (Expression) node;
        } else {
            right = (Expression) node;
        }
    }

    @Override
    public String toString() {
        return operator == LogicalOperator.Not ? "NOT (" + left + ")" : "(" + left + " " + operator.name().toUpperCase() + " " + right + ")";
    }
}
