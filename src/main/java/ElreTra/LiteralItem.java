package ElreTra;

import java.math.BigDecimal;

/**
 * A constant: a string, a number or NULL written in the SQL, or the value bound to a parameter.
 */
public class LiteralItem extends SelectItem {
    private final LiteralType type;
    private final Object value;

    /** A literal as written: numbers become Long, or BigDecimal when they have a fraction or exponent. */
    public LiteralItem(LiteralType type, String text) {
        this.type = type;
        if (type == LiteralType.NULL || text == null) {
            this.value = null;
        } else if (type == LiteralType.NUMBER) {
            BigDecimal number = new BigDecimal(text);
            this.value = text.matches("-?\\d{1,18}") ? number.longValueExact() : number;
        } else {
            this.value = text;
        }
    }

    /** A bound value, kept as it was given. */
    public LiteralItem(Object value) {
        this.type = value == null ? LiteralType.NULL : value instanceof Number ? LiteralType.NUMBER : LiteralType.STRING;
        this.value = value;
    }

    public LiteralType getType() {
        return type;
    }

    /** The value as text, or null for NULL. */
    public String getValue() {
        return Convert.toStringValue(value, null);
    }

    @Override
    public Object evaluate(Row row) {
        return value;
    }

    @Override
    public String toString() {
        return type == LiteralType.NULL ? "NULL" : type == LiteralType.NUMBER ? getValue() : "'" + getValue().replace("'", "''") + "'";
    }
}
