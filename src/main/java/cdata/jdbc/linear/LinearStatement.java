package cdata.jdbc.linear;

import ElreTra.ConnectionHandle;
import core.StatementBase;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Passes its three ints to StatementBase after a fixed 2, and overrides only the result set type.
 */
public class LinearStatement
  extends StatementBase
  implements Statement
{
  public LinearStatement(ConnectionHandle paramConnectionHandle, int paramInt1, int paramInt2, int paramInt3)
    throws SQLException
  {
    super(paramConnectionHandle, 2, paramInt1, paramInt2, paramInt3);
  }
  
  // Always reports ResultSet.TYPE_FORWARD_ONLY.
  @Override
  public int getResultSetType()
    throws SQLException
  {
    return 1003;
  }
}
