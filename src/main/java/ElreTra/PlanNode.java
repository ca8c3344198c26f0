package ElreTra;

/**
 * The step of a plan that changes a table: the table it changes.
 */
public class PlanNode {
    private final TableInfo table;

    public PlanNode(TableInfo table) {
        this.table = table;
    }

    public TableInfo getTable() {
        return table;
    }
}
