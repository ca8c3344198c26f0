package ElreTra;

/**
 * An expression of the statement tree, evaluated on a row of the running query.
 */
public abstract class Expression extends TreeNode {
    /** The value on the row: null for SQL NULL; conditions give Boolean. */
    public abstract Object evaluate(Row row) throws Exception;

    /** The resolved column the expression stands for, or null when it is no column. */
    public ColumnReference getColumn() {
        return null;
    }

    /**
     * The expression as a condition on the row, held as terms (see Evaluation); negate applies NOT.
     * A logical expression gives the product or union of its sides.
     */
    Evaluation toEvaluation(Row row, boolean negate) throws Exception {
        Object value = evaluate(row);
        Boolean truth = value == null ? null : Convert.toBoolean(value);
        if (negate && truth != null) {
            truth = !truth;
        }
        return new Evaluation(false, (negate ? "NOT " : "") + this, truth, null, row.getContext());
    }

    /** The value of an expression that needs no row, such as a literal or a bound parameter. */
    public Value evaluate() throws QueryException {
        try {
            return new Value(evaluate((Row) null));
        } catch (QueryException e) {
            throw e;
        } catch (Exception e) {
            throw ErrorFactory.toQueryException(e);
        }
    }

    /** A value worked out from an expression. */
    public static final class Value {
        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public String asString(String defaultValue) {
            return Convert.toStringValue(value, defaultValue);
        }
    }
}
