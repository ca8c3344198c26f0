package cdata.jdbc.linear;

import ElreTra.ConnectionHandle;
import core.StatementBase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Passes its three ints to StatementBase after NO_GENERATED_KEYS, and overrides only the result set type.
 */
public class LinearStatement
  extends StatementBase
  implements Statement
{
  public LinearStatement(ConnectionHandle handle, int type, int concurrency, int holdability)
    throws SQLException
  {
    super(handle, NO_GENERATED_KEYS, type, concurrency, holdability);
  }
  
  // Always reports ResultSet.TYPE_FORWARD_ONLY.
  @Override
  public int getResultSetType()
    throws SQLException
  {
    return ResultSet.TYPE_FORWARD_ONLY;
  }
}
