/*
 * A Condition made from a ComparisonExpression that also keeps the column references bound on each
 * side. Its truth on a row comes from the inherited evaluate; the setters let either column be
 * replaced after construction.
 */
package ElreTra;

/**
 * A comparison as a condition, with the columns on its sides.
 */
public class ComparisonCondition extends Condition {
    private ColumnReference leftColumn;
    private ColumnReference rightColumn;

    public ComparisonCondition(ComparisonExpression expression, ColumnReference leftColumn, ColumnReference rightColumn, boolean negated) {
        super(expression, negated);
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
    }

    public void setLeftColumn(ColumnReference leftColumn) {
        this.leftColumn = leftColumn;
    }

    public void setRightColumn(ColumnReference rightColumn) {
        this.rightColumn = rightColumn;
    }
}
