package ElreTra;

import java.util.ArrayList;
import java.util.List;

/**
 * Values under sort keys, given back in the order of their keys; values under equal keys keep the
 * order they were put in. The quicksort of IntroSorter orders them.
 */
class KeyGroupMap<K extends SortKey, V> {
    private final QueryContext context;
    private final List<K> keys = new ArrayList<>();
    private final List<V> values = new ArrayList<>();

    KeyGroupMap(QueryContext context) {
        this.context = context;
    }

    void put(K key, V value) {
        keys.add(key);
        values.add(value);
    }

    void clear() {
        keys.clear();
        values.clear();
    }

    List<V> values() {
        int[] order = new int[keys.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        new IntroSorter() {
            @Override
            protected int compare(int i, int j) {
                int c = keys.get(order[i]).compare(keys.get(order[j]), context);
                return c != 0 ? c : Integer.compare(order[i], order[j]);
            }

            @Override
            protected void swap(int i, int j) {
                int t = order[i];
                order[i] = order[j];
                order[j] = t;
            }
        }.sort(order.length);
        List<V> sorted = new ArrayList<>();
        for (int i : order) {
            sorted.add(values.get(i));
        }
        return sorted;
    }
}
