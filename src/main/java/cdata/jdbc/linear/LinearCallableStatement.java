/*
 * JDBC callable statement whose behaviour lives entirely in BaseCallableStatement; the constructor
 * passes the query text, connection handle and result-set type, concurrency and holdability
 * through unchanged.
 */
package cdata.jdbc.linear;

import ElreTra.BaseCallableStatement;
import ElreTra.ConnectionHandle;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class LinearCallableStatement extends BaseCallableStatement implements CallableStatement {

	public LinearCallableStatement(String query, ConnectionHandle connectionHandle,
			int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		super(query, connectionHandle, resultSetType, resultSetConcurrency, resultSetHoldability);
	}
}
