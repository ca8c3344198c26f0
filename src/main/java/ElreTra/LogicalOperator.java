/*
 * Operator of a LogicalExpression; Not uses only the left operand.
 */
package ElreTra;

public enum LogicalOperator {
    And, Or, Not
}
