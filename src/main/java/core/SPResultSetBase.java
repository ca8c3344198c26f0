package core;

import ElreTra.ConnectionHandle;

import java.sql.SQLException;

/**
 * The result set of a stored procedure's call: read like any other result.
 */
public class SPResultSetBase extends ResultSetBase {
    public SPResultSetBase(QueryResult result, ConnectionHandle handle) throws SQLException {
        super(result, handle);
    }
}
