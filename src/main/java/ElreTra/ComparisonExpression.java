/*
 * Holds a binary comparison as a node of the expression tree. evaluate computes its three-valued
 * result, children and setChild let the tree be walked and rewritten, and toString prints it back
 * as SQL.
 */
package ElreTra;

import java.util.List;
import java.util.regex.Pattern;

/**
 * left op right. Its value on a row is TRUE, FALSE or null (unknown) as in SQL: a NULL side makes
 * a comparison unknown, except for IS [NOT] NULL. LIKE and = are case-sensitive; IN's right side
 * is an ItemList.
 */
public class ComparisonExpression extends Expression {
    private Expression left;
    private final ComparisonOperator operator;
    private Expression right;

    public ComparisonExpression(Expression left, ComparisonOperator operator, Expression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft() {
        return left;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        Object l = left.evaluate(row);
        if (operator == ComparisonOperator.IS || operator == ComparisonOperator.IS_NOT) {
            // The right side is never evaluated here; the result is always a Boolean, so NULL IS
            // NULL gives true and 5 IS NOT NULL gives true.
            return (l == null) == (operator == ComparisonOperator.IS);
        }
        if (l == null) {
            return null;
        }
        // The right side must evaluate to a List. The first equal element decides at once.
        // Otherwise a NULL element makes the answer unknown, so 3 NOT IN (1, NULL) gives null
        // rather than true.
        if (operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN) {
            boolean unknown = false;
            for (Object v : (List<?>) right.evaluate(row)) {
                if (v == null) {
                    unknown = true;
                } else if (Convert.compare(l, v) == 0) {
                    return operator == ComparisonOperator.IN;
                }
            }
            return unknown ? null : (operator == ComparisonOperator.NOT_IN);
        }
        Object r = right.evaluate(row);
        if (r == null) {
            return null;
        }
        switch (operator) {
            case LIKE:
            case NOT_LIKE:
                // A null side never reaches here, so the "" defaults only guard the conversion.
                return like(Convert.toStringValue(l, ""), Convert.toStringValue(r, "")) == (operator == ComparisonOperator.LIKE);
            case CONTAINS:
                // A plain, case-sensitive substring test; the right side's % and _ carry no
                // special meaning here.
                return Convert.toStringValue(l, "").contains(Convert.toStringValue(r, ""));
            default:
                int c = Convert.compare(l, r);
                switch (operator) {
                    case EQUAL:
                        return c == 0;
                    case NOT_EQUAL:
                        return c != 0;
                    case SMALLER:
                        return c < 0;
                    case SMALLER_EQUAL:
                        return c <= 0;
                    case BIGGER:
                        return c > 0;
                    default:
                        // Only BIGGER_EQUAL reaches this branch, since IS, IS NOT, IN, NOT IN,
                        // LIKE, NOT LIKE and CONTAINS have returned earlier.
                        return c >= 0;
                }
        }
    }

    /** % stands for any text, _ for one character. */
    private static boolean like(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            // Quoting every other character keeps regex symbols literal, so 'a.b%' becomes a
            // quoted a, a quoted dot, a quoted b, then .*.
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        // matches() needs the whole value to fit. DOTALL lets % and _ also match line breaks.
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value).matches();
    }

    @Override
    protected TreeNode[] children() {
        return new TreeNode[] { left, right };
    }

    @Override
    protected void setChild(int index, TreeNode node) {
        // Index 0 is the left side; any other index replaces the right side.
        if (index == 0) {
            left = (Expression) node;
        } else {
            right = (Expression) node;
        }
    }

    @Override
    public String toString() {
        boolean list = operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN;
        return left + " " + operator + " " + (list ? "(" + right + ")" : right);
    }
}
