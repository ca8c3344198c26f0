/*
 * Presents a QueryResult as a JDBC ResultSet through SPResultSetBase, which supplies all behavior;
 * only this package can construct it.
 */
package cdata.jdbc.linear;

import ElreTra.ConnectionHandle;
import core.SPResultSetBase;
import core.QueryResult;

import java.sql.ResultSet;
import java.sql.SQLException;

public class LinearSPResultSet
  extends SPResultSetBase
  implements ResultSet
{
  LinearSPResultSet(QueryResult result, ConnectionHandle handle)
    throws SQLException
  {
    super(result, handle);
  }
}
