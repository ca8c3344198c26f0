package ElreTra;

/**
 * How a collection field pages: by a cursor argument, by an offset, or not known (no paging).
 */
public enum PagingType {
    UNKNOWN, CURSOR, OFFSET
}
