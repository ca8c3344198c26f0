package ElreTra;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins each row of the left table with the buffered rows of the right one. The base keeps the
 * pairs its condition (if it has one) holds for.
 */
class JoinOperator {
    private final QueryContext context;
    private JoinType joinType = JoinType.INNER;
    private int leftWidth;
    private int rightWidth;
    private List<Row> rightRows = new ArrayList<>();
    private Condition condition;

    JoinOperator(QueryContext context) {
        this.context = context;
    }

    void setInputs(JoinType joinType, int leftWidth, int rightWidth, List<Row> rightRows, Condition condition) {
        this.joinType = joinType;
        this.leftWidth = leftWidth;
        this.rightWidth = rightWidth;
        this.rightRows = rightRows;
        this.condition = condition;
    }

    JoinType getJoinType() {
        return joinType;
    }

    /** The row of both sides' values; a missing side gives NULLs. */
    protected Row combineRows(Row row1, Row row2) {
        Object[] values = new Object[leftWidth + rightWidth];
        for (int i = 0; i < leftWidth && row1 != null; i++) {
            values[i] = row1.get(i);
        }
        for (int i = 0; i < rightWidth && row2 != null; i++) {
            values[leftWidth + i] = row2.get(i);
        }
        return new Row(context, values);
    }

    /** The combined row when the condition holds for it, otherwise (or with no condition) null. */
    protected Row nextRow(Row row1, Row row2, Row conjunctionRow) throws Exception {
        if (condition == null) {
            return null;
        }
        Row row = conjunctionRow != null ? conjunctionRow : combineRows(row1, row2);
        return condition.evaluate(row) == EvalResult.TRUE ? row : null;
    }

    /** Adds the rows the left row makes with the right rows. */
    public void collectRows(Row row, List<Row> rows) throws Exception {
        for (Row right : rightRows) {
            Row joined = nextRow(row, right, null);
            if (joined != null) {
                rows.add(joined);
            }
        }
    }
}
