/*
 * Presents a QueryResult as a JDBC ResultSet through ResultSetBase, which supplies all behavior;
 * only this package can construct it.
 */
package cdata.jdbc.linear;

import ElreTra.ConnectionHandle;
import core.ResultSetBase;
import core.QueryResult;

import java.sql.ResultSet;
import java.sql.SQLException;

public class LinearResultSet
  extends ResultSetBase
  implements ResultSet
{
  LinearResultSet(QueryResult result, ConnectionHandle handle)
    throws SQLException
  {
    super(result, handle);
  }
}
