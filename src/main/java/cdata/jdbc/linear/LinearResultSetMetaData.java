/*
 * Provides JDBC ResultSetMetaData by passing the connection handle, column array and result schema
 * unchanged to ResultSetMetaDataBase, which holds all behavior; construction is package-private.
 */
package cdata.jdbc.linear;

import core.ResultSchema;
import ElreTra.ConnectionHandle;
import core.ResultSetMetaDataBase;
import ElreTra.ColumnInfo;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class LinearResultSetMetaData
  extends ResultSetMetaDataBase
  implements ResultSetMetaData
{
  LinearResultSetMetaData(ConnectionHandle handle, ColumnInfo[] columns, ResultSchema schema)
    throws SQLException
  {
    super(handle, columns, schema);
  }
}
