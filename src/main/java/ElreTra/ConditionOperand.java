package ElreTra;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * A side of a comparison as the filter builders take it: the column on the left, or the value (a
 * list of values for IN, or NULL) on the right. The value is text, as it goes into the request.
 */
public class ConditionOperand {
    ColumnInfo columnInfo;
    private String value;
    private final List<String> valueList;

    public ConditionOperand(ColumnInfo columnInfo, String value, List<String> valueList) {
        this.columnInfo = columnInfo;
        this.value = value;
        this.valueList = valueList;
    }

    /**
     * The right side's operand: a literal or a list of non-NULL literals; null for anything else.
     * Against a TIMESTAMP column each value is sent in universal time, as the service reads it.
     */
    static ConditionOperand of(Expression e, ColumnInfo column) throws QueryException {
        if (e instanceof LiteralItem) {
            return new ConditionOperand(null, text((LiteralItem) e, column), null);
        }
        if (!(e instanceof ItemList)) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (Object item : (ItemList<?>) e) {
            if (!(item instanceof LiteralItem) || ((LiteralItem) item).getValue() == null) {
                return null;
            }
            values.add(text((LiteralItem) item, column));
        }
        return new ConditionOperand(null, null, values);
    }

    private static String text(LiteralItem item, ColumnInfo column) throws QueryException {
        Object v = item.evaluate(null);
        if (v == null || column == null || column.getSqlType() != Types.TIMESTAMP) {
            return item.getValue();
        }
        return (v instanceof String ? DateTimeValue.parse((String) v, false, true) : Convert.toDateTime(v, null)).toServiceText();
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public ColumnLookup.ValueType getValueType() {
        return valueList != null ? ColumnLookup.ValueType.LIST : value == null ? ColumnLookup.ValueType.NULL : ColumnLookup.ValueType.VALUE;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The values of an IN list, or null. */
    public List<String> getValueList() {
        return valueList;
    }
}
