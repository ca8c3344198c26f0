/*
 * The operators a comparison can use. Each one prints as its SQL symbol, so
 * ComparisonExpression.toString writes NOT LIKE with its space.
 */
package ElreTra;

public enum ComparisonOperator {
    EQUAL("="), NOT_EQUAL("<>"), SMALLER("<"), SMALLER_EQUAL("<="), BIGGER(">"), BIGGER_EQUAL(">="), LIKE("LIKE"),
    NOT_LIKE("NOT LIKE"), IN("IN"), NOT_IN("NOT IN"), IS("IS"), IS_NOT("IS NOT"), CONTAINS("CONTAINS");

    private final String symbol;

    ComparisonOperator(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
