/*
 * Queries over a driver error's records by source, code or property, plus a formatted dump, a
 * visitor walk and the underlying DriverException. LinearDriver's static error helpers find these
 * methods by reflection, using their names and parameter types, on the next exception of an
 * SQLException, so renaming one or changing its parameter type makes the matching helper return
 * its default instead.
 */
package cdata.jdbc.linear;

import ElreTra.DriverException;

public interface IDriverSQLException {

	
	public boolean containsErrorSource(String errorSource);

	
	public int getErrorCodeFromSource(String errorSource);

		
	public boolean containsErrorCode(int code);

	
	public String findErrorProperty(String property);

	
	public String formatErrorRecords();

	
	public void visit(Object visitor) throws Exception;

	
	public DriverException unwrap();
	

}
