/*
 * Wraps the ORDER BY items as a sort spec. prepare hands each item to the query context to
 * resolve, and evaluateKey turns a row into one SortKey holding each item's value and direction.
 * The presorted flag drives both capability answers: isPartialSort returns it and canCompleteSort
 * returns its negation.
 */
package ElreTra;

import java.util.List;

/**
 * Items of ORDER BY as a SortSpec: presorted when the rows already arrive in their order.
 */
class OrderByList implements SortSpec {
    private final List<SortRequest> items;
    private final boolean presorted;

    OrderByList(List<SortRequest> items, boolean presorted) {
        this.items = items;
        this.presorted = presorted;
    }

    List<SortRequest> getItems() {
        return items;
    }

    @Override
    public boolean isPartialSort() {
        return presorted;
    }

    @Override
    public boolean canCompleteSort() {
        return !presorted;
    }

    @Override
    public void prepare(QueryContext context) throws Exception {
        for (SortRequest item : items) {
            context.resolve(item);
        }
    }

    @Override
    public Object evaluateKey(Row row) throws Exception {
        Object[] values = new Object[items.size()];
        // Parallel to values, so index i pairs an item's value with whether it sorts descending.
        boolean[] descending = new boolean[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = items.get(i).getExpression().evaluate(row);
            descending[i] = items.get(i).getDirection() == SortDirection.Desc;
        }
        return new SortKey(values, descending);
    }
}
