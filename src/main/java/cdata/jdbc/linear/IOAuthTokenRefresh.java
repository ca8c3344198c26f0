/*
 * Hook that takes connection parameters and returns a map of name-to-value pairs.
 */
package cdata.jdbc.linear;

import java.util.Map;

public interface IOAuthTokenRefresh {

	
	public Map<String, String> refreshToken(Map<String, String> connectionParams) throws Exception;
	
}
