/*
 * Holds the parts of one statement and shows them to tree walks as child nodes. children and
 * setChild share one fixed layout: table is index 0, items 1, WHERE 2, join table 3, join
 * condition 4, and the ORDER BY entries from 5 on. Parts that are not set stay in the array as
 * null entries, so these positions do not shift. The join type and the limit are plain values and
 * not children.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The body of a statement: its table (and the table it joins), its items (the select list, or the
 * column = value pairs of INSERT and UPDATE), WHERE, ORDER BY and LIMIT.
 */
public class SelectRequest extends TreeNode implements LimitClause {
    private TableItem table;
    private ItemList<SelectItem> items = new ItemList<>();
    private Expression where;
    private TableItem joinTable;
    private JoinType joinType;
    private Expression joinCondition;
    /**
     * Final, but sort entries are added and changed through getOrderBy.
     */
    private final List<SortRequest> orderBy = new ArrayList<>();
    /**
     * -1 until setLimit is called.
     */
    private int limit = -1;

    public SelectRequest(TableItem table) {
        this.table = table;
    }

    public TableItem getTable() {
        return table;
    }

    public void setTable(TableItem table) {
        this.table = table;
    }

    public ItemList<SelectItem> getItems() {
        return items;
    }

    public void setItems(ItemList<SelectItem> items) {
        this.items = items;
    }

    public Expression getWhere() {
        return where;
    }

    public void setWhere(Expression where) {
        this.where = where;
    }

    public TableItem getJoinTable() {
        return joinTable;
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public Expression getJoinCondition() {
        return joinCondition;
    }

    /**
     * Table, type and condition are replaced together, so a join never keeps a condition from an
     * earlier one.
     */
    public void setJoin(TableItem table, JoinType type, Expression condition) {
        this.joinTable = table;
        this.joinType = type;
        this.joinCondition = condition;
    }

    public List<SortRequest> getOrderBy() {
        return orderBy;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    protected TreeNode[] children() {
        // Arrays.asList keeps null parts, which is what holds the join table at 3 and the first
        // sort entry at 5 even when WHERE is absent.
        List<TreeNode> children = new ArrayList<>(Arrays.asList(table, items, where, joinTable, joinCondition));
        children.addAll(orderBy);
        return children.toArray(new TreeNode[0]);
    }

    @Override
    protected void setChild(int index, TreeNode node) {
        switch (index) {
            case 0:
                table = (TableItem) node;
                break;
            case 1:
                // The cast is unchecked, so a node that is not an ItemList of SelectItem fails
                // only where an item is used.
                items = castItems(node);
                break;
            case 2:
                where = (Expression) node;
                break;
            case 3:
                joinTable = (TableItem) node;
                break;
            case 4:
                joinCondition = (Expression) node;
                break;
            default:
                // Index 5 is the first sort entry; set replaces it without changing the list's
                // size, and an index past the end throws.
                orderBy.set(index - 5, (SortRequest) node);
        }
    }

    @SuppressWarnings("unchecked")
    private static ItemList<SelectItem> castItems(TreeNode node) {
        return (ItemList<SelectItem>) node;
    }
}
