/*
 * Keeps an ordered list of column items and a lazily built lookup table from each item's
 * normalised key (SettingsUtils.toIndexKey of getKey) to its position. Lookups by key build the
 * table on first use; every method that adds, removes, replaces, reorders or filters items drops
 * it so that the next lookup rebuilds it from the current list. Filtering narrows the list in
 * place, using matches with subclass-supplied keys, and sorting uses the subclass's compare
 * method, since the collection is its own Comparator.
 */
package ElreTra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public abstract class ColumnCollection<T extends Object> implements Comparator<T> {
	protected List<T> items = new ArrayList<T>();
	/**
	 * Null until a key lookup needs it, and reset to null by every change to items, because the
	 * stored positions are list indexes that go stale when the list changes.
	 */
	private Hashtable<String, Integer> index;
	
	protected ColumnCollection(T[] columnArray) {		
		for (T t : columnArray) {
			items.add(t);
		}
	}
	
	public int size() {		
		return items.size();
	}
	
	/**
	 * Reordering leaves the keys unchanged but moves their positions, so the index must be
	 * dropped.
	 */
	public void sort() throws QueryException {
		Collections.sort(items, this);
		invalidateIndex();
	}
	
	/**
	 * An item is kept only if it matches every filter, so the filters are ANDed and the loop stops
	 * at the first miss. Unlike applyFilter, a null filter value is passed to matches as it is.
	 */
	public void filter(List<ColumnFilter> filters) {
		if (filters == null || filters.size() <= 0) {
			return;
		}
		
		List<T> newItems = new ArrayList<T>();
		
		for (T column : items) {
			boolean matches = true;
			for (ColumnFilter filter : filters) {
				if (!matches(column, filter.searchTechnique, filter.value, filter.filterBy)) {
					matches = false;
					break;
				}
			}
			
			if (matches) {
				newItems.add(column);
			}
		}
		
		// Only removals can change the size, so the list and index are replaced only when
		// something was filtered out.
		if (newItems.size() != items.size()) {
			items = newItems;
			invalidateIndex();
		}
	}
	
	public void applyFilter(int searchTechnique, String value) {
		applyFilter(searchTechnique, value, null);
	}
	
	public void applyFilter(int searchTechnique, String value, String filterBy) {
		// A null value is treated as an empty string so the comparisons in matches have a non-null
		// value to test against.
		if (value == null) {
			value = "";
		}
		List<T> newColumns = new ArrayList<T>();
		
		for (T column : items) {
			if (matches(column, searchTechnique, value, filterBy)) {
				newColumns.add(column);
			}
		}
		
		if (newColumns.size() != items.size()) {
			items = newColumns;
			invalidateIndex();
		}
	}
	
	public void addAll(ColumnCollection<T> collection) throws QueryException {
		addAll(collection, null);
	}

	/**
	 * Without a name, adds all columns of the given collection. With a name,
	 * adds the column of this collection found under that name once more.
	 * 
	 * @param collection
	 * @param filterByName
	 * @throws QueryException
	 */
	public void addAll(ColumnCollection<T> collection, String filterByName)
			throws QueryException {
		// With a name, the lookup runs against this collection rather than the argument, and
		// nothing is added when the name is not found.
		if (filterByName != null) {
			if (containsKey(filterByName)) {
				T column = getByKey(filterByName);
				items.add(column);
				index = null;
			}
		} else {
			items.addAll(collection.items);
			index = null;
		}
	}
	
	public void addAll(T[] c) throws QueryException {
		if (c != null && c.length > 0) {
			for (T t : c) {
				items.add(t);
			}
		}
		// The index is dropped even when the array is null or empty.
		index = null;
	}
	
	public void add(T column) {
		items.add(column);
		index = null;
	}
	
	public void remove(T column) {
		items.remove(column);
		index = null;
	}
	
	public String getExtraInfo(int row, String column) throws QueryException {
		throw ErrorFactory.toQueryException(DriverErrors.create(ErrorCategory.CORE,
				"ExtraInfo is not implemented on ColumnCollection"));
	}
	
	public String getExtraInfo(String key, String column) throws QueryException {
		throw ErrorFactory.toQueryException(DriverErrors.create(ErrorCategory.CORE,
				"ExtraInfo is not implemented on ColumnCollection"));
	}
	
	/**
	 * Any failure, including in building the index, is reported as "not found" rather than thrown.
	 */
	public boolean containsKey(String key) {
		try {
			buildIndex();
			key = key == null ? "" : SettingsUtils.toIndexKey(key);		
			return index.containsKey(key);
		} catch (Exception ex) {
			return false;
		}
	}
	
	public void invalidateIndex() {
		this.index = null;
	}
	
	public int indexOfKey(String key) throws QueryException {
		buildIndex();
		
		String indexKey = key == null ? "" : SettingsUtils.toIndexKey(key);		
		if (index.containsKey(indexKey)) {
			return (index.get(indexKey));				
		} else {
			throwKeyNotFound(key);
		}
		
		// Only reached if throwKeyNotFound returns, which the shown implementation never does.
		return -1;
	}
	
	public boolean isEmpty() {
		return (items == null || items.size() <= 0);
	}
	
	/**
	 * Out-of-range positions, including negatives, raise a QueryException instead of the list's
	 * own exception.
	 */
	public T get(int index) throws QueryException {
		if (index > -1 && index < items.size()) {
			return items.get(index);
		}
		
		throwIndexOutOfRange(index);
		return null;
	}
	
	public void set(int index, T value) throws QueryException {
		if (index > -1 && index < items.size()) {
			items.set(index, value);
			invalidateIndex();
			return;
		}
		
		throwIndexOutOfRange(index);
	}
	
	public int indexOf(T t) {		
		return items.indexOf(t);	
	}
	
	/**
	 * Returns the live list, so changes made through it bypass invalidateIndex and can leave a
	 * stale index.
	 */
	public List<T> getItems() {
		return items;
	}

	protected void throwIndexOutOfRange(int index) throws QueryException {
		throw ErrorFactory.toQueryException(DriverErrors.create(ErrorCategory.CORE,
				"The {0} {1} out of range", new Object[]{"index", index}));
	}

	protected void throwKeyNotFound(String key) throws QueryException {
		throw ErrorFactory.toQueryException(DriverErrors.create(ErrorCategory.CORE, "The key [{0}] does not exist.", new Object[]{key}));		
	}
	
	protected abstract String getKey(T t);
	
	/**
	 * Returns null by default, so a column-specific filter matches nothing unless a subclass
	 * overrides it, except technique 6, which treats null as a match.
	 */
	protected String getKey(T item, String key) {
		return null;
	}
	
	public T getByKey(String key) throws QueryException {
		buildIndex();
		
		String indexKey = key == null ? "" : SettingsUtils.toIndexKey(key);
		
		if (index.containsKey(indexKey)) {
			int i = index.get(indexKey);
			
			return items.get(i);
		} else {
			throwKeyNotFound(key);
		}
		
		return null;
	}

	/**
	 * Nulls sort first: compareStrings(null, "a") gives -1, compareStrings("a", null) gives 1, and
	 * two nulls give 0.
	 */
	protected int compareStrings(String value1, String value2) {
		String str1 = value1 == null ? null : SettingsUtils.toComparable(value1);
		String str2 = value2 == null ? null : SettingsUtils.toComparable(value2);
		if (str1 != null) {
			return str2 == null ? 1 : str1.compareTo(str2);
		} else {
			// if value1 is null and value2 is not null, return < 0
			// if both are null, return 0
			return str2 == null ? 0 : -1;
		}
	}

	/**
	 * Techniques are 0 for all, 1 for an equal key ignoring case, 2 to 4 for contains, starts-with
	 * and ends-with, 5 for the key being in the value (existsIn), and 6 for not equal. Any other
	 * number matches nothing.
	 */
	protected boolean matches(T item, int searchTechnique, String value, String column) {
		if (0 == searchTechnique) {
			return true;
		} else if (1 == searchTechnique) {
			String val = column == null ? getKey(item) : getKey(item, column);
			return val != null && val.equalsIgnoreCase(value);
		} else if (2 == searchTechnique) {
			String val = column == null ? getKey(item) : getKey(item, column);
			return (SettingsUtils.contains(val, value, true));
		} else if (3 == searchTechnique) {
			String val = column == null ? getKey(item) : getKey(item, column);
			return (SettingsUtils.startsWith(val, value, true));
		} else if (4 == searchTechnique) {
			String val = column == null ? getKey(item) : getKey(item, column);
			return (SettingsUtils.endsWith(val, value, true));
		} else if (5 == searchTechnique) {
			String val = column == null ? getKey(item) : getKey(item, column);
			return (SettingsUtils.existsIn(value, val));
		} else if (6 == searchTechnique) {
			String val = column == null ? getKey(item) : getKey(item, column);
			if (val == null) {
				return true;
			} else {
				return (!val.equalsIgnoreCase(value));
			}
		}
		
		return false;
	}

	private void buildIndex() throws QueryException {
		if (index == null) {
			index = new Hashtable<String, Integer>();
			
			// Starts at -1 so that the increment at the top of the loop yields each item's list
			// position.
			int i = -1;
			for (T item : items) {
				i++;
				
				String key = getKey(item);
				
				// Items with empty keys are left out of the index and cannot be found by key.
				if (!SettingsUtils.isEmpty(key)) {
					key = SettingsUtils.toIndexKey(key);
					
					// When two items share a normalised key, the later one overwrites the earlier,
					// so lookups return the last of them.
					index.put(key, i);
				}
			}
		}
	}	
}
