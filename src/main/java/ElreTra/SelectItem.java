package ElreTra;

/**
 * An item of a select list (or a column = value pair of INSERT and UPDATE): an expression under a
 * name. Columns and literals are their own expression.
 */
public class SelectItem extends Expression {
    private String alias;
    private Expression expression;

    public SelectItem(Expression expression, String alias) {
        this.expression = expression;
        this.alias = alias;
    }

    protected SelectItem() {
    }

    /** The item's name: its alias, or else the text of its expression. */
    public String getName() {
        return alias != null ? alias : String.valueOf(getExpression());
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Expression getExpression() {
        return expression == null ? this : expression;
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        return expression.evaluate(row);
    }

    @Override
    protected TreeNode[] children() {
        return expression == null ? super.children() : new TreeNode[] { expression };
    }

    @Override
    protected void setChild(int index, TreeNode node) {
        if (expression == null || index != 0) {
            super.setChild(index, node);
        }
        expression = (Expression) node;
    }

    @Override
    public String toString() {
        return String.valueOf(expression);
    }
}
