package ElreTra;

import java.util.Iterator;

/**
 * Where the engine reads tables: their columns and their rows. The connection's source is the one
 * set on its ConnectionContext (setTableSource).
 */
public interface TableSource {
    /** The table's columns in the order of its rows' values, or null when there is no such table. */
    ColumnInfo[] getColumns(String table) throws Exception;

    /**
     * The table's rows, a value for each column. The statement is the one being run: a source may
     * use it to read fewer rows, but must not leave out a row the statement selects (the engine
     * applies the statement's conditions, order and limit to the rows itself).
     */
    Iterator<Object[]> getRows(String table, SelectRequest statement) throws Exception;
}
