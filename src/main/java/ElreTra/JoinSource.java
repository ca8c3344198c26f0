package ElreTra;

/**
 * The right table of a join seen through one of its key columns (its index within the right
 * table's rows).
 */
class JoinSource {
    private final ColumnReference keyColumn;

    JoinSource(ColumnReference keyColumn) {
        this.keyColumn = keyColumn;
    }

    ColumnReference getKeyColumn() {
        return keyColumn;
    }
}
