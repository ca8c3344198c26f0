package ElreTra;

import java.util.List;
import java.util.Objects;

/**
 * A term of an Evaluation: a condition's text and its truth on a row: TRUE, FALSE or null
 * (unknown, as SQL's NULL). A term the service already applied (in), or one on a pseudo column
 * (which only the service reads), holds on every row the service returns. The algebra is SQL's
 * three-valued logic: multiply is AND, combine is OR.
 */
class Term {
    private final String text;
    private final Boolean value;
    private final boolean given;
    private final boolean negated;

    Term(boolean in, String text, Boolean value, boolean hasPseudoColumn, boolean negated, ColumnLookup lookup) {
        this.text = text;
        this.value = value;
        this.given = in || hasPseudoColumn;
        this.negated = negated;
    }

    private Boolean truth() {
        if (given) {
            return Boolean.TRUE;
        }
        return value == null ? null : value != negated;
    }

    boolean isAlwaysTrue() {
        return given;
    }

    boolean isTrue() {
        return Boolean.TRUE.equals(truth());
    }

    boolean isConstantFalse() {
        return Boolean.FALSE.equals(truth());
    }

    boolean isNull() {
        return truth() == null;
    }

    String getText() {
        return text;
    }

    /** The term with its negation applied to its value and text. */
    Term simplify(QueryContext context) {
        return negated ? new Term(given, "NOT (" + text + ")", truth(), false, false, null) : this;
    }

    /** Adds this AND other to products. */
    void multiply(Term other, List<Term> products, QueryContext context) {
        Boolean a = truth();
        Boolean b = other.truth();
        Boolean and = Boolean.FALSE.equals(a) || Boolean.FALSE.equals(b) ? Boolean.FALSE : a == null || b == null ? null : Boolean.TRUE;
        products.add(new Term(given && other.given, "(" + text + " AND " + other.text + ")", and, false, false, null));
    }

    /**
     * This OR other. Unless force is set, null when the outcome is unknown, so that both terms
     * stay in the OR list.
     */
    Term combine(Term other, boolean force, QueryContext context) {
        Boolean a = truth();
        Boolean b = other.truth();
        Boolean or = Boolean.TRUE.equals(a) || Boolean.TRUE.equals(b) ? Boolean.TRUE : a == null || b == null ? null : Boolean.FALSE;
        if (or == null && !force) {
            return null;
        }
        return new Term(given || other.given, "(" + text + " OR " + other.text + ")", or, false, false, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Term && text.equals(((Term) o).text) && Objects.equals(truth(), ((Term) o).truth());
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
