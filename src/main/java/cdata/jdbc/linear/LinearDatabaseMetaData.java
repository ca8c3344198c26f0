/*
 * Database metadata that inherits all catalog behaviour from BaseDatabaseMetaData and overrides
 * only the fixed driver and product identity values. The numeric major and minor versions, 26 and
 * 0, match the first two parts of the version string 26.0.9839.0.
 */
package cdata.jdbc.linear;

import ElreTra.BaseDatabaseMetaData;
import ElreTra.ConnectionHandle;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class LinearDatabaseMetaData extends BaseDatabaseMetaData implements DatabaseMetaData {

	public LinearDatabaseMetaData(ConnectionHandle connectionHandle) {
		super(connectionHandle);
	}

	@Override
	public String getDriverName() throws SQLException {
		return "Acme JDBC Driver for Linear 2026";
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		return "Linear";
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException {
		// The product version equals the driver version without its last part.
		return "26.0.9839";
	}

	@Override
	public int getDriverMajorVersion() {
		return 26;
	}

	@Override
	public int getDriverMinorVersion() {
		return 0;
	}
	@Override
	public String getDriverVersion() throws SQLException {
		return "26.0.9839.0";
	}

}
