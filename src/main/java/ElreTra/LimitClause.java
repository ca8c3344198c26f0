package ElreTra;

/**
 * A statement that may end with LIMIT n.
 */
public interface LimitClause {
    /** The most rows to return, or -1 for no limit. */
    int getLimit();
}
