/*
 * Exposes prepared-statement parameter metadata as JDBC ParameterMetaData, with all behavior
 * inherited from PreparedParameterMetaDataBase.
 */
package cdata.jdbc.linear;

import core.StatementParameter;
import core.PreparedStatementContext;
import core.PreparedParameterMetaDataBase;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.util.List;

public class LinearPreparedParameterMetaData
  extends PreparedParameterMetaDataBase
  implements ParameterMetaData
{
  /**
   * Public, and hands the parameter list and context unchanged to the base.
   */
  public LinearPreparedParameterMetaData(List<StatementParameter> parameters, PreparedStatementContext context)
    throws SQLException
  {
    super(parameters, context);
  }
}
