/*
 * DataSource that also serves pooled connections: each PooledConnection wraps a fresh physical
 * connection obtained through the inherited getConnection with the same URL and credentials.
 */
package cdata.jdbc.linear;

import ElreTra.ConnectionUtils;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class LinearConnectionPoolDataSource extends LinearDataSource implements ConnectionPoolDataSource {

	
	public LinearConnectionPoolDataSource() {
		super();
	}

	
	public LinearConnectionPoolDataSource(String url) {
		super(url);
	}

	@Override
	public PooledConnection getPooledConnection() throws SQLException {
		// Null user and password leave only the URL's own settings in effect.
		return getPooledConnection(null, null);
	}

	@Override
	public PooledConnection getPooledConnection(String user, String password) throws SQLException {
	
		Connection pd = getConnection(user, password);
		// Guards against the driver returning null, which it may do when it does not accept the
		// URL.
		if (pd == null) {
			throw ConnectionUtils.createException("Invalid physical connection.");
		}

		return new LinearPooledConnection(pd);
	}

}
