/*
 * The two directions of an ORDER BY item: ascending or descending.
 */
package ElreTra;

public enum SortDirection {
    Asc, Desc
}
