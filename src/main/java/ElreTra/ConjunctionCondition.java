package ElreTra;

/**
 * Two conditions joined by AND (or another logical expression), with the conditions it holds.
 */
public class ConjunctionCondition extends Condition {
    private Condition first;
    private Condition second;

    public ConjunctionCondition(LogicalExpression expression, Condition first, Condition second, boolean negated) {
        super(expression, negated);
        this.first = first;
        this.second = second;
    }

    public void setFirst(Condition first) {
        this.first = first;
    }

    public void setSecond(Condition second) {
        this.second = second;
    }
}
