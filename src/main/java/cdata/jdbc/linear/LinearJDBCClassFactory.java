package cdata.jdbc.linear;

import core.CallableStatementWrapper;
import core.ResultSchema;
import core.DatabaseMetaDataWrapper;
import core.ParameterMetaDataWrapper;
import core.PreparedStatementWrapper;
import core.StatementParameter;
import core.ResultSetWrapper;
import ElreTra.ConnectionHandle;
import core.ResultSetMetaDataWrapper;
import core.StatementWrapper;
import core.PreparedStatementContext;
import core.JDBCClassFactory;
import core.CallableStatementContext;
import core.QueryResult;
import ElreTra.ColumnInfo;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * Builds the driver's JDBC objects. Every method returns its Linear class inside the matching core
 * wrapper, so callers never hold the Linear object itself.
 */
public class LinearJDBCClassFactory
  implements JDBCClassFactory
{
  @Override
  public Statement createStatement(ConnectionHandle paramConnectionHandle, int paramInt1, int paramInt2, int paramInt3)
    throws SQLException
  {
    // The three ints reach LinearStatement unchanged and in the same order.
    return new StatementWrapper(new LinearStatement(paramConnectionHandle, paramInt1, paramInt2, paramInt3));
  }
  
  @Override
  public PreparedStatement createPreparedStatement(String paramString, ConnectionHandle paramConnectionHandle, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    throws SQLException
  {
    // The SQL text comes first; the four ints pass through unchanged and in order.
    return new PreparedStatementWrapper(new LinearPreparedStatement(paramString, paramConnectionHandle, paramInt1, paramInt2, paramInt3, paramInt4));
  }
  
  @Override
  public ResultSet createResultSet(QueryResult paramQueryResult, ConnectionHandle paramConnectionHandle)
    throws SQLException
  {
    return new ResultSetWrapper(new LinearResultSet(paramQueryResult, paramConnectionHandle));
  }
  
  @Override
  public ResultSet createSPResultSet(QueryResult paramQueryResult, ConnectionHandle paramConnectionHandle)
    throws SQLException
  {
    // Same shape as createResultSet, but backed by LinearSPResultSet instead of LinearResultSet.
    return new ResultSetWrapper(new LinearSPResultSet(paramQueryResult, paramConnectionHandle));
  }
  
  @Override
  public CallableStatement createCallableStatement(String paramString, ConnectionHandle paramConnectionHandle, int paramInt1, int paramInt2, int paramInt3)
    throws SQLException
  {
    return new CallableStatementWrapper(new LinearCallableStatement(paramString, paramConnectionHandle, paramInt1, paramInt2, paramInt3));
  }
  
  @Override
  public DatabaseMetaData createDatabaseMetaData(ConnectionHandle paramConnectionHandle)
    throws SQLException
  {
    return new DatabaseMetaDataWrapper(new LinearDatabaseMetaData(paramConnectionHandle));
  }
  
  @Override
  public ResultSetMetaData createResultSetMetaData(ConnectionHandle paramConnectionHandle, ColumnInfo[] paramArrayOfColumnInfo, ResultSchema paramResultSchema)
    throws SQLException
  {
    // The column array and schema are handed on as given.
    return new ResultSetMetaDataWrapper(new LinearResultSetMetaData(paramConnectionHandle, paramArrayOfColumnInfo, paramResultSchema));
  }
  
  @Override
  public ParameterMetaData createPreparedParameterMetaData(List<StatementParameter> paramList, PreparedStatementContext paramPreparedStatementContext)
    throws SQLException
  {
    // Prepared and callable parameter metadata share ParameterMetaDataWrapper; only the inner
    // class differs.
    return new ParameterMetaDataWrapper(new LinearPreparedParameterMetaData(paramList, paramPreparedStatementContext));
  }
  
  @Override
  public ParameterMetaData createCallableParameterMetaData(CallableStatementContext paramCallableStatementContext)
    throws SQLException
  {
    return new ParameterMetaDataWrapper(new LinearCallableParameterMetaData(paramCallableStatementContext));
  }
}
