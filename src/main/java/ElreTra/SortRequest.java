package ElreTra;

/**
 * An item of ORDER BY: an expression (a column, or a select item's alias) and its direction.
 */
public class SortRequest extends TreeNode {
    private Expression expression;
    private final SortDirection direction;

    public SortRequest(Expression expression, SortDirection direction) {
        this.expression = expression;
        this.direction = direction;
    }

    public Expression getExpression() {
        return expression;
    }

    public SortDirection getDirection() {
        return direction;
    }

    /** The name of the column sorted on, or the text of the expression. */
    public String getColumnName() {
        return expression instanceof ColumnItem ? ((ColumnItem) expression).getName() : expression.toString();
    }

    @Override
    protected TreeNode[] children() {
        return new TreeNode[] { expression };
    }

    @Override
    protected void setChild(int index, TreeNode node) {
        expression = (Expression) node;
    }

    @Override
    public String toString() {
        return expression + (direction == SortDirection.Desc ? " DESC" : "");
    }
}
