package ElreTra;

/**
 * An ordering of rows: either one the rows already arrive in (a partial sort: the first items of
 * ORDER BY), or one that sorting the rows of each such group by completes.
 */
interface SortSpec {
    boolean isPartialSort();

    boolean canCompleteSort();

    /** Binds the ordering's expressions to the query's columns. */
    void prepare(QueryContext context) throws Exception;

    /** The row's SortKey. */
    Object evaluateKey(Row row) throws Exception;
}
