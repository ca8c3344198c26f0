package cdata.jdbc.linear;

import ElreTra.ConnectionHandle;
import core.PreparedStatementBase;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Adds nothing to PreparedStatementBase; the SQL, handle and four ints go straight to it.
 */
public class LinearPreparedStatement
  extends PreparedStatementBase
  implements PreparedStatement
{
  public LinearPreparedStatement(String paramString, ConnectionHandle paramConnectionHandle, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    throws SQLException
  {
    super(paramString, paramConnectionHandle, paramInt1, paramInt2, paramInt3, paramInt4);
  }
}
