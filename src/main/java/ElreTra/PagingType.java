package ElreTra;

/**
 * How a collection field pages: by a cursor argument, by an offset, by an offset over a plain list
 * (no page information in the response), or not known (no paging).
 */
public enum PagingType {
    UNKNOWN, CURSOR, OFFSET, ARRAY_OFFSET
}
