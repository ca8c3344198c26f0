package ElreTra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of nodes: a select list, the arguments of a function, the values of IN (...). As an
 * expression its value is the list of its items' values.
 */
public class ItemList<T extends TreeNode> extends Expression implements Iterable<T> {
    private final List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
    }

    public T get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public Object evaluate(Row row) throws Exception {
        List<Object> values = new ArrayList<>();
        for (T item : items) {
            values.add(((Expression) item).evaluate(row));
        }
        return values;
    }

    @Override
    protected TreeNode[] children() {
        return items.toArray(new TreeNode[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setChild(int index, TreeNode node) {
        items.set(index, (T) node);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (T item : items) {
            text.append(text.length() == 0 ? "" : ", ").append(item);
        }
        return text.toString();
    }
}
